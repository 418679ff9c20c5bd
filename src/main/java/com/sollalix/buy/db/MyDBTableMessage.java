/*
 * Holds the name and the SQLite creation statement of the table for chat messages, where the
 * required message_userSelfId column ties each row to its owning user. After the autoincrement _id
 * come twenty-two named columns ending with message_TimesTamp, then fifty spare long columns and
 * fifty spare text columns, 123 columns in all. Image sizes, voice duration and coordinates are
 * declared text, so they come back as strings and must be parsed before any numeric use. Create
 * table if not exists makes a second run on an existing database do nothing, so editing the column
 * list here does not alter tables that already exist.
 */
package com.sollalix.buy.db;

/**
 * TABLE_MESSAGE has to keep matching the MESSAGE name written inside the statement, since the two
 * are separate literals. Besides the columns in the doc comment, the statement also declares
 * message_userSelfId, message_LocalUri and the three binary columns message_TuPian, message_DhiPin
 * and message_YuYin. It also places message_TimesTamp last among the named columns, not where the
 * doc list puts it. Readers that fetch by column name, as MyDbGetUtils does, do not depend on this
 * order, but code that reads by position must follow the statement. The declared type binary gets
 * NUMERIC affinity in SQLite, which still keeps stored byte arrays as blobs.
 */
