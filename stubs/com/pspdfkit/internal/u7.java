/* Stand-in for the PSPDFKit SDK (not served): converts between public and native values. */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeSignatureMetadata;

public final class u7 {
    private u7() {
    }

    /** Native signature metadata (shell). */
    public static NativeSignatureMetadata a(Object metadata) {
        return null;
    }

    /** The constant of the other enum with the same name. */
    public static <E extends Enum<E>> E a(Enum<?> value, Class<E> type) {
        return Enum.valueOf(type, value.name());
    }
}
