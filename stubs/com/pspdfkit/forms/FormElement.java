/* Stand-in for the PSPDFKit SDK (not served): a form element (shell; forms are not read here). */
package com.pspdfkit.forms;

import com.pspdfkit.annotations.WidgetAnnotation;

public abstract class FormElement {
    public abstract WidgetAnnotation getAnnotation();
}
