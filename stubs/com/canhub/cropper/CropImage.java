/*
 * Stand-in for com.canhub.cropper.CropImage (the served canhub cropper lacks the
 * CropImage.activity() API the project calls): starts CropImageActivity for a result and reads
 * that result back.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** The Exception a failed crop returns under the error result code. */
    static final String CROP_IMAGE_EXTRA_ERROR = "com.canhub.cropper.CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result CropImageActivity returned, or null when it returned no data (cancelled). */
    @Nullable
    public static ActivityResult getActivityResult(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    /**
     * The stand-in crops to the whole picked image (a rectangle), without an on-screen crop window,
     * so the window's look (guidelines, corner colour and length, minimum size) has nothing to
     * apply to and the setters only keep the chain.
     */
    public static final class ActivityBuilder {

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setBorderCornerColor(int borderCornerColor) {
            return this;
        }

        public ActivityBuilder setMinCropWindowSize(int minCropWindowWidth, int minCropWindowHeight) {
            return this;
        }

        public ActivityBuilder setBorderCornerLength(float borderCornerLength) {
            return this;
        }

        /** The result comes to activity's onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image, on success. */
        public Uri getUri() {
            return uri;
        }

        /** Why the crop failed, under CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE. */
        public Exception getError() {
            return error;
        }
    }
}
