/* Stand-in for the PSPDFKit SDK (not served): hears when the native signer is done (shell). */
package com.pspdfkit.internal.jni;

import java.util.ArrayList;

public abstract class NativeDocumentSignerCallback {
    public abstract void complete(NativeDocumentSignerStatus status, NativeDataSink pdfDataSink, ArrayList<Long> repositionedFields);
}
