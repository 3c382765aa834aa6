/* Stand-in for the PSPDFKit SDK (not served): a form widget annotation. Forms are not read here,
 * so it has no form element and no action. */
package com.pspdfkit.annotations;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.forms.FormElement;

import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import io.reactivex.Maybe;

public class WidgetAnnotation extends Annotation {
    WidgetAnnotation(PDAnnotation pdfAnnotation, int pageIndex) {
        super(pdfAnnotation, pageIndex);
    }

    public FormElement getFormElement() {
        return null;
    }

    public Maybe<FormElement> getFormElementAsync() {
        return Maybe.empty();
    }

    public Action getAction() {
        return null;
    }
}
