/* Stand-in for the PSPDFKit SDK (not served): the media of a screen or rich media annotation (shell: media is not read here). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

public abstract class MediaContent {
    public enum Mode {
        NONE, INLINE, FULLSCREEN
    }

    public static MediaContent fromAnnotation(Annotation annotation) {
        return null;
    }

    public abstract Annotation getSourceAnnotation();

    public abstract Annotation getAnnotation();

    public abstract Mode getMode();

    public abstract boolean shouldPause();

    public abstract boolean isHidden();
}
