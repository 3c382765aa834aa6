/* Stand-in for the PSPDFKit SDK (not served): disposes what may be null. */
package com.pspdfkit.internal;

import io.reactivex.disposables.Disposable;

public final class DisposableUtils {
    private DisposableUtils() {
    }

    public static void safelyDispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
