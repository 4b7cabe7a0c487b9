/*
 * Receives JPush SDK broadcasts and dispatches on the intent action string. A registration
 * broadcast hands its ID to AppPrefs. Custom messages, received notifications, rich-push callbacks
 * and connection changes are only logged. An opened notification goes to openNotification. That
 * method parses the notification's JSON extra, brings MainActivity up, then starts a content
 * screen chosen by the "type" field on top of it. A broadcast without extras is ignored entirely,
 * including its log line.
 */
package cn.com.elrotor.mobile.wxhn.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.wxhn.news.detail.GalleryActivity;
import cn.com.elrotor.mobile.wxhn.news.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.wxhn.news.zhuanti.ZhuantiActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if(null!=bundle){
			LogUtil.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				// The regId can be null if the key is absent. It is passed on as is.
				AppPrefs.saveRegistrationId(context, regId);
				LogUtil.e("[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtil.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				LogUtil.e("[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				LogUtil.e("[MyRec eiver] 接收到推送下来的通知的ID: " + notifactionId);
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				LogUtil.e("[MyReceiver] 用户点击打开了通知");
				openNotification(context, bundle);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtil.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// The connection flag is read from the intent with a default of false, so a
				// missing value logs as disconnected.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtil.e("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				LogUtil.e("[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// NOTIFICATION_ID and CONNECTION_CHANGE are read with their stored int and boolean types.
		// Every other key goes through getString, which returns null for a non-string value, so
		// such entries log as "null".
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Nothing is opened unless the EXTRA string is non-empty. If it is empty or missing, not even
	 * MainActivity starts. The notification title is forwarded to every target screen and may be
	 * null.
	 */
	private void openNotification(Context context , Bundle bundle){
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

		String extras = bundle.getString("cn.jpush.android.EXTRA");
		if(!TextUtils.isEmpty(extras)){
			
			// MainActivity starts before the content screen, so the content screen lands on top of
			// it and back returns to the main screen. FLAG_ACTIVITY_NEW_TASK is required because a
			// receiver's Context is not an Activity.
			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setClass(context, MainActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(mainIntent);
			
			// The -1 default matches no case. If "type" is missing or the JSON is invalid, only
			// MainActivity opens.
			int type = -1;
			String url = "";
			int id = 0;
			int tid = 0;
			int classId = 0;
			// A missing "id" or "tid" key leaves that field at 0; from "url" on, fields are read in
			// order and the first missing key aborts the rest. Example: with no "url" key, type, id
			// and tid are kept, and url and classid keep their defaults.
			try {
				JSONObject jsonObject = new JSONObject(extras);
				type = jsonObject.getInt("type");
				id = jsonObject.optInt("id");
				tid = jsonObject.optInt("tid");
				url = jsonObject.getString("url");
				classId = jsonObject.getInt("classid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = null;
			// Each case builds a target only when its key value is present: id must be non-zero
			// for types 0, 1 and 2, and url must be non-empty for type 6. An unknown type opens
			// nothing further. The values are sent as strings. For example,
			// {"type":0,"id":12,"tid":5,"url":"","classid":3} gives newsID "5", id "12" and
			// classid "3".
			switch (type) {
			case 0:/**文章**/
				if(id!=0){
					intent = new Intent(context,NewsDetailActivity.class);
					// The detail screen's "newsID" extra carries tid, and its "id" extra carries
					// the id field.
					intent.putExtra("newsID", String.valueOf(tid));
					intent.putExtra("id", String.valueOf(id));
					intent.putExtra("title", title);
					intent.putExtra("zt",0);
					intent.putExtra("classid", String.valueOf(classId));
					intent.putExtra("dontShowDingyue",true);
				}
				break;
			case 1:/**专题**/
				if(id!=0){
					intent = new Intent(context,ZhuantiActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("id", String.valueOf(id));
					// For topics, the JSON url is sent under the "pic" key.
					intent.putExtra("pic", url);
				}
				break;
			case 2:/**图集**/
				if(id!=0){
					intent = new Intent(context,GalleryActivity.class);
					intent.putExtra("title",title);
					// The gallery screen takes the id under the upper-case key "ID".
					intent.putExtra("ID", String.valueOf(id));
					intent.putExtra("tid", String.valueOf(tid));
					intent.putExtra("classid", String.valueOf(classId));
					intent.putExtra("url", url);
				}
				break;
			case 6:/**指定网址打开**/
				if(!"".equals(url)){
					intent = new Intent(context,WebPageActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
				}
				break;
			default:
				break;
			}
			if(null!=intent){
				// This flag replaces any flags on the intent. It is needed for the same reason as
				// the MainActivity launch: the start comes from a non-Activity Context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}
}
