/* Stand-in for the PSPDFKit SDK (not served): whether a touch falls on a view. */
package com.pspdfkit.internal;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class ViewHitUtils {
    private ViewHitUtils() {
    }

    public static boolean isEventInView(View view, MotionEvent event) {
        Rect hit = new Rect();
        view.getHitRect(hit);
        return hit.contains((int) event.getX(), (int) event.getY());
    }

    public static boolean isEventOnContent(View view, MotionEvent event) {
        return view.isShown();
    }
}
