/* Stand-in for the PSPDFKit SDK (not served): the native signer's outcome, named as SigningStatus. */
package com.pspdfkit.internal.jni;

public enum NativeDocumentSignerStatus {
    SIGNED, FAILED
}
