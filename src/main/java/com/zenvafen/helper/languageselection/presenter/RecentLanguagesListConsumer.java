package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Each emission must be a List; it is cast and forwarded unchanged to onRecentLanguagesList.
 */
public final class RecentLanguagesListConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public RecentLanguagesListConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onRecentLanguagesList((List) obj);
    }
}
