/* Stand-in for the PSPDFKit SDK (not served): a touch gesture handler of a page (shell). */
package com.pspdfkit.internal;

import android.view.MotionEvent;

public abstract class GestureHandler {
    public abstract void onDown(MotionEvent event);

    public abstract boolean isInterceptingTouches(MotionEvent event);

    public abstract boolean onTap(MotionEvent event);
}
