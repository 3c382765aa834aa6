/* Stand-in for the PSPDFKit SDK (not served): thread checks. */
package com.pspdfkit.internal;

import android.os.Looper;

public final class BackgroundThreadUtils {
    private BackgroundThreadUtils() {
    }

    /** Throws on the main thread. */
    public static void ensureBackgroundThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
