package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * A single shared instance; every emitted Throwable is cast and sent to the static
 * onSwappedLanguagesError handler.
 */
public final class SwappedLanguagesErrorConsumer implements Consumer {
    public static final SwappedLanguagesErrorConsumer INSTANCE = new SwappedLanguagesErrorConsumer();

    private SwappedLanguagesErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwappedLanguagesError((Throwable) obj);
    }
}
