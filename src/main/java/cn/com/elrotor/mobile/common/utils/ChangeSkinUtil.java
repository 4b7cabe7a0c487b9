/*
 * Applies skin images to views with Glide, from drawable resources or URLs, either into an
 * ImageView or, through a bitmap target, as a view's background. Every method returns at once for
 * a null view, and -1 marks "no resource". URL images go through CommonTools.loadImageWithSize and
 * so share its destroyed-context check, while the other three methods call Glide directly.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChangeSkinUtil {

    public static void setSkinImage(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        // A resId of -1 skips the load and leaves the ImageView's current image; any other value,
        // including 0, is handed to Glide.
        if (resId != -1) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /**
     * 替换皮肤图片
     */
    public static void setSkinImageUrl(Context context, ImageView imageView, String url, int errorImage) {
        if (imageView == null) {
            return;
        }
        // A null or empty URL leaves the current image in place. The placeholder is passed as -1,
        // which loadImageWithSize ignores because it only applies values above zero, and
        // errorImage is used only when it is above zero.
        if (!TextUtils.isEmpty(url)) {
            CommonTools.loadImageWithSize(context, url, imageView, -1, errorImage);
        }
    }

    /**
     * 替换背景图片
     */
    public static void setSkinBackground(Context context, final View view, int resId, int errorImage) {
        if (view == null) {
            return;
        }
        // An errorImage of -1 means neither a placeholder nor an error drawable; otherwise the
        // same resource serves as both.
        RequestOptions requestOptions = new RequestOptions();
        if (errorImage != -1) {
            requestOptions.placeholder(errorImage);
        }
        if (errorImage != -1) {
            requestOptions.error(errorImage);
        }
        // The resource is decoded as a Bitmap into a SimpleTarget because the result must become a
        // background, not an ImageView source. The target is not bound to the view, so the
        // callback holds the view until the load ends.
        Glide.with(context).asBitmap().load(resId).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                // setBackground exists from API 16 (JELLY_BEAN); on older versions the loaded
                // bitmap is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(bitmapDrawable);
                }
            }
        });
    }

    /**
     * 替换背景图片
     */
    public static void setSkinBackgroundUrl(Context context, final View view, String url, int errorImage) {
        if (view == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        if (errorImage != -1) {
            requestOptions.placeholder(errorImage);
        }
        if (errorImage != -1) {
            requestOptions.error(errorImage);
        }
        // Same flow as setSkinBackground, with a URL as the source. There is no empty-URL check
        // here, so a null or empty URL is still passed to Glide.
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(bitmapDrawable);
                }
            }
        });
    }

}
