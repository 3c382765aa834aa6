package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Each emission must be a List; any other type fails the cast before onStartLanguages is reached.
 */
public final class StartLanguageListConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartLanguageListConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartLanguages((List) obj);
    }
}
