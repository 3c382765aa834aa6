package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Each emitted List is cast and passed to showSearchedLanguages; an emission of another type fails
 * the cast.
 */
public final class SearchedLanguagesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SearchedLanguagesConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.showSearchedLanguages((List) obj);
    }
}
