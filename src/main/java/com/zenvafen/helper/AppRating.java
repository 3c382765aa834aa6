package com.zenvafen.helper;

import javax.inject.Inject;

/**
 * The rating prompt's injectable handle. The app keeps its rating cadence in PrefUtil
 * (canShowAppRating) and asks for nothing from it yet.
 */
public class AppRating {

    @Inject
    public AppRating() {
    }
}
