/*
 * Consumes the Integer-Boolean pairs that PairCreatingBiFunction builds and passes each one,
 * unsplit, to the fragment's handlePair.
 */
package com.zenvafen.helper.languageselection.view;

import android.util.Pair;

import io.reactivex.functions.Consumer;

public final class PairResultConsumer implements Consumer<Pair<Integer, Boolean>> {

    /**
     * Held strongly for the whole life of the consumer.
     */
    private final LanguageSelectionFragment fragment;

    public PairResultConsumer(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(final Pair<Integer, Boolean> result) throws Exception {
        this.fragment.handlePair(result);
    }
}
