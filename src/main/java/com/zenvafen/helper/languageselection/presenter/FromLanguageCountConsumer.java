package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Emissions must be Integer; RxJava 2 never emits null, so only another type can fail this cast.
 */
public final class FromLanguageCountConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public FromLanguageCountConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onFromLanguageCount((Integer) obj);
    }
}
