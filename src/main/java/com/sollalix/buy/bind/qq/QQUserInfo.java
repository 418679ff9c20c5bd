/*
 * Holds the profile fields returned by the QQ user-info request, filled by Gson, which matches
 * each public field name to the JSON key of the same name.
 */
package com.sollalix.buy.bind.qq;

import java.io.Serializable;

public class QQUserInfo  implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable as long as the field set stays compatible.
	 */
	private static final long serialVersionUID = -357362411937580555L;
	public int is_yellow_year_vip;
	public int yellow_vip_level;
	public int ret;
	public int vip;
	public int level;
	public int is_yellow_vip;
	public String figureurl_qq_1; //s
	public String figureurl_qq_2; //m
	public String nickname; //昵称
	public String figureurl; //s
	public String figureurl_1; //m
	public String figureurl_2; // l 
    public String gender; //性别
    public String msg;
    public String province;
    public String city;
    public String id;
    
    
	@Override
	public String toString() {
		return "QQUserInfo [is_yellow_year_vip=" + is_yellow_year_vip
				+ ", yellow_vip_level=" + yellow_vip_level + ", ret=" + ret
				+ ", vip=" + vip + ", level=" + level + ", is_yellow_vip="
				+ is_yellow_vip + ", figureurl_qq_1=" + figureurl_qq_1
				+ ", figureurl_qq_2=" + figureurl_qq_2 + ", nickname="
				+ nickname + ", figureurl=" + figureurl + ", figureurl_1="
				+ figureurl_1 + ", figureurl_2=" + figureurl_2 + ", gender="
				+ gender + ", msg=" + msg + ", province=" + province + ", city="
				+ city + "]";
	}
	
    
}
