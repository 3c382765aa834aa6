/* Stand-in for the PSPDFKit SDK (not served): the annotation view factory that also keeps views per annotation (shell). */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;

public interface lj extends kj {
    boolean a(Annotation annotation);

    hj b(Annotation annotation);
}
