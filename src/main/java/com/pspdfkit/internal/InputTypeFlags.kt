/*
 * Builds Android InputType bitmasks for editing PDF form fields. Text fields and combo boxes both
 * start from a spell-check flag and then OR in a class flag chosen from the element's input
 * format. Only text fields also add multi-line and password flags.
 */
package com.pspdfkit.internal

import android.text.InputType
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.forms.TextInputFormat

object InputTypeFlags {

    @JvmStatic
    fun getTextInputFlags(formElement: TextFormElement): Int {
        // Exactly one of auto-correct or no-suggestions is set to begin with, depending on spell
        // check.
        var flags = if (formElement.isSpellCheckEnabled) InputType.TYPE_TEXT_FLAG_AUTO_CORRECT else InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        if (formElement.isMultiLine) {
            flags = flags or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        if (formElement.isPassword) {
            // A password field gets the password variation and NO_SUGGESTIONS, and loses the
            // AUTO_CORRECT that spell check may have set.
            flags = (flags and InputType.TYPE_TEXT_FLAG_AUTO_CORRECT.inv()) or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // The format flag is ORed in last, so it is added to whatever the multi-line and password
        // steps produced.
        flags = flags or getInputFormatFlag(formElement.inputFormat)
        return flags
    }

    @JvmStatic
    fun getComboBoxInputFlags(formElement: ComboBoxFormElement): Int {
        val flags = if (formElement.isSpellCheckEnabled) InputType.TYPE_TEXT_FLAG_AUTO_CORRECT else InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // The combo box's format comes from FormElementUtils rather than from a property, and no
        // multi-line or password flags apply.
        return flags or getInputFormatFlag(FormElementUtils.getInputFormat(formElement))
    }

    private fun getInputFormatFlag(inputFormat: TextInputFormat): Int {
        return when (inputFormat) {
            // For example, a NUMBER field gets a numeric keyboard that accepts decimals; every
            // other format falls back to plain text.
            TextInputFormat.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
    }
}
