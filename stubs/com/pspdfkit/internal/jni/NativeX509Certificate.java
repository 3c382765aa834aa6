/* Stand-in for the PSPDFKit SDK (not served): a native certificate (shell). */
package com.pspdfkit.internal.jni;

public abstract class NativeX509Certificate {
}
