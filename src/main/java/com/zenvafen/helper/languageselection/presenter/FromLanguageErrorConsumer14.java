package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless and shared via INSTANCE; each Throwable goes to the static onFromLanguageError
 * handler.
 */
public final class FromLanguageErrorConsumer14 implements Consumer {
    public static final FromLanguageErrorConsumer14 INSTANCE = new FromLanguageErrorConsumer14();

    private FromLanguageErrorConsumer14() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onFromLanguageError((Throwable) obj);
    }
}
