/*
 * An ARouter-registered IUmengService that turns a Uri's query parameters into WeChat mini-program
 * requests through the WeChat open SDK. handleUri launches a mini program from username, an
 * URL-decoded path and an optional numeric type, reporting a "miniprogram_open" event before
 * sending. decodeUri sends a mini-program card to a WeChat chat. When picUrl is present it loads
 * the picture with Glide, shrinks it with compressThumb and sends from the Glide callback;
 * otherwise it sends at once without a thumbnail. Every request builds a fresh IWXAPI from the
 * WX_APPID string resource.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Route(path = "/social_sdk_library/custom_share_service")
public class UmengService implements IUmengService {
    @Override
    public void init(Context context) {

    }

    /**
     * 128 * 1024 = 131072 bytes, the size the encoded cover thumbnail is shrunk toward.
     */
    private static final int THUMB_SIZE_LIMIT = 128 * 1024; // 小程序消息封面图片大小上限

    /**
     * Encodes as PNG and, while the output is over the limit, halves both sides and re-encodes.
     * For example, an 800x600 bitmap that encodes to 400 KB becomes 400x300, then 200x150 if it is
     * still too large, and so on.
     */
    private static byte[] compressThumb(Bitmap bitmap) {
        Bitmap bmp = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The loop also stops at 1x1, so a bitmap that cannot get under the limit is still
        // returned at its smallest size rather than looping forever.
        while (baos.size() > THUMB_SIZE_LIMIT && (bmp.getWidth() > 1 || bmp.getHeight() > 1)) {
            // Math.max(1, ...) keeps a side from reaching 0 when halving an odd side of 1, e.g. a
            // 1x40 bitmap becomes 1x20.
            bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, bmp.getWidth() / 2), Math.max(1, bmp.getHeight() / 2), true);
            // Without the reset the stream would hold every earlier encoding, and size() would
            // never fall below the limit.
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos.toByteArray();
    }

    private String generateTransaction(String type) {
        // The transaction is the type followed by the current time in milliseconds; an empty or
        // null type gives the milliseconds alone.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private IWXAPI createWxApi() {
        String WX_APPID = BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.common.R.string.WX_APPID);
        return WXAPIFactory.createWXAPI(BaseApplication.INSTANCE, WX_APPID);
    }


    private void sendMiniProgram(int type, String webpageUrl, String username, String path, final String title, final String description, byte[] thumbData) {
        IWXAPI api = createWxApi();

        WXMiniProgramObject miniObj = new WXMiniProgramObject();
        miniObj.webpageUrl = webpageUrl;// 低版本微信打开的网页
        miniObj.miniprogramType = type;
        miniObj.userName = username;     // 小程序原始id
        miniObj.path = path;            //小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;              // 小程序消息desc
        msg.thumbData = thumbData;          // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("miniProgram");
        req.message = msg;
        // WXSceneSession targets a chat conversation, so the card is never posted to other scenes
        // from here.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话

        api.sendReq(req);
    }
    @Override
    public void handleUri(Uri uri) {
        IWXAPI api = createWxApi();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // Only path is URL-decoded; username is used exactly as it appears in the query.
        req.userName = uri.getQueryParameter("username"); // 填小程序原始id
        if (!TextUtils.isEmpty(uri.getQueryParameter("path"))) {
            try {
                // If decoding throws, req.path stays unset and the launch is still sent, opening
                // the mini program's default page.
                req.path = String.valueOf(URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8")); // 填小程序页面路径
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        // type is applied only when MathUtil.isNumeric accepts it; otherwise the request keeps the
        // SDK's default miniprogramType.
        if (MathUtil.isNumeric(uri.getQueryParameter("type"))) {
            req.miniprogramType = Integer.valueOf(uri.getQueryParameter("type"));// 可选打开 开发版，体验版和正式版
        }
        //小程序打开行为上报
        Monitor.getManager().reportEventWithParams("miniprogram_open", Monitor.buildParams(new Pair<>("miniprogram_username", req.userName)));
        api.sendReq(req);
    }

    @Override
    public void decodeUri(Uri uri) throws UnsupportedEncodingException {
        // A missing or non-numeric type leaves 0 here, unlike handleUri, which leaves the SDK
        // default.
        int type = 0;
        if (MathUtil.isNumeric(uri.getQueryParameter("type"))) {
            type = Integer.valueOf(uri.getQueryParameter("type"));// 可选打开 开发版，体验版和正式版
        }
        final String username = uri.getQueryParameter("username");
        final String title    = uri.getQueryParameter("title");
        final String description = uri.getQueryParameter("description");
        String path = uri.getQueryParameter("path"); // 填小程序页面路径
        if (!TextUtils.isEmpty(path)) {
            // URLDecoder.decode also turns '+' into a space, so an already-decoded path containing
            // '+' changes.
            path = String.valueOf(URLDecoder.decode(path, "UTF-8"));
        }
        String webpageUrl = uri.getQueryParameter("webpageUrl");
        if (!TextUtils.isEmpty(webpageUrl)) {
            webpageUrl = String.valueOf(URLDecoder.decode(webpageUrl, "UTF-8"));
        }
        String picUrl = uri.getQueryParameter("picUrl");
        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = String.valueOf(URLDecoder.decode(picUrl, "UTF-8"));
            // Final copies are needed because the anonymous Glide target captures them; path and
            // webpageUrl were reassigned above.
            final String finalWebpageUrl = webpageUrl;
            final String finalPath = path;
            final int finalType = type;
            // Glide loads asynchronously, so decodeUri returns before the card is sent. Only
            // onResourceReady is overridden, so sending happens only once a bitmap arrives.
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(picUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            byte[] thumbData = compressThumb(resource);
                            sendMiniProgram(finalType, finalWebpageUrl, username, finalPath, title, description, thumbData);
                        }
                    });

        } else {
            // Without picUrl the card is sent immediately with null thumbData.
            sendMiniProgram(type, webpageUrl, username, path, title, description, null);
        }
        }
}
