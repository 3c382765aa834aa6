/*
 * A runnable that calls the fragment's showToLanguageAction each time it runs, passing no
 * arguments.
 */
package com.zenvafen.helper.languageselection.view;

public final class ShowToLanguageRunnable implements Runnable {

    /**
     * Fixed at construction, so every run targets the same fragment.
     */
    private final LanguageSelectionFragment fragment;

    public ShowToLanguageRunnable(
            final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.showToLanguageAction();
    }
}
