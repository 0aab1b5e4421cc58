// Stand-in for Android-Image-Cropper's CropImageView: only the guideline modes the callers pass.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        /**
         * Only ON exists; the real enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
