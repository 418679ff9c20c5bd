/*
 * Holds the name and the SQLite creation statement of the table that stores friend records, as two
 * string constants with no methods. The statement defines an autoincrement _id key and nineteen
 * named friend columns, then fifty spare long columns and fifty spare text columns, 120 columns in
 * all. Because it uses create table if not exists, running it on a database that already has a
 * FRIEND table changes nothing, so columns added to this string only appear in newly created
 * databases. Every column carries the friend_ prefix, so a prefix-plus-key writer such as
 * MyDbPutJsonUtils built with "friend_" turns the JSON key userId into friend_userId.
 */
package com.sollalix.buy.db;

/**
 * TABLE_FRIEND and the table name written inside DATABASE_CREATE_FRIEND are separate literals, so
 * renaming the table means changing both, or queries built from the constant will not find the
 * created table. Only friend_userSelfId and friend_userId are declared not null, and a row written
 * without either fails with a not null constraint error. Under SQLite type affinity the declared
 * type long gets NUMERIC affinity and int gets INTEGER affinity, so a numeric string such as "42"
 * written to one of the long columns is stored as the integer 42. The doc comment lists the
 * nineteen named columns in the same order as the statement.
 */
public class MyDBTableFriend {
	/**
	 * -----表名-----
	 */
	public static final String TABLE_FRIEND = "FRIEND";
	/**
	 * -----初始化表-朋友表-----
	 * _id:作为每一行记录数据在表里的简短Id,是主键
	 * 朋友表里的字段:
	 * 1.friend_userSelfId:记录朋友列表是属于哪一个用户的朋友列表
	 * 2.friend_userId:用户Id
	 * 3.friend_token:usrtoken
	 * 4.friend_geTuiId:个推Id
	 * 5.friend_aid:
	 * 6.friend_birthday:
	 * 7.friend_email:
	 * 8.friend_icon:头像
	 * 9.friend_identification:
	 * 10.friend_info:
	 * 11.friend_level:
	 * 12.friend_mob:
	 * 13.friend_name:
	 * 14.friend_nickname:
	 * 15.friend_platform:
	 * 16.friend_sex:
	 * 17.friend_isBlacked
	 * 18.friend_isFriend
	 * 19.friend_isTeacher
	 */
	public static final String DATABASE_CREATE_FRIEND = "create table if not exists FRIEND ("
			+ "_id integer primary key autoincrement,"
			+ "friend_userSelfId			text not null,"
			+ "friend_userId				long not null,"
			+ "friend_token				text,"
			+ "friend_geTuiId				text,"
			+ "friend_aid					long,"
			+ "friend_birthday			long,"
			+ "friend_email				text,"
			+ "friend_icon				text,"
			+ "friend_identification		long,"
			+ "friend_info				text,"
			+ "friend_level				long,"
			+ "friend_mob					text,"
			+ "friend_name				text,"
			+ "friend_nickname			text,"
			+ "friend_platform			text,"
			+ "friend_sex					long,"
			+ "friend_isBlacked			int,"
			+ "friend_isFriend			int,"
			+ "friend_isTeacher			int,"
			//暂时拥有五十列的long和五十列的String
			+ "friend_tempLong1	  long,"
			+ "friend_tempLong2	  long,"
			+ "friend_tempLong3	  long,"
			+ "friend_tempLong4	  long,"
			+ "friend_tempLong5	  long,"
			+ "friend_tempLong6	  long,"
			+ "friend_tempLong7	  long,"
			+ "friend_tempLong8	  long,"
			+ "friend_tempLong9	  long,"
			+ "friend_tempLong10	  long,"
			+ "friend_tempLong11	  long,"
			+ "friend_tempLong12	  long,"
			+ "friend_tempLong13	  long,"
			+ "friend_tempLong14	  long,"
			+ "friend_tempLong15	  long,"
			+ "friend_tempLong16	  long,"
			+ "friend_tempLong17	  long,"
			+ "friend_tempLong18	  long,"
			+ "friend_tempLong19	  long,"
			+ "friend_tempLong20	  long,"
			+ "friend_tempLong21	  long,"
			+ "friend_tempLong22	  long,"
			+ "friend_tempLong23	  long,"
			+ "friend_tempLong24	  long,"
			+ "friend_tempLong25	  long,"
			+ "friend_tempLong26	  long,"
			+ "friend_tempLong27	  long,"
			+ "friend_tempLong28	  long,"
			+ "friend_tempLong29	  long,"
			+ "friend_tempLong30	  long,"
			+ "friend_tempLong31	  long,"
			+ "friend_tempLong32	  long,"
			+ "friend_tempLong33	  long,"
			+ "friend_tempLong34	  long,"
			+ "friend_tempLong35	  long,"
			+ "friend_tempLong36	  long,"
			+ "friend_tempLong37	  long,"
			+ "friend_tempLong38	  long,"
			+ "friend_tempLong39	  long,"
			+ "friend_tempLong40	  long,"
			+ "friend_tempLong41	  long,"
			+ "friend_tempLong42	  long,"
			+ "friend_tempLong43	  long,"
			+ "friend_tempLong44	  long,"
			+ "friend_tempLong45	  long,"
			+ "friend_tempLong46	  long,"
			+ "friend_tempLong47	  long,"
			+ "friend_tempLong48	  long,"
			+ "friend_tempLong49	  long,"
			+ "friend_tempLong50	  long,"
			+ "friend_tempStr1	  text,"
			+ "friend_tempStr2	  text,"
			+ "friend_tempStr3	  text,"
			+ "friend_tempStr4	  text,"
			+ "friend_tempStr5	  text,"
			+ "friend_tempStr6	  text,"
			+ "friend_tempStr7	  text,"
			+ "friend_tempStr8	  text,"
			+ "friend_tempStr9	  text,"
			+ "friend_tempStr10	  text,"
			+ "friend_tempStr11	  text,"
			+ "friend_tempStr12	  text,"
			+ "friend_tempStr13	  text,"
			+ "friend_tempStr14	  text,"
			+ "friend_tempStr15	  text,"
			+ "friend_tempStr16	  text,"
			+ "friend_tempStr17	  text,"
			+ "friend_tempStr18	  text,"
			+ "friend_tempStr19	  text,"
			+ "friend_tempStr20	  text,"
			+ "friend_tempStr21	  text,"
			+ "friend_tempStr22	  text,"
			+ "friend_tempStr23	  text,"
			+ "friend_tempStr24	  text,"
			+ "friend_tempStr25	  text,"
			+ "friend_tempStr26	  text,"
			+ "friend_tempStr27	  text,"
			+ "friend_tempStr28	  text,"
			+ "friend_tempStr29	  text,"
			+ "friend_tempStr30	  text,"
			+ "friend_tempStr31	  text,"
			+ "friend_tempStr32	  text,"
			+ "friend_tempStr33	  text,"
			+ "friend_tempStr34	  text,"
			+ "friend_tempStr35	  text,"
			+ "friend_tempStr36	  text,"
			+ "friend_tempStr37	  text,"
			+ "friend_tempStr38	  text,"
			+ "friend_tempStr39	  text,"
			+ "friend_tempStr40	  text,"
			+ "friend_tempStr41	  text,"
			+ "friend_tempStr42	  text,"
			+ "friend_tempStr43	  text,"
			+ "friend_tempStr44	  text,"
			+ "friend_tempStr45	  text,"
			+ "friend_tempStr46	  text,"
			+ "friend_tempStr47	  text,"
			+ "friend_tempStr48	  text,"
			+ "friend_tempStr49	  text,"
			+ "friend_tempStr50	  text)";
}
