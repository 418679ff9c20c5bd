/*
 * Shared constants: response codes, broadcast and message ids, page targets, gender codes with
 * display text, content types and their string forms.
 */
package com.cyvenex.base.utils;

public class Global {
	/**
	 * Relative path, with no leading slash.
	 */
	public static final String TEMP_IMAGES = "sollalix/.temp/images";

    /**
     * 请求失败了
     */
    public static final int CODE_FAILURE = 1;

    /**
     * 成功
     */
    public static final int CODE_OK = 0;

    /**
     * 用户不存在
     */
    public static final int CODE_USER_NOT_EXIST = 1001;

    /**
     * 请求手机号为空
     */
    public static final int CODE_NULL_PHONE = 1002;

    /**
     * 列表为空
     */
    public static final int CODE_EMPTY_LIST = 1003;

    /**
     * 已点赞
     */
    public static final int CODE_ALREADY_PRAISE = 1004;

    // 系统网络变化广播Action
    public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Message ids kept well above the response codes listed above.
     */
    public final static int SEARCH_ADD_TEXT = 300001;   //添加文字
    public final static int SEARCH_REQUEST_SEARCH = 300002; //searchactivity消息

    public final static int OPEN_MAIN_PAGE = 0;      //去主页
    public final static int OPEN_NAVI_PAGE = 1;   //去到导航页
    /**
     * Gender codes; they also index SEX_STRING.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 0;
    public static final int OTHER = 2;

    /**
     * Content type codes; ACT and Dyn below are string forms of TYPE_ACT and TYPE_DYNAMIC.
     */
    public final static int TYPE_VIDEO = 0;//视频
    public final static int TYPE_DYNAMIC = 1;//动态
    public final static int TYPE_ACT = 2; //活动
    public final static int TYPE_SHORT_VIDEO = 3;//小视频
    public final static int TYPE_MESSAGE = 4;//弹幕

    public static final String ACT="2";
    public static final String Dyn="1";

    public static final String WE_CHAT = "1";//微信
    public static final String WEI_BO = "2";//微博
    /**
     * QQ and SEC share the value "0", so the two can't be told apart by value.
     */
    public static final String QQ = "0";//qq
    public static final String SEC = "0";//弹幕


    /**
     * Indexed by FEMALE 0, MALE 1 and OTHER 2, so SEX_STRING[MALE] has the same text as MAN.
     */
    public static final String[] SEX_STRING = {"( >ω<* )    软妹“纸”", "( ￣-￣ )    纯汉“纸”", "( b• . • )    神秘生物"};//0：女 1男 2 其他（第三性）

    /**
     * Same text as SEX_STRING entries 0, 1 and 2, for direct use.
     */
    public static final String WOMAN = "( >ω<* )    软妹“纸”";
    public static final String MAN = "( ￣-￣ )    纯汉“纸”";
    public static final String MAN_OR_WOMAN = "( b• . • )    神秘生物";

}
