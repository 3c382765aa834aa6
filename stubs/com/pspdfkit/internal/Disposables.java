/* Stand-in for the PSPDFKit SDK (not served): disposes and tells. */
package com.pspdfkit.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class Disposables {
    private Disposables() {
    }

    /** Disposes a live disposable, then runs onDisposed. */
    public static void dispose(Disposable disposable, Action onDisposed) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            try {
                onDisposed.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
