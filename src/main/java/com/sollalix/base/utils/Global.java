/*
 * Shared constants: page-opening flags, feed item types, search codes for the main home page,
 * result codes, share target and purpose codes, gender values with their display labels, and a
 * relative temporary image path.
 */
package com.sollalix.base.utils;

public class Global {
	public static final int OPEN_NAVI_PAGE = 1;
	public static final int OPEN_MAIN_PAGE = 0;
	/**
	 * WBaseAdapter keeps its own page size of 10 and does not read this value.
	 */
	public static final int PAGE_SIZE = 10;
	//信息流类型
	public static final int TYPE_VIDEO = 0;
	public static final int TYPE_DYNAMIC = 1;
	public static final int TYPE_ACT = 2;
	public static final int TYPE_SHORT_VIDEO = 3;
	public static final int TYPE_MESSAGE = 4;

	//MainHomePage
	public static final int SEARCH_ADD_TEXT = 300001;
	public static final int SEARCH_REQUEST_SEARCH = 300002;

	//broadcast
	public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

	public static final int CODE_OK = 0;
	public static final int CODE_FAILURE = 1;
	public static final int CODE_USER_NOT_EXIST = 1001;
	public static final int CODE_NULL_PHONE = 1002;
	public static final int CODE_EMPTY_LIST = 1003;
	public static final int CODE_ALREADY_PRAISE = 1004;

	//手机系统分享类型
	public static final String WECHAT = "1";
	public static final String WEIBO = "2";
	public static final String QQ = "0";

	//分享用途
	public static final String Dyn = "1";
	public static final String ACT = "2";
	public static final String SEC = "0";


	//性别
	public static final int FMALE = 0;
	public static final int MALE = 1;
	public static final int OTERMALE = 2;
	/**
	 * Indexed by FMALE, MALE and OTERMALE (0, 1, 2); the entries equal WOMAN, MAN and MAN_OR_WOMAN
	 * in that order, so a label change has to be made in both places.
	 */
	public static final String[] SEX_STRING = new String[]{"( >ω<* )    软妹“纸”", "( ￣-￣ )    纯汉“纸”", "( b• . • )    神秘生物"};
	public static final String WOMAN = "( >ω<* )    软妹“纸”";
	public static final String MAN = "( ￣-￣ )    纯汉“纸”";
	public static final String MAN_OR_WOMAN = "( b• . • )    神秘生物";
	
	/**
	 * 获取临时图片的时候用，
	 * <p>
	 * 该处是相对路径
	 * 
	 */
	public static final String TEMP_IMAGES = "sollalix/.temp/images";

}
