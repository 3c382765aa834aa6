/* Stand-in for the PSPDFKit SDK (not served): SDK-internal checks used by Signer and the page annotation manager. */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeX509Certificate;

import java.security.cert.X509Certificate;

import io.reactivex.disposables.Disposable;

public final class e {
    private e() {
    }

    /** Throws when the argument is null. */
    public static void a(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null.");
        }
    }

    /** Throws when the argument is null. */
    public static void b(Object argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
    }

    /** Disposes when not null. */
    public static void a(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** No native certificates here (digital signing is not offered). */
    public static NativeX509Certificate a(X509Certificate certificate, boolean isTrusted) {
        throw new UnsupportedOperationException("Digital signing is not available");
    }
}
