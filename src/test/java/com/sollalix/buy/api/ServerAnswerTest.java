/*
 * Checks what three request tasks report to their listener when the server's answer is not a
 * success. One shared recording listener adds a string to mCalls for each outcome: "success", or
 * the message and error code joined by a space. Each test feeds a raw answer body straight into a
 * task's result method and compares the whole record through the list's toString.
 */
package com.sollalix.buy.api;

import static org.junit.Assert.assertEquals;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the tasks tell their listener of an answer that is no success: an error page, an error code with or without data. */
@RunWith(RobolectricTestRunner.class)
public class ServerAnswerTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list,
     * and entries keep the order of the callbacks.
     */
    private final List<String> mCalls = new ArrayList<String>();

    /**
     * One generic listener serves tasks of different data types; onRequest and onResponse do
     * nothing, so only the final outcome is recorded.
     */
    private <T> OnHttpListener<T> recorder() {
        return new OnHttpListener<T>() {
            @Override
            public void onRequest(Map<String, Object> map) {
            }

            @Override
            public void onResponse(String result) {
            }

            @Override
            public void onSuccess(T data, DataListContainer<T> list) {
                mCalls.add("success");
            }

            @Override
            public void onFailed(String message, int errorCode) {
                mCalls.add(message + " " + errorCode);
            }
        };
    }

    @Test
    public void anErrorPageOfAProxyIsAServerFault() {
        // The body is HTML rather than JSON; the expected code below is 500 for every task, even
        // though the page text says 502.
        String page = "<html><body>502 Bad Gateway</body></html>";
        new UpdateUserInfoAT(this.<Integer>recorder()).result(page);
        new GetNoteBookList(this.<List<BuyerDiary>>recorder()).result(page);
        new GetSceneSceneListAT(this.<List<Scene>>recorder()).result(page);
        // There is one entry per task in call order, and none of them is "success".
        assertEquals("[服务器异常 500, 服务器异常 500, 服务器异常 500]", mCalls.toString());
    }

    @Test
    public void buyerDiariesPassOnTheServersErrorWithOrWithoutData() {
        GetNoteBookList task = new GetNoteBookList(this.<List<BuyerDiary>>recorder());
        // Code -1 still counts as a failure though a data object with an empty dataList is
        // present; the next answer has no data field at all.
        task.result("{\"code\":-1,\"message\":\"参数错误\",\"data\":{\"dataList\":[]}}");
        task.result("{\"code\":1001,\"message\":\"请先登录\"}");
        assertEquals("[参数错误 -1, 请先登录 1001]", mCalls.toString());
    }

    @Test
    public void scenesPassOnTheServersError() {
        // Scenes carry their entries under "list" rather than "dataList", and the error is passed
        // on the same way.
        new GetSceneSceneListAT(this.<List<Scene>>recorder()).result("{\"code\":-1,\"message\":\"参数错误\",\"data\":{\"list\":[]}}");
        assertEquals("[参数错误 -1]", mCalls.toString());
    }
}
