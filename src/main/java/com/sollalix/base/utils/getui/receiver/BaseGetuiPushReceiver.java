/*
 * Dispatches broadcasts from the Getui push SDK according to the integer "action" extra.
 * Pass-through payloads become notifications through NotificationUtils. A client id is handed to
 * BindAliasService so it can be registered with the server, and any other action is only logged.
 */
package com.sollalix.base.utils.getui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sollalix.base.utils.getui.utils.NotificationUtils;
import com.sollalix.base.utils.log.LogUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * @功能描述 消息接收
 * @使用说明 推送服务的接收者
 */
public class BaseGetuiPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// An intent without an "action" extra reads as 0 and falls to the default branch.
			switch (bundle.getInt("action")) {
			case 10001: // 获取到透传消息
				byte[] payload = bundle.getByteArray("payload");
				// Bytes are decoded with the platform default charset.
				String data = new String(payload);
				LogUtils.i("@@@=> 个推推送数据:" + data);
				// 处理数据:显示通知
				NotificationUtils.getInstance(context).showNotification(data);
				break;

			case 10002:
				// 返回是的client_id
				LogUtils.i("@@@=> 个推Id:" + bundle.getString("clientid"));
				String cid = bundle.getString("clientid");
				Intent startSyncIntent = new Intent(context,
						BindAliasService.class);
				startSyncIntent.putExtra("CID", cid);
				context.startService(startSyncIntent);
				break;

			default:
				Set<String> keySet = bundle.keySet();
				Iterator<String> iter = keySet.iterator();
				StringBuilder keyValue = new StringBuilder();
				while (iter.hasNext()) {
					String key = iter.next();
					Object value = bundle.get(key);
					// Only the values are appended, not their keys, so the log line lists values
					// alone.
					keyValue.append(value);
					keyValue.append("; ");
				}
				LogUtils.i("@@@=> 个推传过来一些消息:" + keyValue.toString());
				break;
			}
		}

	}
}
