/*
 * Glide bitmap transformation that passes the circular crop to TransformationUtils.circleCrop,
 * which draws into bitmaps taken from the pool. Glide tells transformations apart by equals,
 * hashCode and the disk-cache key. Here all three are the same for every instance, so every
 * CircleTransform counts as one transformation and they share cached results.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops a loaded image to a circle (avatars).
 */
public class CircleTransform extends BitmapTransformation {
    /**
     * Fixed bytes that make up the disk-cache key; changing the string means results cached under
     * the old key are no longer found.
     */
    private static final byte[] ID = "cn.com.elrotor.mobile.common.utils.CircleTransform".getBytes();

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return CircleTransform.class.hashCode();
    }
}
