/* Stand-in for the PSPDFKit SDK (not served): keeps a page part's state across page rebinds (shell). */
package com.pspdfkit.internal;

public interface StateProxy {
}
