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
	 * Reports failure for empty input or a nonzero code. Otherwise it maps the whole result to the
	 * callback's data class.
	 */
	public static void toMyBaseJavaBaseBean(String result,
			MyBaseJavaBeanCallBack myBaseJavaBeanCallBack) {
		// Empty input fails with code -1 before any parsing is attempted.
		if (TextUtils.isEmpty(result)) {
			myBaseJavaBeanCallBack.onFailure(-1, "解析json错误");
			return;
		}
		JsonParser parser = new JsonParser();
		JsonElement element = parser.parse(result);
		JsonObject root = element.getAsJsonObject();
		JsonPrimitive code = root.getAsJsonPrimitive("code");
		int flag = code.getAsInt();
		// Only code 0 counts as success. Any other code ends here with the server's message.
		if (flag == 0) {
			// 成功
		} else {
			// 失败
			JsonPrimitive message = root.getAsJsonPrimitive("message");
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
