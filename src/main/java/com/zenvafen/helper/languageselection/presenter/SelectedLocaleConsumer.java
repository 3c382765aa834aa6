/*
 * Binds a fixed pair of locales to an RxJava consumer. Each emitted value is cast to
 * ExtendedLocale and passed to the presenter's onSelectedLocales after the stored from and to
 * locales.
 */
package com.zenvafen.helper.languageselection.presenter;

import com.zenvafen.helper.translate.ExtendedLocale;

import io.reactivex.functions.Consumer;

public final class SelectedLocaleConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;
    private final ExtendedLocale toLocale;
    private final ExtendedLocale fromLocale;

    /**
     * Arguments come from-then-to, while the fields are declared to-then-from; the assignments go
     * by name, so swapping the arguments at a call site would swap the locales.
     */
    public SelectedLocaleConsumer(LanguageSelectionPresenter presenter, ExtendedLocale fromLocale, ExtendedLocale toLocale) {
        this.presenter = presenter;
        this.fromLocale = fromLocale;
        this.toLocale = toLocale;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onSelectedLocales(this.fromLocale, this.toLocale, (ExtendedLocale) obj);
    }
}
