package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared instance without state; each emitted Throwable is cast and handed to
 * onSwappedLanguagesFailure.
 */
public final class SwappedLanguagesErrorConsumer43 implements Consumer {
    public static final SwappedLanguagesErrorConsumer43 INSTANCE = new SwappedLanguagesErrorConsumer43();

    private SwappedLanguagesErrorConsumer43() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSwappedLanguagesFailure((Throwable) obj);
    }
}
