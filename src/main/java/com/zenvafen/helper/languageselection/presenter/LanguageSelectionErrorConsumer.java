package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so the single INSTANCE is shared; every Throwable goes to the static
 * onLanguageSelectionError handler.
 */
public final class LanguageSelectionErrorConsumer implements Consumer {
    public static final LanguageSelectionErrorConsumer INSTANCE = new LanguageSelectionErrorConsumer();

    private LanguageSelectionErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onLanguageSelectionError((Throwable) obj);
    }
}
