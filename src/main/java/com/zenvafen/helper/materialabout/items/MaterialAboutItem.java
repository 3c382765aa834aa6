package com.zenvafen.helper.materialabout.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a MaterialAboutCard.
 */
public abstract class MaterialAboutItem {

    /** Builds this item's row for the card's item container (not attached to it). */
    public abstract View createView(LayoutInflater inflater, ViewGroup parent);
}
