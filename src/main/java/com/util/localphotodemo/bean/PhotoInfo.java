/*
 * Holds one local image as a plain serializable bean: its MediaStore id, the original's file
 * address and absolute path, the thumbnail address, and a selection flag that starts false. The
 * setters store values exactly as given, so callers must fill every path themselves.
 */
package com.util.localphotodemo.bean;

import java.io.Serializable;

/**
 * Description:一张本地图片的信息(图片id、原图地址、缩略图地址、是否选中)
 */
public class PhotoInfo implements Serializable {

	/**
	 * A fixed serialization id; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/*图片在MediaStore中的id*/
	private int image_id;
	/*原图地址,带"file://"*/
	private String path_file;
	/*原图的绝对路径*/
	private String path_absolute;
	/*缩略图地址*/
	private String path_samll_file;
	/*是否被选中*/
	private boolean choose = false;

	public int getImage_id() {
		return image_id;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}

	public String getPath_samll_file() {
		return path_samll_file;
	}

	public void setPath_samll_file(String path_samll_file) {
		this.path_samll_file = path_samll_file;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	@Override
	public String toString() {
		// Prints every field, including the selection flag, which helps when logging which images
		// were picked.
		return "PhotoInfo [image_id=" + image_id + ", path_file=" + path_file + ", path_absolute=" + path_absolute
				+ ", path_samll_file=" + path_samll_file + ", choose=" + choose + "]";
	}

}
