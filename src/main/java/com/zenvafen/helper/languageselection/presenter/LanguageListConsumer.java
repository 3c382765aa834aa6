package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Unlike the other consumers, accept declares no checked exception; the presenter is passed
 * explicitly to a static handler.
 */
public final class LanguageListConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public LanguageListConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        LanguageSelectionPresenter.onLanguageListReceived(this.presenter, (List) obj);
    }
}
