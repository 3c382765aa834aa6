/* Stand-in for the PSPDFKit SDK (not served): the input format of a text field. */
package com.pspdfkit.forms;

public enum TextInputFormat {
    NORMAL, NUMBER, DATE, TIME
}
