package com.sollalix.base.utils.httpBaseJavabean;

/**
 * T is the type of both dataList and list, so both must share one shape.
 */
public class DataListContainer<T> {
	/** 单个Json数据中总条目数 */
	public int totalCount;
	/** 单个Json数据中“条目”数据源s */
	public T dataList;
	/**请求返回的系统时间*/
	public long systime;
	/**已经请求页码*/
	public int page;
	/**备用数据源*/
	public T list;
	/**条目描述信息*/
	public String itemDescribe;
}
