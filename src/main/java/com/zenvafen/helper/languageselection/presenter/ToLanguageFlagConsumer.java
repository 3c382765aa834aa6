package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Each emission must be a Boolean; RxJava 2 emits no nulls, so only a wrong type breaks the cast.
 */
public final class ToLanguageFlagConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public ToLanguageFlagConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onToLanguageClicked((Boolean) obj);
    }
}
