/* Stand-in for the PSPDFKit SDK (not served): a text field (shell). */
package com.pspdfkit.forms;

public abstract class TextFormElement extends FormElement {
    public abstract boolean isSpellCheckEnabled();

    public abstract boolean isMultiLine();

    public abstract boolean isPassword();

    public abstract TextInputFormat getInputFormat();
}
