package com.sollalix.base.utils.getui.utils;

/**
 * Gson fills these public fields by name from the push payload; a field missing from the JSON
 * keeps its Java default (null, 0 or 0L).
 */
public class JavaBeanNotifyMessage {
	public String sendId;
	public String receiveId;
	public int function; 
	public Message message; 

	/**
	 * message 结构体
	 */
	public static class Message {
		public int type; // 消息类型
		public String text; // 文本消息内容
		public String imageUrl; // 图片消息 图片地址
		public String imageWidth; // 图片消息 宽
		public String imageHight; // 图片消息  高
		public String audioLength; // 音频消息长度
		public String audioUrl; // 音频消息 消息内容
		public String videoUrl; //视频消息 视频地址
		public String voiceLength; //语音消息长度
		public String banner; //自定义广告banner，图片地址
		/**
		 * Left at 0 when the payload omits it, and the detail screen then gets activityId 0.
		 */
		public long activityId; //活动id
		public long itemId; //商品id
	}
}
