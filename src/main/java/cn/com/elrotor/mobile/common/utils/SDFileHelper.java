/*
 * Turns a Bitmap into PNG bytes and writes them into an xhn folder under the external storage
 * root, then asks the media scanner to index the file and toasts the result. downloadImageToSdCard
 * chains these steps: Glide fetches the image as a Bitmap, which is then encoded and saved. The
 * stored context is used for Glide, the scan broadcast and the toasts.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.com.elrotor.mobile.base.widget.MyToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SDFileHelper {
    private Context context;

    /**
     * Leaves context null; the save and download methods both use context, so they need the other
     * constructor.
     */
    public SDFileHelper() {
    }

    public SDFileHelper(Context context) {
        super();
        this.context = context;
    }

    public byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 保存图片到SD卡
     */
    public void saveToSdCard(String imageName, byte[] imageBytes) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dirPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/xhn";
            File appDir = new File(dirPath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = dirPath + "/" + imageName;
            // FileOutputStream truncates an existing file, so saving under a name that is already
            // present replaces that file.
            FileOutputStream fos = new FileOutputStream(fileName);
            fos.write(imageBytes);
            fos.close();
            File file = new File(fileName);

            // The scan broadcast asks the media scanner to index this one file so it appears in
            // media queries.
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            scannerIntent.setData(contentUri);
            // 发送媒体扫描广播
            context.sendBroadcast(scannerIntent);
            MyToast.show(context, "图片已成功保存到" + dirPath);
        } else {
            MyToast.show(context, "SD卡不存在或者不可读写");
        }
    }


    /**
     * 下载网络图片,保存到SD卡上
     */
    public void downloadImageToSdCard(final String fileName, String imageUrl) {
        Glide.with(context).asBitmap().load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            saveToSdCard(fileName, bitmapToPngBytes(resource));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
