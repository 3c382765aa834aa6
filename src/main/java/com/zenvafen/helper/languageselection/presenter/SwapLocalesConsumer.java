/*
 * Completes a swap by joining the two locales fixed at construction with the locale emitted later,
 * all passed in one call to the presenter.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.zenvafen.helper.translate.ExtendedLocale;

import io.reactivex.functions.Consumer;

/**
 * Locales are bound at construction; each emitted ExtendedLocale is passed as the third argument
 * to onSwapLocales.
 */
public final class SwapLocalesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;
    private final ExtendedLocale toLocale;
    private final ExtendedLocale fromLocale;

    /**
     * The parameters come in from-then-to order, the same order accept passes them on.
     */
    public SwapLocalesConsumer(LanguageSelectionPresenter presenter, ExtendedLocale fromLocale, ExtendedLocale toLocale) {
        this.presenter = presenter;
        this.fromLocale = fromLocale;
        this.toLocale = toLocale;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSwapLocales(this.fromLocale, this.toLocale, (ExtendedLocale) obj);
    }
}
