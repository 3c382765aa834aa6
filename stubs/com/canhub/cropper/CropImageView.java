/*
 * Stand-in for com.canhub.cropper.CropImageView (the served canhub cropper lacks the
 * CropImage.activity() API the project calls): only the option enums the project passes to
 * CropImage.activity().
 */
package com.canhub.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }
}
