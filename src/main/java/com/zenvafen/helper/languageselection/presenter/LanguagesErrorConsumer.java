package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared, field-less instance; every emitted Throwable is cast and passed to the static
 * onLanguagesError.
 */
public final class LanguagesErrorConsumer implements Consumer {
    public static final LanguagesErrorConsumer INSTANCE = new LanguagesErrorConsumer();

    private LanguagesErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onLanguagesError((Throwable) obj);
    }
}
