/* Stand-in for the PSPDFKit SDK (not served): thread checks. */
package com.pspdfkit.internal;

import android.os.Looper;

public final class uh {
    private uh() {
    }

    /** Throws on the main thread. */
    public static void a(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
