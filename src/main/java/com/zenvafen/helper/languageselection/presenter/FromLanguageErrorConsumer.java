package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared via INSTANCE; a Throwable from a from-language click goes to
 * onFromLanguageClickError.
 */
public final class FromLanguageErrorConsumer implements Consumer {
    public static final FromLanguageErrorConsumer INSTANCE = new FromLanguageErrorConsumer();

    private FromLanguageErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onFromLanguageClickError((Throwable) obj);
    }
}
