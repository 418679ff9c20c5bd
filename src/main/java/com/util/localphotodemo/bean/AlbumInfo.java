/*
 * Serializable bean for one photo album: cover paths, album name and the album's photos.
 * PhotoFolderAdapter reads the cover paths, name and list size, and SelectPhotoActivity works on
 * the list.
 */
package com.util.localphotodemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:一个相册(文件夹)的信息:封面取第一张图片,list为相册内的所有图片
 */
public class AlbumInfo implements Serializable {

	/**
	 * A fixed id keeps serialized albums readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/*封面图片的id*/
	private int image_id;
	/*封面原图地址,带"file://"*/
	private String path_file;
	/*封面原图的绝对路径*/
	private String path_absolute;
	/*相册名称*/
	private String name_album;
	/*封面缩略图地址*/
	private String path_samll_file;
	/*相册内的图片*/
	private List<PhotoInfo> list;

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

	public String getName_album() {
		return name_album;
	}

	public void setName_album(String name_album) {
		this.name_album = name_album;
	}

	public String getPath_samll_file() {
		return path_samll_file;
	}

	public void setPath_samll_file(String path_samll_file) {
		this.path_samll_file = path_samll_file;
	}

	/**
	 * Returns the stored list itself, so choose flags set on its PhotoInfo objects change this
	 * album's photos.
	 */
	public List<PhotoInfo> getList() {
		return list;
	}

	public void setList(List<PhotoInfo> list) {
		this.list = list;
	}

}
