/*
 * HttpUtil.request puts the implementing class in the intent under "parser". parse gets that
 * intent and may throw any Exception.
 */
package cn.com.elrotor.mobile.network;

import android.content.Intent;

import cn.com.elrotor.mobile.network.http.HttpService;

/**
 * Does one request for HttpService: reads its parameters from the intent and sends the result
 * back through the service.
 */
public interface HttpParser {
    void parse(HttpService service, Intent intent) throws Exception;
}
