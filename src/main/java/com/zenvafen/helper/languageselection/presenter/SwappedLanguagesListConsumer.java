package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Forwards each emitted List to onSwappedLanguagesList; an emission of another type fails the
 * cast.
 */
public final class SwappedLanguagesListConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public SwappedLanguagesListConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSwappedLanguagesList((List) obj);
    }
}
