/*
 * A runnable that calls the fragment's playSwapAnimationAction on each run, with no end action
 * supplied.
 */
package com.zenvafen.helper.languageselection.view;

public final class PlaySwapAnimationRunnable implements Runnable {

    /**
     * Fixed at construction, so every run targets the same fragment.
     */
    private final LanguageSelectionFragment fragment;

    public PlaySwapAnimationRunnable(
            final LanguageSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.playSwapAnimationAction();
    }
}
