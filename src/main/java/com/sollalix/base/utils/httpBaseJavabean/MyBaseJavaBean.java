package com.sollalix.base.utils.httpBaseJavabean;

/**
 * 每个接口返回的外层数据 {code, message, data}，code为0表示成功
 */
public class MyBaseJavaBean<T> {
	public int code;
	public String message;
	public T data;
}
