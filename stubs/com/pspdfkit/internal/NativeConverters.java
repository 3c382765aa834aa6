/* Stand-in for the PSPDFKit SDK (not served): converts between public and native values. */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeSignatureMetadata;

public final class NativeConverters {
    private NativeConverters() {
    }

    /** Native signature metadata (shell). */
    public static NativeSignatureMetadata toNativeSignatureMetadata(Object metadata) {
        return null;
    }

    /** The constant of the other enum with the same name. */
    public static <E extends Enum<E>> E convertEnum(Enum<?> value, Class<E> type) {
        return Enum.valueOf(type, value.name());
    }
}
