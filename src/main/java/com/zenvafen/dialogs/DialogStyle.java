package com.zenvafen.dialogs;

/**
 * Look of a dialog. It travels through the arguments Bundle as its int value, and an unknown
 * value reads back as UNDEFINED.
 */
public enum DialogStyle {
    UNDEFINED(0),
    PRIRIDEX(1),
    TRANSLATE_VOICE(2),
    ZALLARIO(3);

    private final int value;

    DialogStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DialogStyle getDialogStyle(int value) {
        for (DialogStyle style : values()) {
            if (style.value == value)
                return style;
        }
        return UNDEFINED;
    }
}
