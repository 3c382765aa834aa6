package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * RxJava 2 forbids null items, so the Boolean cast throws only if a different type is emitted.
 */
public final class FromLanguageFlagConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public FromLanguageFlagConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onFromLanguageClicked((Boolean) obj);
    }
}
