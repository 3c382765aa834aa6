/* Stand-in for the PSPDFKit SDK (not served): a rich media execute action. */
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.RichMediaAnnotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public abstract class RichMediaExecuteAction extends Action {
    public enum RichMediaExecuteActionType {
        UNKNOWN, PLAY, SEEK_FORWARD, SEEK_BACKWARD, PAUSE
    }

    public abstract RichMediaExecuteActionType getRichMediaExecuteActionType();

    public abstract Maybe<RichMediaAnnotation> getRichMediaAnnotationAsync(PdfDocument document);
}
