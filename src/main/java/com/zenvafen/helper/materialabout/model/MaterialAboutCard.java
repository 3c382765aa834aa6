/*
 * Holds one card's title, title colour and items, and is made only through its Builder, which
 * keeps items in the order addItem was called.
 */
package com.zenvafen.helper.materialabout.model;

import com.zenvafen.helper.materialabout.items.MaterialAboutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the about list: an optional title, in an optional colour, over its items.
 */
public class MaterialAboutCard {
    private final String title;
    private final int titleColor;
    private final List<MaterialAboutItem> items;

    private MaterialAboutCard(Builder builder) {
        title = builder.title;
        titleColor = builder.titleColor;
        // The builder's own list is taken, not copied, so items added to the builder after build
        // also appear on the card.
        items = builder.items;
    }

    /**
     * A null title makes the card adapter hide the card's title view.
     */
    public String getTitle() {
        return title;
    }

    /** 0 when none was given. */
    public int getTitleColor() {
        return titleColor;
    }

    public List<MaterialAboutItem> getItems() {
        return items;
    }

    public static class Builder {
        private String title;
        private int titleColor;
        private final List<MaterialAboutItem> items = new ArrayList<>();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * A colour of 0 counts as none, and the card adapter then keeps the layout's own title
         * colour.
         */
        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder addItem(MaterialAboutItem item) {
            items.add(item);
            return this;
        }

        public MaterialAboutCard build() {
            return new MaterialAboutCard(this);
        }
    }
}
