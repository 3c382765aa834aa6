package com.zenvafen.dialogs;

/**
 * The ids the @BindView annotations name through R2. They are R's own ids.
 */
public final class R2 {

    public static final class id {
        public static final int radioButton_title = R.id.radioButton_title;
        public static final int relativeLayout_nativeAd = R.id.relativeLayout_nativeAd;
        public static final int linearLayout_positive = R.id.linearLayout_positive;
        public static final int linearLayout_positiveBackground = R.id.linearLayout_positiveBackground;
        public static final int textView_content = R.id.textView_content;
        public static final int textView_positive = R.id.textView_positive;
    }
}
