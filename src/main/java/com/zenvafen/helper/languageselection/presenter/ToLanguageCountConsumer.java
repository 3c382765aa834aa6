package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * RxJava 2 emits no nulls, so the Integer cast fails only when an item of another type arrives.
 */
public final class ToLanguageCountConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public ToLanguageCountConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onToLanguageCount((Integer) obj);
    }
}
