// Part of the "galleryfinal" photo picker stand-in (see GalleryFinal): a screen without a view of
// its own that asks Android's picker for one image, copies it into
// <files dir>/galleryfinal/photo_<time>.jpg and reports the path (or the failure) to GalleryFinal.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GalleryPickActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                GalleryFinal.failure("没有可用的图片选择程序");
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            GalleryFinal.failure("取消选择");
        } else {
            // The callback gets the path of this private copy, while the library hands back the
            // picked photo's own file path. The copy is named .jpg whatever the picked image's
            // type, and it stays on disk after the callback.
            File dir = new File(getFilesDir(), "galleryfinal");
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            dir.mkdirs();
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                file.delete();
                GalleryFinal.failure("图片读取失败");
                finish();
                return;
            }
            GalleryFinal.success(file.getAbsolutePath());
        }
        finish();
    }
}
