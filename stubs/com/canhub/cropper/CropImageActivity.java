/*
 * Stand-in for com.canhub.cropper.CropImageActivity (the served canhub cropper lacks the
 * CropImage.activity() API the project calls): lets the user pick an image (ACTION_GET_CONTENT
 * image/*) and returns its crop, the whole image as a rectangle, copied into the app's cache, as a
 * file Uri. Cancelling returns RESULT_CANCELED; a failed copy returns
 * CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(crop(data.getData()))));
            } catch (IOException e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                        new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private File crop(Uri image) throws IOException {
        File cropped = File.createTempFile("cropped", null, getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(image);
             OutputStream out = new FileOutputStream(cropped)) {
            if (in == null) {
                throw new IOException("Cannot open " + image);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            cropped.delete();
            throw e;
        }
        return cropped;
    }
}
