package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * One shared instance with no fields; each Throwable is cast and passed to the static
 * onSelectedLocalesError handler.
 */
public final class SelectedLanguageErrorConsumer34 implements Consumer {
    public static final SelectedLanguageErrorConsumer34 INSTANCE = new SelectedLanguageErrorConsumer34();

    private SelectedLanguageErrorConsumer34() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSelectedLocalesError((Throwable) obj);
    }
}
