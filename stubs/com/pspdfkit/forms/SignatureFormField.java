/* Stand-in for the PSPDFKit SDK (not served): a signature field (shell; digital signing is not offered). */
package com.pspdfkit.forms;

import com.pspdfkit.internal.jni.NativeFormField;

public abstract class SignatureFormField {
    public abstract Internal getInternal();

    public interface Internal {
        NativeFormField getNativeFormField();
    }
}
