/* Stand-in for the PSPDFKit SDK (not served): annotation checks of the page editor (shell). */
package com.pspdfkit.internal.views.page;

import com.pspdfkit.annotations.Annotation;

public final class h {
    private h() {
    }

    public static boolean d(Annotation annotation) {
        return false;
    }
}
