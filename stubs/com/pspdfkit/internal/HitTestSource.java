/* Stand-in for the PSPDFKit SDK (not served): what an annotation hit test looks at (shell). */
package com.pspdfkit.internal;

public interface HitTestSource {
}
