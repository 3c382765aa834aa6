package com.sellevex.mediacion.core;

/**
 * Receives the outcome of an ad load from a delegate.
 */
public interface LoadingAdListener<T> {

    void onAdLoaded(T delegate);

    void onAdLoadFailed(T delegate, AdLoadError error);

    enum AdLoadError {
        NO_FILL,
        OTHER
    }
}