public class MyDBTableMessage {
	/**
	 * -----表名----
	 */
	public static final String TABLE_MESSAGE = "MESSAGE";
	/**
	 * -----初始化表-消息表-----
	 * _id:作为每一行记录数据在表里的简短Id,是主键
	 * 消息表里的字段:
	 * 1.message_MsgUserId:发信人的userId
	 * 2.message_MsgUserName:发信人的名字
	 * 3.message_HeadPicUrl:发信人的头像Url
	 * 4.message_Id:记录Message唯一Id
	 * 5.message_IsReceive:我接收还是我发送
	 * 6.message_IsRead:已读
	 * 7.message_IsSend:发送成功了吗？
	 * 8.message_TimesTamp:时间戳
	 * 8.message_Type:消息类型
	 * 9.message_Text:文本内容
	 * 10.message_DeviceId:发送者的设备
	 * 11.message_ImageHeight:图片的高度
	 * 12.message_ImageWidth:图片的宽度
	 * 13.message_VoiceDuration:语音的长度
	 * 14.message_Address:位置的名
	 * 15.message_Latitude:位置的纬度
	 * 16.message_Longitude:位置的经度
	 */
	public static final String DATABASE_CREATE_MESSAGE = "create table if not exists MESSAGE ("
			+ "_id integer primary key autoincrement,"
			+ "message_userSelfId 	text not null,"
			+ "message_MsgUserId 		text,"
			+ "message_HeadPicUrl 	text,"
			+ "message_MsgUserName 	text,"
			+ "message_Id 			text,"
			+ "message_IsReceive		int,"
			+ "message_IsRead			int,"
			+ "message_IsSend 		int,"
			+ "message_Type 			int,"
			+ "message_Text 			text,"
			+ "message_DeviceId 		text,"
			+ "message_ImageHeight 	text,"
			+ "message_ImageWidth 	text,"
			+ "message_VoiceDuration 	text,"
			+ "message_Address 		text,"
			+ "message_Latitude 		text,"
			+ "message_Longitude 		text,"
			+ "message_LocalUri		text,"
			+ "message_TuPian 		binary,"
			+ "message_DhiPin 		binary,"
			+ "message_YuYin 			binary,"
			+ "message_TimesTamp 		long,"
			//暂时拥有五十列的long和五十列的String
			+ "message_tempLong1	  long,"
			+ "message_tempLong2	  long,"
			+ "message_tempLong3	  long,"
			+ "message_tempLong4	  long,"
			+ "message_tempLong5	  long,"
			+ "message_tempLong6	  long,"
			+ "message_tempLong7	  long,"
			+ "message_tempLong8	  long,"
			+ "message_tempLong9	  long,"
			+ "message_tempLong10	  long,"
			+ "message_tempLong11	  long,"
			+ "message_tempLong12	  long,"
			+ "message_tempLong13	  long,"
			+ "message_tempLong14	  long,"
			+ "message_tempLong15	  long,"
			+ "message_tempLong16	  long,"
			+ "message_tempLong17	  long,"
			+ "message_tempLong18	  long,"
			+ "message_tempLong19	  long,"
			+ "message_tempLong20	  long,"
			+ "message_tempLong21	  long,"
			+ "message_tempLong22	  long,"
			+ "message_tempLong23	  long,"
			+ "message_tempLong24	  long,"
			+ "message_tempLong25	  long,"
			+ "message_tempLong26	  long,"
			+ "message_tempLong27	  long,"
			+ "message_tempLong28	  long,"
			+ "message_tempLong29	  long,"
			+ "message_tempLong30	  long,"
			+ "message_tempLong31	  long,"
			+ "message_tempLong32	  long,"
			+ "message_tempLong33	  long,"
			+ "message_tempLong34	  long,"
			+ "message_tempLong35	  long,"
			+ "message_tempLong36	  long,"
			+ "message_tempLong37	  long,"
			+ "message_tempLong38	  long,"
			+ "message_tempLong39	  long,"
			+ "message_tempLong40	  long,"
			+ "message_tempLong41	  long,"
			+ "message_tempLong42	  long,"
			+ "message_tempLong43	  long,"
			+ "message_tempLong44	  long,"
			+ "message_tempLong45	  long,"
			+ "message_tempLong46	  long,"
			+ "message_tempLong47	  long,"
			+ "message_tempLong48	  long,"
			+ "message_tempLong49	  long,"
			+ "message_tempLong50	  long,"
			+ "message_tempStr1	  text,"
			+ "message_tempStr2	  text,"
			+ "message_tempStr3	  text,"
			+ "message_tempStr4	  text,"
			+ "message_tempStr5	  text,"
			+ "message_tempStr6	  text,"
			+ "message_tempStr7	  text,"
			+ "message_tempStr8	  text,"
			+ "message_tempStr9	  text,"
			+ "message_tempStr10	  text,"
			+ "message_tempStr11	  text,"
			+ "message_tempStr12	  text,"
			+ "message_tempStr13	  text,"
			+ "message_tempStr14	  text,"
			+ "message_tempStr15	  text,"
			+ "message_tempStr16	  text,"
			+ "message_tempStr17	  text,"
			+ "message_tempStr18	  text,"
			+ "message_tempStr19	  text,"
			+ "message_tempStr20	  text,"
			+ "message_tempStr21	  text,"
			+ "message_tempStr22	  text,"
			+ "message_tempStr23	  text,"
			+ "message_tempStr24	  text,"
			+ "message_tempStr25	  text,"
			+ "message_tempStr26	  text,"
			+ "message_tempStr27	  text,"
			+ "message_tempStr28	  text,"
			+ "message_tempStr29	  text,"
			+ "message_tempStr30	  text,"
			+ "message_tempStr31	  text,"
			+ "message_tempStr32	  text,"
			+ "message_tempStr33	  text,"
			+ "message_tempStr34	  text,"
			+ "message_tempStr35	  text,"
			+ "message_tempStr36	  text,"
			+ "message_tempStr37	  text,"
			+ "message_tempStr38	  text,"
			+ "message_tempStr39	  text,"
			+ "message_tempStr40	  text,"
			+ "message_tempStr41	  text,"
			+ "message_tempStr42	  text,"
			+ "message_tempStr43	  text,"
			+ "message_tempStr44	  text,"
			+ "message_tempStr45	  text,"
			+ "message_tempStr46	  text,"
			+ "message_tempStr47	  text,"
			+ "message_tempStr48	  text,"
			+ "message_tempStr49	  text,"
			+ "message_tempStr50	  text);";
			
	
}
