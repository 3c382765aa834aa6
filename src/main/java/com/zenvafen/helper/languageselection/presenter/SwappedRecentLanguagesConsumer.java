package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Expects List emissions; each is cast and forwarded as is to onSwappedRecentLanguages.
 */
public final class SwappedRecentLanguagesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SwappedRecentLanguagesConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSwappedRecentLanguages((List) obj);
    }
}
