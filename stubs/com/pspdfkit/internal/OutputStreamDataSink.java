/* Stand-in for the PSPDFKit SDK (not served): a native data sink over an output stream (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataSink;

import java.io.OutputStream;

public class OutputStreamDataSink extends NativeDataSink {
    public OutputStreamDataSink(OutputStream outputStream) {
    }
}
