package com.zenvafen.helper.languageselection.view;

import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.List;

/**
 * The language selection screen as its presenter drives it: the language list of the side being
 * chosen, the recent languages, the chosen pair, and the screen's messages.
 */
public interface LanguageSelectionView extends MvpView {

    void showLanguages(List<ExtendedLocale> languages);

    void showLanguageCount(int count);

    void showRecentList(List<ExtendedLocale> languages);

    void showRecentLanguages();

    void hideRecentLanguages();

    void showFromLocale(ExtendedLocale locale);

    void showToLocale(ExtendedLocale locale);

    /**
     * Marks the side being chosen: true for the source language, false for the target.
     */
    void showSelectingFrom(boolean selectingFrom);

    void showProgress();

    void hideProgress();

    void playSwapAnimation();

    void showBackButtonTooltip(Toolbar toolbar);

    /**
     * A search found nothing: ask for the language's name as the device's language writes it.
     */
    void askForLocalizedLanguage();

    void youCantSelectAuto();

    void goPremium();

    void finishLanguageSelection();
}
