/*
 * Turns a web page or a poster view into bitmaps for sharing and saves them. Captures are drawn
 * over white into ARGB_8888 bitmaps, addQrCode stacks a QR code under a picture, and saveBitmap
 * writes the result as JPEG and reports the outcome in a toast.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of a page to share: the whole web page as one long picture, or a poster of the news.
 */
public class LongPicUtil {

    /**
     * The whole page (width x height in CSS pixels) drawn into one bitmap; null when it is too big.
     */
    public static Bitmap captureWebView(X5WebView webView, int width, int height) {
        // getScale is the page's zoom, so h turns CSS height into screen pixels: 2000 at 1.5 gives
        // 3000.
        float scale = webView.getScale();
        int w = Math.max(width, webView.getWidth());
        int h = (int) (height * scale);
        if (w <= 0 || h <= 0) {
            return null;
        }
        try {
            // At four bytes a pixel, a 1080 x 3000 page takes about 13 MB, which is why an
            // OutOfMemoryError returns null.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White goes first, so areas the page leaves transparent come out white.
            canvas.drawColor(Color.WHITE);
            webView.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The picture with the QR code centred below it.
     */
    public static Bitmap addQrCode(Bitmap bitmap, Bitmap qrCode) {
        if (bitmap == null || qrCode == null) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + qrCode.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The QR code's left edge is half the width difference: widths of 1080 and 300 give 390.
        canvas.drawBitmap(qrCode, (bitmap.getWidth() - qrCode.getWidth()) / 2f, bitmap.getHeight(), null);
        return result;
    }

    /**
     * The empty poster (picture, title, time, QR code) for the page to fill.
     */
    public static View createPosterView(Activity activity) {
        // With a null parent, the layout root's own layout parameters are not applied.
        return LayoutInflater.from(activity).inflate(R.layout.share_poster_layout, null);
    }

    /**
     * What the view shows, laid out at the screen's width when it has not been laid out yet.
     */
    public static Bitmap getViewBitmap(View view) {
        // A width of 0 means the view was never laid out, such as a poster not yet attached; it is
        // then measured at the exact screen width and at whatever height its content needs.
        if (view.getWidth() == 0) {
            int width = Tools.get_screenWidth(view.getContext());
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects a zero size, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the picture as a JPEG in the pictures folder and says so; returns that folder, which
     * the caller has the media scanner go through.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The app's own pictures folder on external storage; getExternalFilesDir returns null when
        // that storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null || !(dir.exists() || dir.mkdirs())) {
            MyToast.show(context, "保存失败");
            // A failure before writing returns an empty string instead of a path.
            return "";
        }
        File file = new File(dir, Tools.getNextFileName(".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            MyToast.show(context, "图片已保存到" + dir.getPath());
        } catch (IOException e) {
            MyToast.show(context, "保存失败");
        }
        return dir.getPath();
    }
}
