package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * A single shared instance; every emitted Throwable is cast and sent to the static
 * onSwappedLanguagesCountError handler.
 */
public final class SwappedLanguagesCountErrorConsumer implements Consumer {
    public static final SwappedLanguagesCountErrorConsumer INSTANCE = new SwappedLanguagesCountErrorConsumer();

    private SwappedLanguagesCountErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwappedLanguagesCountError((Throwable) obj);
    }
}
