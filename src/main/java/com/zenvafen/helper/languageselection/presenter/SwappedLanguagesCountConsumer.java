package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * RxJava 2 never emits null, so the Integer cast fails only when an item of another type arrives.
 */
public final class SwappedLanguagesCountConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SwappedLanguagesCountConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSwappedLanguagesCount((Integer) obj);
    }
}
