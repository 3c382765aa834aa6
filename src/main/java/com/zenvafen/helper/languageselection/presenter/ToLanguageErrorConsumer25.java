package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Single stateless instance; a Throwable from a to-language click is routed to
 * onToLanguageClickError.
 */
public final class ToLanguageErrorConsumer25 implements Consumer {
    public static final ToLanguageErrorConsumer25 INSTANCE = new ToLanguageErrorConsumer25();

    private ToLanguageErrorConsumer25() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onToLanguageClickError((Throwable) obj);
    }
}
