/*
 * Runs one HTTP request per start intent on the IntentService worker thread, one intent at a time
 * in arrival order. The intent names a parser class, which is instantiated and given this service
 * and the intent to do the work. A missing parser or any thrown failure is reported through
 * sendResult as a Message with arg1 -99 and a user-facing text, sent to the Messenger the caller
 * put in the "msg" extra.
 */
package cn.com.elrotor.mobile.network.http;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import cn.com.elrotor.mobile.network.HttpParser;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;

/**
 * 服务方式发送Http请求，一次性请求数据
 */
public class HttpService extends IntentService {

	@SuppressLint("SimpleDateFormat")
	public HttpService() {
		// The string names the worker thread that IntentService creates.
		super("HttpService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// The extra holds a Class object, not an instance; without it the -99 configuration error
		// below is sent.
		Class clsParser = (Class) intent.getSerializableExtra("parser");

		if (clsParser != null) {
			try {
				((HttpParser) clsParser.newInstance()).parse(this, intent);
				return;
			} catch (HttpHostConnectException e) {
				sendResult(intent, -99, "网络繁忙，请稍后重试", null);
				e.printStackTrace();
				return;
			} catch (JSONException e) {
				sendResult(intent, -99, "网络不稳定，请稍后重试", null);
				e.printStackTrace();
				return;
			} catch (ConnectTimeoutException e) {
				sendResult(intent, -99, "无法连接到服务器，请稍后重试", null);
				e.printStackTrace();
				return;
			} catch (SocketTimeoutException e) {
				sendResult(intent, -99, "无法连接到服务器，请稍后重试", null);
				e.printStackTrace();
				return;
			} catch (ClientProtocolException e) {
				sendResult(intent, -99, "网络连接不可用，请检查手机网络信号", null);
				e.printStackTrace();
				return;
			} catch (IOException e) {
				sendResult(intent, -99, "网络连接不可用，请检查手机网络信号", null);
				e.printStackTrace();
				return;
			} catch (InterruptedException e) {
				sendResult(intent, -99, "抱歉，出错了...", null);
				e.printStackTrace();
				return;
			} catch (ExecutionException e) {
				sendResult(intent, -99, "网络连接不可用，请检查手机网络信号", null);
				e.printStackTrace();
				return;
			} catch (TimeoutException e) {
				sendResult(intent, -99, "无法连接到服务器，请稍后重试", null);
				e.printStackTrace();
				return;
			} catch (IllegalAccessException e) {
				sendResult(intent, -99, "接口解析器获取失败,请检查接口配置", null);
				e.printStackTrace();
				return;
			} catch (InstantiationException e) {
				sendResult(intent, -99, "接口解析器获取失败,请检查接口配置", null);
				e.printStackTrace();
				return;
			} catch (Exception e) {
				sendResult(intent, -99, "接口解析器获取失败,请检查接口配置", null);
				e.printStackTrace();
				return;
			}
		} else {
			sendResult(intent, -99, "接口解析器获取失败,请检查接口配置", null);
			return;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void sendResult(Intent res, int arg1, String vals, List list) {
		// With no extras, or no Messenger under "msg", the result is dropped.
		Bundle bundle = res.getExtras();
		Messenger messenger = null;
		Message msg = null;
		if (bundle != null) {
			messenger = (Messenger) bundle.get("msg");
			if (messenger != null) {
				msg = Message.obtain();
				msg.arg1 = arg1;
				msg.obj = vals;
				if (list != null) {
					Bundle mBundle = new Bundle();
					ArrayList mArrayList = new ArrayList();
					// The whole list goes in as a single element, so the receiver finds it at
					// index 0 of the "list" entry.
					mArrayList.add(list);
					mBundle.putParcelableArrayList("list", mArrayList);
					msg.setData(mBundle);
				}
				try {
					messenger.send(msg);
				} catch (Exception e) {
					Log.w(getClass().getName(), "Exception Message: "
							+ e.toString());
				}
			}
		}
	}
}
