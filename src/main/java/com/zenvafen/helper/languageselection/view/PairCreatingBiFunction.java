/*
 * A stateless shared function that joins an Integer and a Boolean into one android.util.Pair,
 * keeping their order.
 */
package com.zenvafen.helper.languageselection.view;

import android.util.Pair;

import io.reactivex.functions.BiFunction;

public final class PairCreatingBiFunction implements BiFunction<Integer, Boolean, Pair<Integer, Boolean>> {

    public static final PairCreatingBiFunction INSTANCE = new PairCreatingBiFunction();

    private PairCreatingBiFunction() {}

    @Override
    public Pair<Integer, Boolean> apply(
            final Integer newCheckedId,
            final Boolean previousShowToLanguageButton) {

        // The id goes first and the flag second, so apply(3, true) gives Pair(3, true).
        return new Pair<>(newCheckedId, previousShowToLanguageButton);
    }
}
