/*
 * Holds the name and the SQLite creation statement of the table for locally stored user accounts.
 * The statement declares the autoincrement _id, twenty-five named columns from user_userId to
 * user_lastLogin, and then fifty spare long columns and fifty spare text columns, 126 columns in
 * all. Every named column, including birthday, times and codes, is declared text, so a value read
 * back as a string keeps whatever form it was written in. Only user_userId is not null, and it is
 * text here, while the friend table declares its user id as long.
 */
package com.sollalix.buy.db;

/**
 * TABLE_USER and the USER literal inside DATABASE_CREATE_USER are separate strings and must be
 * changed together. Because of the create table if not exists form, the statement does nothing
 * when the table already exists, so a column added here is missing from databases created before
 * the change. The doc comment lists the named columns in the same order as the statement, and
 * gives no description for user_favCode, user_platForm and user_access. Because all names share
 * the user_ prefix, a prefix-plus-key writer built with "user_" maps the JSON key accessToken to
 * the column user_accessToken.
 */
public class MyDBTableUser {

	/**
	 * -----表名------
	 */
	public static final String TABLE_USER = "USER";
	/**
	 * -----初始化表-用户表-----
	 * _id: 作为每一行记录数据在表的简短Id,主键
	 * 用户表的字段:
	 * 1.user_userId:用户的Id
	 * 2.user_favCode
	 * 3.user_name:用户的名称
	 * 4.user_password:用户的密码
	 * 5.user_sexCode:用户的性别
	 * 6.user_cityCode:用户的城市
	 * 7.user_signature:用户的签名
	 * 8.user_phone:用户的电话号码
	 * 9.user_identityAuto:用户的自动登录验证码
	 * 10.user_openId:用户第三方标识
	 * 11.user_openMethod:用户第三方登录方式比如微信2QQ
	 * 12.user_birthday:用户的生日
	 * 13.user_image:用户的头像
	 * 14.user_platForm
	 * 15.user_access
	 * 16.user_flag:是DB他不登出，还是userA不登出
	 * 17.user_version:最新服务端版本
	 * 18.user_channel:渠道
	 * 19.user_clientId:个推Id
	 * 20.user_deviceId:设备Id
	 * 21.user_realName:真实姓名
	 * 22.user_accessToken:访问权证
	 * 23.user_timeLogin:上次登录时间
	 * 24.user_dateTime：页面服务端时间
	 * 25.user_lastLogin:上次登录时间
	 */
	public static final String DATABASE_CREATE_USER = "create table if not exists USER ("
			+ "_id integer primary key autoincrement,"
			+ "user_userId text not null,"
			+ "user_favCode text,"
			+ "user_name text,"
			+ "user_password text,"
			+ "user_sexCode text,"
			+ "user_cityCode text,"
			+ "user_signature text,"
			+ "user_phone text,"
			+ "user_identityAuto text,"
			+ "user_openId text,"
			+ "user_openMethod text,"
			+ "user_birthday text,"
			+ "user_image text,"
			+ "user_platForm text,"
			+ "user_access text,"
			+ "user_flag text,"
			+ "user_version text,"
			+ "user_channel text,"
			+ "user_clientId text,"
			+ "user_deviceId text,"
			+ "user_realName text,"
			+ "user_accessToken text,"
			+ "user_timeLogin text,"
			+ "user_dateTime text,"
			+ "user_lastLogin text,"
			+ "user_tempLong1		long,"
			+ "user_tempLong2		long,"
			+ "user_tempLong3		long,"
			+ "user_tempLong4		long,"
			+ "user_tempLong5		long,"
			+ "user_tempLong6		long,"
			+ "user_tempLong7		long,"
			+ "user_tempLong8		long,"
			+ "user_tempLong9		long,"
			+ "user_tempLong10	long,"
			+ "user_tempLong11	long,"
			+ "user_tempLong12	long,"
			+ "user_tempLong13	long,"
			+ "user_tempLong14	long,"
			+ "user_tempLong15	long,"
			+ "user_tempLong16	long,"
			+ "user_tempLong17	long,"
			+ "user_tempLong18	long,"
			+ "user_tempLong19	long,"
			+ "user_tempLong20	long,"
			+ "user_tempLong21	long,"
			+ "user_tempLong22	long,"
			+ "user_tempLong23	long,"
			+ "user_tempLong24	long,"
			+ "user_tempLong25	long,"
			+ "user_tempLong26	long,"
			+ "user_tempLong27	long,"
			+ "user_tempLong28	long,"
			+ "user_tempLong29	long,"
			+ "user_tempLong30	long,"
			+ "user_tempLong31	long,"
			+ "user_tempLong32	long,"
			+ "user_tempLong33	long,"
			+ "user_tempLong34	long,"
			+ "user_tempLong35	long,"
			+ "user_tempLong36	long,"
			+ "user_tempLong37	long,"
			+ "user_tempLong38	long,"
			+ "user_tempLong39	long,"
			+ "user_tempLong40	long,"
			+ "user_tempLong41	long,"
			+ "user_tempLong42	long,"
			+ "user_tempLong43	long,"
			+ "user_tempLong44	long,"
			+ "user_tempLong45	long,"
			+ "user_tempLong46	long,"
			+ "user_tempLong47	long,"
			+ "user_tempLong48	long,"
			+ "user_tempLong49	long,"
			+ "user_tempLong50	long,"
			+ "user_tempStr1		text,"
			+ "user_tempStr2		text,"
			+ "user_tempStr3		text,"
			+ "user_tempStr4		text,"
			+ "user_tempStr5	 	text,"
			+ "user_tempStr6		text,"
			+ "user_tempStr7		text,"
			+ "user_tempStr8		text,"
			+ "user_tempStr9		text,"
			+ "user_tempStr10		text,"
			+ "user_tempStr11		text,"
			+ "user_tempStr12		text,"
			+ "user_tempStr13		text,"
			+ "user_tempStr14		text,"
			+ "user_tempStr15		text,"
			+ "user_tempStr16		text,"
			+ "user_tempStr17		text,"
			+ "user_tempStr18		text,"
			+ "user_tempStr19		text,"
			+ "user_tempStr20		text,"
			+ "user_tempStr21		text,"
			+ "user_tempStr22		text,"
			+ "user_tempStr23		text,"
			+ "user_tempStr24		text,"
			+ "user_tempStr25		text,"
			+ "user_tempStr26		text,"
			+ "user_tempStr27		text,"
			+ "user_tempStr28		text,"
			+ "user_tempStr29		text,"
			+ "user_tempStr30		text,"
			+ "user_tempStr31		text,"
			+ "user_tempStr32		text,"
			+ "user_tempStr33		text,"
			+ "user_tempStr34		text,"
			+ "user_tempStr35		text,"
			+ "user_tempStr36		text,"
			+ "user_tempStr37		text,"
			+ "user_tempStr38		text,"
			+ "user_tempStr39		text,"
			+ "user_tempStr40		text,"
			+ "user_tempStr41		text,"
			+ "user_tempStr42		text,"
			+ "user_tempStr43		text,"
			+ "user_tempStr44		text,"
			+ "user_tempStr45		text,"
			+ "user_tempStr46		text,"
			+ "user_tempStr47		text,"
			+ "user_tempStr48		text,"
			+ "user_tempStr49		text,"
			+ "user_tempStr50		text)";
	
}
