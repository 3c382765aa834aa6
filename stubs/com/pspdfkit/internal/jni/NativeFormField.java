/* Stand-in for the PSPDFKit SDK (not served): a native form field (shell). */
package com.pspdfkit.internal.jni;

public abstract class NativeFormField {
}
