/* Stand-in for the PSPDFKit SDK (not served): form element helpers. */
package com.pspdfkit.internal;

import com.pspdfkit.forms.ComboBoxFormElement;
import com.pspdfkit.forms.TextInputFormat;

public final class FormElementUtils {
    private FormElementUtils() {
    }

    /** Combo boxes take plain text here. */
    public static TextInputFormat getInputFormat(ComboBoxFormElement formElement) {
        return TextInputFormat.NORMAL;
    }
}
