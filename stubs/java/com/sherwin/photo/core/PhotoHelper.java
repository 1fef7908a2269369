// Stand-in for the photo pick/crop library com.sherwin.photo, which no registry serves: only what
// the app calls. Camera and gallery are the phone's own apps, reached by the standard intents;
// their answer comes back through the host's onActivityResult.
package com.sherwin.photo.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * takePhoto: the camera writes into a file of the host's cache; pickPhoto: the gallery returns a
 * content Uri. Either picked image goes to the listener's onPhotoPicked.
 */
public class PhotoHelper {

    private static final int REQUEST_CAMERA = 0x5301;
    private static final int REQUEST_GALLERY = 0x5302;
    private static final String CAPTURE_NAME = "photo_capture.jpg";
    private static final String CROP_NAME = "photo_crop.jpg";

    /** The host's cache folder, where the camera and the crop write. */
    private static File dir;

    private final PhotoResultListener listener;

    private PhotoHelper(PhotoResultListener listener) {
        this.listener = listener;
        dir = listener.getHostActivity().getCacheDir();
    }

    public static PhotoHelper with(PhotoResultListener listener) {
        return new PhotoHelper(listener);
    }

    /** Where Crop writes the square image. */
    public static Uri getCropOutputUri() {
        return Uri.fromFile(new File(dir, CROP_NAME));
    }

    public void takePhoto() {
        listener.onPhotoStart();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, CAPTURE_NAME)));
        listener.getHostActivity().startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickPhoto() {
        listener.onPhotoStart();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        listener.getHostActivity().startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Hands a camera or gallery answer to the listener; other requests are not this helper's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            File photo = new File(dir, CAPTURE_NAME);
            if (photo.length() > 0) {
                listener.onPhotoPicked(Uri.fromFile(photo));
            } else {
                listener.onPhotoError("no photo taken");
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null && data.getData() != null) {
                listener.onPhotoPicked(data.getData());
            } else {
                listener.onPhotoError("no photo picked");
            }
        }
    }
}
