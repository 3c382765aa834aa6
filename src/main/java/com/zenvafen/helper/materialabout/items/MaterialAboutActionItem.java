/*
 * Describes one row of an about card and builds its view. The Builder fills the fields, and
 * createView, called by the card adapter on each bind, inflates mal_action_item and fills it. For
 * text and sub-text, a non-zero resource id wins over the plain text given for the same slot.
 */
package com.zenvafen.helper.materialabout.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.helper.R;

/**
 * A row with an icon, a text, an optional sub-text and an action run on click. Texts given as
 * string resources are read when the row is built.
 */
public class MaterialAboutActionItem extends MaterialAboutItem {

    public interface OnClickAction {
        void onClick();
    }

    private CharSequence text;
    private int textRes;
    private CharSequence subText;
    private int subTextRes;
    private int icon;
    private OnClickAction onClickAction;

    public CharSequence getSubText() {
        return subText;
    }

    public void setSubText(CharSequence subText) {
        this.subText = subText;
        this.subTextRes = 0;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.mal_action_item, parent, false);
        ImageView iconView = view.findViewById(R.id.mal_item_image);
        TextView textView = view.findViewById(R.id.mal_item_text);
        TextView subTextView = view.findViewById(R.id.mal_item_subtext);
        // An icon of 0 means none, and the image view is removed from the layout.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        // Calling text(int) after text(CharSequence) shows the resource. The other way round,
        // text(CharSequence) resets textRes to 0, so the plain text is shown.
        textView.setText(textRes != 0 ? inflater.getContext().getText(textRes) : text);
        CharSequence sub = subTextRes != 0 ? inflater.getContext().getText(subTextRes) : subText;
        subTextView.setText(sub);
        // A null sub-text, from either source, hides its view, so the row shows only its text.
        subTextView.setVisibility(sub == null ? View.GONE : View.VISIBLE);
        if (onClickAction != null) {
            view.setOnClickListener(v -> onClickAction.onClick());
        } else {
            // Without an action the row is made non-clickable rather than given an empty listener.
            view.setClickable(false);
        }
        return view;
    }

    public static class Builder {
        private final MaterialAboutActionItem item = new MaterialAboutActionItem();

        public Builder text(CharSequence text) {
            item.text = text;
            item.textRes = 0;
            return this;
        }

        public Builder text(int textRes) {
            item.textRes = textRes;
            return this;
        }

        public Builder subText(CharSequence subText) {
            item.setSubText(subText);
            return this;
        }

        public Builder subText(int subTextRes) {
            item.subTextRes = subTextRes;
            return this;
        }

        public Builder icon(int icon) {
            item.icon = icon;
            return this;
        }

        public Builder setOnClickAction(OnClickAction onClickAction) {
            item.onClickAction = onClickAction;
            return this;
        }

        /**
         * Returns the builder's single instance, so setters called after build still change the
         * item already returned.
         */
        public MaterialAboutActionItem build() {
            return item;
        }
    }
}
