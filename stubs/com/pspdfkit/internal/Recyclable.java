/* Stand-in for the PSPDFKit SDK (not served): something that can be recycled. */
package com.pspdfkit.internal;

public interface Recyclable {
    void recycle();
}
