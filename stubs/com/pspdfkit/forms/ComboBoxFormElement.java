/* Stand-in for the PSPDFKit SDK (not served): a combo box (shell). */
package com.pspdfkit.forms;

public abstract class ComboBoxFormElement extends FormElement {
    public abstract boolean isSpellCheckEnabled();
}
