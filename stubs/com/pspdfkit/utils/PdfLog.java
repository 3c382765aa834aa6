/* Stand-in for the PSPDFKit SDK (not served): the SDK's logger, over android.util.Log. */
package com.pspdfkit.utils;

import android.util.Log;

public final class PdfLog {
    private PdfLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}
