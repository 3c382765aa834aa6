/* Stand-in for the PSPDFKit SDK (not served): a rendition action (plays a screen annotation's media);
 * types in the order of the PDF's /OP values 0..4. */
package com.pspdfkit.annotations.actions;

import com.pspdfkit.annotations.ScreenAnnotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public abstract class RenditionAction extends Action {
    public enum RenditionActionType {
        PLAY_STOP, STOP, PAUSE, RESUME, PLAY
    }

    public abstract RenditionActionType getRenditionActionType();

    public abstract Maybe<ScreenAnnotation> getScreenAnnotationAsync(PdfDocument document);
}
