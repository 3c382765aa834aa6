/* Stand-in for the PSPDFKit SDK (not served): a native output (shell). */
package com.pspdfkit.internal.jni;

public abstract class NativeDataSink {
}
