/*
 * Records every load, failure and close callback as a string in arrival order, so a test can
 * compare the whole sequence with one assertEquals.
 */
package com.sellevex.mediacion.core;

import java.util.ArrayList;
import java.util.List;

/** Notes each answer as "loaded:Delegate", "failed:Delegate:ERROR" or "closed". */
public class RecordingAdListener<T> implements LoadingAdListener<T>, ShowedAdListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded(T delegate) {
        // Records the delegate's simple class name, so a test can tell which delegate answered
        // without holding a reference to it.
        events.add("loaded:" + delegate.getClass().getSimpleName());
    }

    @Override
    public void onAdLoadFailed(T delegate, AdLoadError error) {
        events.add("failed:" + delegate.getClass().getSimpleName() + ":" + error);
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }
}
