package com.sollalix.base.utils.httpBaseJavabean;

import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class MyBaseJavaBeanUtils {

	/**
	 * Reports failure for empty input, a body without a code or a nonzero code. Otherwise it maps
	 * the whole result to the callback's data class.
	 */
	public static void toMyBaseJavaBaseBean(String result,
			MyBaseJavaBeanCallBack myBaseJavaBeanCallBack) {
		// Empty input fails with code -1 before any parsing is attempted.
		if (TextUtils.isEmpty(result)) {
			myBaseJavaBeanCallBack.onFailure(-1, "解析json错误");
			return;
		}
		JsonObject root;
		JsonPrimitive code;
		int flag;
		// A body that is no JSON object or has no numeric code fails the same way.
		try {
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(result);
			root = element.getAsJsonObject();
			code = root.getAsJsonPrimitive("code");
			flag = code.getAsInt();
		} catch (Exception e) {
			myBaseJavaBeanCallBack.onFailure(-1, "解析json错误");
			return;
		}
		// Only code 0 counts as success. Any other code ends here with the server's message.
		if (flag == 0) {
			// 成功
		} else {
			// 失败
			JsonPrimitive message = root.has("message") ? root.getAsJsonPrimitive("message") : new JsonPrimitive("");
			LogUtils.d("MyJsonToMyBaseJavaBean",
					code.getAsInt() + " : " + message.getAsString());
			if (myBaseJavaBeanCallBack != null) {
				myBaseJavaBeanCallBack.onFailure(code.getAsInt(),
						message.getAsString());
			}
			return;
		}

		// The full result string is mapped, so the data class must mirror the whole envelope. With
		// a null callback, success does nothing.
		if (myBaseJavaBeanCallBack != null) {
			Gson gson = new Gson();
			Object myBaseJavaBean = gson.fromJson(result,
					myBaseJavaBeanCallBack.getDataClass());
			myBaseJavaBeanCallBack.onSuccess(myBaseJavaBean);
		}
	}

}
