/* Stand-in for the PSPDFKit SDK (not served): an annotation view kept on top (shell). */
package com.pspdfkit.internal;

public interface TopManagedAnnotationView extends ManagedAnnotationView {
}
