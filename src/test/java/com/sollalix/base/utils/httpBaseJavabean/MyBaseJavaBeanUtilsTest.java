/*
 * Checks how MyBaseJavaBeanUtils.toMyBaseJavaBaseBean reports bodies that do not give a success.
 * Each call's outcome goes to the shared callBack, which records failures as "code message"
 * strings and fails the test on any success. JUnit builds a fresh instance for each test, so each
 * test starts with an empty failures list.
 */
package com.sollalix.base.utils.httpBaseJavabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBaseJavaBeanUtilsTest {
    private final List<String> failures = new ArrayList<>();

    private final MyBaseJavaBeanCallBack callBack = new MyBaseJavaBeanCallBack() {
        @Override
        public void onFailure(int code, String message) {
            // Joins code and message with one space, so a failure with an empty message is stored
            // as "3 " with a trailing space.
            failures.add(code + " " + message);
        }

        @Override
        public Type getDataClass() {
            return Object.class;
        }

        @Override
        public void onSuccess(Object bean) {
            fail("success for " + bean);
        }
    };

    @Test
    public void aBodyWithoutACodeIsReportedAsAFailure() {
        // A truncated object, a JSON array and an object with no code field; each one is expected
        // to be reported as code -1.
        for (String body : new String[]{"{\"code\":0", "[0]", "{\"message\":\"ok\"}"}) {
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(body, callBack);
        }
        assertEquals(Arrays.asList("-1 解析json错误", "-1 解析json错误", "-1 解析json错误"), failures);
    }

    @Test
    public void aFailureWithoutAMessageIsReportedWithItsCode() {
        MyBaseJavaBeanUtils.toMyBaseJavaBaseBean("{\"code\":3}", callBack);
        assertEquals(Arrays.asList("3 "), failures);
    }
}
