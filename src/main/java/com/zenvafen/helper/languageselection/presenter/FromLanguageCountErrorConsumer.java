package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared via INSTANCE; each Throwable goes to the static onFromLanguageCountError
 * handler.
 */
public final class FromLanguageCountErrorConsumer implements Consumer {
    public static final FromLanguageCountErrorConsumer INSTANCE = new FromLanguageCountErrorConsumer();

    private FromLanguageCountErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onFromLanguageCountError((Throwable) obj);
    }
}
