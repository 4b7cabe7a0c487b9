/*
 * ARouter provider contract for loading images into an ImageView: an avatar from a url,
 * placeholder and error resources with optional circle crop, or a given size.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService extends IProvider {
    void loadAvatar(Context context, ImageView imageView, String url);

    void loadRoundedImage(Context context,ImageView imageView,int placeRes,int errorRes,boolean circleCrop);

    void loadImageSized(Context context,ImageView imageView,int width,int height);

 }
