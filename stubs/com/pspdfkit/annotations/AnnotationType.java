/* Stand-in for the PSPDFKit SDK (not served): annotation types, each with its PDF subtype name. */
package com.pspdfkit.annotations;

public enum AnnotationType {
    NONE(null), NOTE("Text"), HIGHLIGHT("Highlight"), STRIKEOUT("StrikeOut"), UNDERLINE("Underline"),
    SQUIGGLY("Squiggly"), FREETEXT("FreeText"), INK("Ink"), SQUARE("Square"), CIRCLE("Circle"),
    LINE("Line"), POLYGON("Polygon"), POLYLINE("PolyLine"), STAMP("Stamp"), CARET("Caret"),
    LINK("Link"), WIDGET("Widget"), FILE("FileAttachment"), SOUND("Sound"), POPUP("Popup"),
    SCREEN("Screen"), RICHMEDIA("RichMedia"), TRAPNET("TrapNet"), WATERMARK("Watermark"),
    REDACT("Redact"), TYPE3D("3D");

    final String pdfSubtype;

    AnnotationType(String pdfSubtype) {
        this.pdfSubtype = pdfSubtype;
    }

    static AnnotationType fromPdfSubtype(String subtype) {
        for (AnnotationType type : values()) {
            if (type.pdfSubtype != null && type.pdfSubtype.equals(subtype)) {
                return type;
            }
        }
        return NONE;
    }
}
