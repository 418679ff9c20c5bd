/*
 * Callback for response parsing: supplies the target type, then receives the parsed object or a
 * failure.
 */
package com.sollalix.base.utils.httpBaseJavabean;

import java.lang.reflect.Type;

/**
 * MyBaseJavaBeanUtils.toMyBaseJavaBaseBean 的回调
 */
public interface MyBaseJavaBeanCallBack {

	void onFailure(int code, String message);

	/** 整个返回结果要解析成的类型 */
	Type getDataClass();

	void onSuccess(Object bean);
}
