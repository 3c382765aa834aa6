/* Stand-in for the PSPDFKit SDK (not served): the annotation tools. */
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    NONE, HIGHLIGHT, STRIKEOUT, UNDERLINE, SQUIGGLY, NOTE, FREETEXT, FREETEXT_CALLOUT, INK, ERASER,
    LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, SIGNATURE, STAMP, IMAGE, CAMERA
}
