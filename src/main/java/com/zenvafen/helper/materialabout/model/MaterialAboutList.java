/*
 * Holds an about screen's cards in order; the constructor copies them into an ArrayList, so the
 * list from getCards can grow.
 */
package com.zenvafen.helper.materialabout.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cards of an about screen, in order.
 */
public class MaterialAboutList {
    private final List<MaterialAboutCard> cards;

    public MaterialAboutList(MaterialAboutCard... cards) {
        this.cards = new ArrayList<>(Arrays.asList(cards));
    }

    public List<MaterialAboutCard> getCards() {
        return cards;
    }
}
