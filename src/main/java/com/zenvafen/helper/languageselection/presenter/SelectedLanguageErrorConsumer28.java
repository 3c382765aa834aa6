package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so the single INSTANCE is shared; every Throwable goes to the static
 * onSelectedLanguageError handler.
 */
public final class SelectedLanguageErrorConsumer28 implements Consumer {
    public static final SelectedLanguageErrorConsumer28 INSTANCE = new SelectedLanguageErrorConsumer28();

    private SelectedLanguageErrorConsumer28() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSelectedLanguageError((Throwable) obj);
    }
}
