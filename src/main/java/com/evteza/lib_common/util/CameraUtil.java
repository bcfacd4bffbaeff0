/*
 * Starts the system image-capture activity from a fragment with a destination URI for the photo,
 * and keeps that destination so the caller can read it back once the result arrives. openCamera
 * uses a new MediaStore row when the isAndroidQ flag is set. Otherwise it uses a timestamped file
 * in the app's external pictures directory, exposed through FileProvider on API 24 and up or as a
 * file URI below that. As a single enum instance, the URI, path, flag and last fragment are shared
 * by all callers, so a second openCamera before the first result is handled overwrites them.
 * setAndroidQ must be called before openCamera to pick the MediaStore branch.
 */
package com.evteza.lib_common.util;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;

import com.evteza.lib_common.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

public enum CameraUtil {
    INSTANCE;

    private boolean isAndroidQ = false;
    private Uri mCameraUri;
    private String mCameraImagePath;
    private Fragment context;

    public void openCamera(final SupportFragment context, int requestCodeTakePhotoAndVideo) {
        this.context = context;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null) {
            // Create the File where the photo should go
            Uri imageUri = null;
            if (isAndroidQ) {
                // 适配android 10
                imageUri = createImageUri();
            } else {
                File imageFile = null;
                try {
                    // An IOException leaves imageFile null, which skips building a URI, so no
                    // activity is started.
                    imageFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (imageFile != null) {
                    mCameraImagePath = imageFile.getAbsolutePath();
                    // From API 24 a file URI handed to another app is refused, so the file goes
                    // through the FileProvider authority, which has to match the provider declared
                    // in the manifest.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(BaseApplication.getInstance(),
                                "com.evteza.tendoctor.fileProvider",
                                imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }
                }
            }
            // Assigned even when null, so a failed attempt clears the previous URI;
            // mCameraImagePath is not cleared and keeps the value from the last file-based call.
            mCameraUri = imageUri;
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write into the content or FileProvider URI it receives.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The result comes back to this fragment's onActivityResult with the given request
                // code.
                context.startActivityForResult(intent, requestCodeTakePhotoAndVideo);
            }
        }
    }

    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // insert with empty ContentValues creates an empty image row; its returned URI, which may
        // be null, becomes the capture target.
        if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            return BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when that storage is unavailable; then openCamera sends
        // nothing.
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            // The mkdir result is ignored; the storage-state check below decides whether the path
            // is usable.
            storageDir.mkdir();
        }
        // The name is the yyyyMMdd_HHmmss timestamp with no extension, so two captures in the same
        // second share a name.
        File tempFile = new File(storageDir, timeStamp);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        // Only a path is returned; the file itself is written by the camera app.
        return tempFile;
    }

    /**
     * Read after the capture result to find the photo; null when the last openCamera got no URI.
     */
    public Uri getmCameraUri() {
        return mCameraUri;
    }

    public void setmCameraUri(Uri mCameraUri) {
        this.mCameraUri = mCameraUri;
    }

    public String getmCameraImagePath() {
        return mCameraImagePath;
    }

    public void setmCameraImagePath(String mCameraImagePath) {
        this.mCameraImagePath = mCameraImagePath;
    }

    public boolean isAndroidQ() {
        return isAndroidQ;
    }

    public void setAndroidQ(boolean androidQ) {
        isAndroidQ = androidQ;
    }
}
