/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): asks the system's picker (or
 * camera) for images, copies each into the app's cache and reports the copies to
 * GalleryFinal's callback; a cancelled pick reports nothing.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    static final String CAMERA = "camera";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = getIntent().getBooleanExtra(CAMERA, false) ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, GalleryFinal.functionConfig.getMaxSize() > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            try {
                GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, copyPicked(data));
            } catch (IOException e) {
                GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "照片无法读取");
            }
        }
        finish();
    }

    private List<PhotoInfo> copyPicked(Intent data) throws IOException {
        List<PhotoInfo> photos = new ArrayList<>();
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        // With no EXTRA_OUTPUT the camera hands back only a small thumbnail in the "data" extra,
        // so camera photos are thumbnails here; the library's camera saves the full picture to a
        // file.
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(new PhotoInfo(file.getPath()));
            return photos;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker has no limit of its own, so picks past the maximum are dropped
        // silently here; the library's gallery stops the extra picks while choosing.
        for (int i = 0; i < uris.size() && i < GalleryFinal.functionConfig.getMaxSize(); i++) {
            File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            photos.add(new PhotoInfo(file.getPath()));
        }
        return photos;
    }
}
