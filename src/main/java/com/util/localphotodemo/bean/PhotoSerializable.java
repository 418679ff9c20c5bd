/*
 * Wraps a list of PhotoInfo in one Serializable object; the setter and getter share the same list
 * reference.
 */
package com.util.localphotodemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:传递图片列表用的包装类
 */
public class PhotoSerializable implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PhotoInfo> list;

	public List<PhotoInfo> getList() {
		return list;
	}

	public void setList(List<PhotoInfo> list) {
		this.list = list;
	}

}
