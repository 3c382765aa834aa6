/*
 * Forwards each Bundle that an RxJava stream emits to the fragment's onActivityCreatedAction,
 * unchanged.
 */
package com.zenvafen.helper.languageselection.view;

import android.os.Bundle;

import io.reactivex.functions.Consumer;

public final class ActivityCreatedConsumer implements Consumer<Bundle> {

    /**
     * Held strongly, so the fragment stays reachable while this consumer is referenced.
     */
    private final LanguageSelectionFragment fragment;

    public ActivityCreatedConsumer(final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(final Bundle savedInstanceState) throws Exception {
        this.fragment.onActivityCreatedAction(savedInstanceState);
    }
}
