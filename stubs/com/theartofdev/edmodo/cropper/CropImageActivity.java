// Stand-in for Android-Image-Cropper's CropImageActivity (not served to this build): picks an image and returns a copy of the whole of it, with no crop window.
package com.theartofdev.edmodo.cropper;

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

    private static final String EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    private static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    private static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    private static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private static final int PICK_IMAGE_REQUEST_CODE = 200;
    private static final int RESULT_ERROR_CODE = 204;

    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = null;
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            source = bundle.getParcelable(EXTRA_SOURCE);
            options = bundle.getParcelable(EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        options.validate();

        if (savedInstanceState != null) {
            // Recreated while the picker is open: its result is still on the way.
            return;
        }
        if (source == null) {
            // The picker is a plain GET_CONTENT request for images, while the library instead
            // offers a chooser of camera and gallery apps.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } else {
            copyAndFinish(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            copyAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void copyAndFinish(Uri source) {
        // The source bytes are copied unchanged under a .jpg name, whatever their format, whereas
        // the library saves the cropped bitmap in the options' output format and quality.
        File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
        Intent result = new Intent();
        try {
            copy(source, file);
            result.putExtra(EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, result);
        } catch (IOException | SecurityException e) {
            file.delete();
            result.putExtra(EXTRA_RESULT, new CropImage.ActivityResult(null, e));
            setResult(RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
