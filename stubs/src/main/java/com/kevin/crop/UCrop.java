// Stand-in for the uCrop image crop library (com.kevin.crop.UCrop): the members the app calls.
package com.kevin.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Builds the request for a crop screen (the app's own activity, set with withTargetActivity) and
 * reads its result. The crop screen gets the extras below and finishes with RESULT_OK and the output
 * Uri in EXTRA_OUTPUT_URI, or with RESULT_ERROR and the Throwable in EXTRA_ERROR.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.kevin.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.kevin.crop.OutputUri";
    /** float */
    public static final String EXTRA_ASPECT_RATIO_X = "com.kevin.crop.AspectRatioX";
    /** float */
    public static final String EXTRA_ASPECT_RATIO_Y = "com.kevin.crop.AspectRatioY";
    /** int */
    public static final String EXTRA_MAX_SIZE_X = "com.kevin.crop.MaxSizeX";
    /** int */
    public static final String EXTRA_MAX_SIZE_Y = "com.kevin.crop.MaxSizeY";
    /** Serializable Throwable */
    public static final String EXTRA_ERROR = "com.kevin.crop.Error";

    private final Intent mCropIntent = new Intent();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mCropIntent.putExtra(EXTRA_INPUT_URI, source);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mCropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mCropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withTargetActivity(Class<?> activity) {
        mTargetActivity = activity;
        return this;
    }

    /** Starts the crop screen for REQUEST_CROP; the result comes to the fragment's onActivityResult. */
    public void start(Context context, Fragment fragment) {
        mCropIntent.setClass(context, mTargetActivity);
        fragment.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
