package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared instance without state; each emitted Throwable is cast and handed to
 * onSwappedLanguagesListError.
 */
public final class SwappedLanguagesListErrorConsumer implements Consumer {
    public static final SwappedLanguagesListErrorConsumer INSTANCE = new SwappedLanguagesListErrorConsumer();

    private SwappedLanguagesListErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwappedLanguagesListError((Throwable) obj);
    }
}
