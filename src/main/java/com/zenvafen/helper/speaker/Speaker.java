package com.zenvafen.helper.speaker;

import io.reactivex.Observable;

import java.io.FileDescriptor;

/**
 * Plays one audio source at a time, from a file descriptor or a URL, and tells the listener when
 * it ends or fails.
 */
public interface Speaker {

    boolean isPaused();

    boolean isPlaying();

    Observable<Boolean> isPlayingObservable();

    void pause();

    void play(FileDescriptor fileDescriptor, long startOffset, long duration, SpeakerListener speakerListener);

    void play(String url, SpeakerListener speakerListener);

    void release();

    void resume();

    void stop();
}
