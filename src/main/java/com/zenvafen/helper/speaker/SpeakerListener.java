package com.zenvafen.helper.speaker;

/**
 * Told when the audio a Speaker plays has ended, or could not be played.
 */
public interface SpeakerListener {

    void onFinish();

    void onFailure();
}
