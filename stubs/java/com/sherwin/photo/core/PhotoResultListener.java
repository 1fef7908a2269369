// Stand-in for the photo pick/crop library com.sherwin.photo, which no registry serves: the
// listener the host screen implements (PersonalDataActivity).
package com.sherwin.photo.core;

import android.app.Activity;
import android.net.Uri;

/**
 * Results of PhotoHelper (picked image) and Crop (cropped image).
 */
public interface PhotoResultListener {

    void onPhotoPicked(Uri path);

    void onPhotoCropped(Uri path);

    void onPhotoStart();

    void onPhotoError(String text);

    Activity getHostActivity();
}
