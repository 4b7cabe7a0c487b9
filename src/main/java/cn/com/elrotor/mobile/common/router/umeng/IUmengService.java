/*
 * ARouter-provided service contract for handling incoming Uris and decoding them, where decoding
 * may throw UnsupportedEncodingException.
 */
package cn.com.elrotor.mobile.common.router.umeng;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.UnsupportedEncodingException;

public interface IUmengService extends IProvider {

    void handleUri(Uri uri);
    void decodeUri(Uri uri) throws UnsupportedEncodingException;

}
