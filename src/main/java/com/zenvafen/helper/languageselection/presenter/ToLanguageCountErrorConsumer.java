package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Single shared instance; every emitted Throwable is cast and sent to the static onToLanguageCountError
 * handler.
 */
public final class ToLanguageCountErrorConsumer implements Consumer {
    public static final ToLanguageCountErrorConsumer INSTANCE = new ToLanguageCountErrorConsumer();

    private ToLanguageCountErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onToLanguageCountError((Throwable) obj);
    }
}
