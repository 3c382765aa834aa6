/* Stand-in for the PSPDFKit SDK (not served): native signature metadata (shell). */
package com.pspdfkit.internal.jni;

public abstract class NativeSignatureMetadata {
}
