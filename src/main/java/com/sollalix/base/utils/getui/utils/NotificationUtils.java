/*
 * Turns a pushed JSON payload into a system notification that opens the foretaste detail screen.
 * showNotification parses the payload into JavaBeanNotifyMessage and packs the activity and item
 * ids into a Bundle. It then takes a fresh id from NotificationIdGeneralSP and posts the result of
 * getNotification under that id. If parsing or building throws, the raw payload is shown in a
 * plain notification with no target screen. The singleton keeps only the Context passed to the
 * most recent getInstance call.
 */
package com.sollalix.base.utils.getui.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.entity.Foretaste;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class NotificationUtils {
	private static NotificationUtils instance ;
	private Context mContext ;
	public static synchronized NotificationUtils getInstance(Context context){
		if (null == instance) {
			instance = new NotificationUtils();
		} 
		// The stored Context is replaced on every call, so later notifications use whichever
		// Context was passed last.
		instance.mContext = context ;
		return instance;
	}
	
	private NotificationManager mManager;
	
	public static final int ZANFUNCTION = 30001, COMMENTFUNCTION = 30002;
	/**
	 * 显示通知参数是根据透传消息具体协议由自己定义的
	 * @param receiver_getui_message
	 */
	public void showNotification(String receiver_getui_message) {
		// The manager is looked up here and again in removeNotification, so neither method needs
		// the other to have run first.
		mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		LogUtils.d("@@@=>" , "receiver_getui_message:" + receiver_getui_message);
		if(!TextUtils.isEmpty(receiver_getui_message)){
			try {
				// Gson解析
				Gson gson = new Gson();
				JavaBeanNotifyMessage javaBeanUnReadMsg = gson.fromJson(receiver_getui_message, new TypeToken<JavaBeanNotifyMessage>() {}.getType());
				
				// The title is fixed. The text falls back to an empty string when the parsed
				// object or its message is null.
				String title = "抢鲜活动", text = javaBeanUnReadMsg == null ? "" : (null == javaBeanUnReadMsg.message ? "" : javaBeanUnReadMsg.message.text);
				Class<?> cls = ForetasteDetailActivity.class;
				Bundle data = new Bundle();
				Foretaste item = new Foretaste();
				// A null message is not guarded past this point. Reading activityId throws, and
				// the catch block then posts the plain fallback notification.
				item.activityId = javaBeanUnReadMsg.message.activityId;
				item.itemId = javaBeanUnReadMsg.message.itemId;
				data.putSerializable("foretaste", item);
				data.putLong("itemId", javaBeanUnReadMsg.message.itemId);
				data.putLong("activityId", javaBeanUnReadMsg.message.activityId);
				// Every push gets a new id, so successive notifications stack rather than replace
				// each other.
				int id = NotificationIdGeneralSP.getInstance().getId();
				mManager.notify(id, getNotification(id, R.mipmap.logo, title, text, cls, data));
				
			} catch (Exception e) {
				LogUtils.d("@@@=> debug_exception" , e.toString());
				int id = NotificationIdGeneralSP.getInstance().getId();
				// Passing a null class and bundle makes getNotification build an Intent with no
				// target. The body shows the raw payload string.
				mManager.notify(id, getNotification(id, R.mipmap.logo, "跟谁买", receiver_getui_message , null, null));
			}
		}
	}
	
    public Notification getNotification(int id, int smallIcon, String title, String text, Class<?> cls, Bundle data) {
        Intent intent = new Intent();
        if (cls != null)
        	intent.setClass(mContext, cls);
        if (data != null)
        	intent.putExtras(data);
        // The notification's id as request code keeps each notification's own extras.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped. The defaults add the system
        // sound, vibration and lights.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(mContext).setContentTitle(title)
                .setContentText(text).setSmallIcon(smallIcon).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(contentIntent);
        return notifyBuilder.build();
	}
    
    /**
     * 移除通知
     * @param notifyId
     */
    public void removeNotification(int notifyId) {
    	mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		mManager.cancel(notifyId);
	}
    
}
