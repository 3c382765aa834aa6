/*
 * Plays audio through a single MediaPlayer supplied by the caller, reporting the end of playback
 * or a failure to a SpeakerListener. Each play call resets the player and loads either a byte
 * range of a file descriptor or a URL, then prepares it synchronously. Pause stops the player and
 * raises a flag. Resume waits on a background thread, then restarts playback and clears the flag
 * on the main thread. After release the player cannot be used again.
 */
package com.zenvafen.helper.speaker;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import io.reactivex.Observable;

import java.io.FileDescriptor;
import java.io.IOException;

import timber.log.Timber;

public class SpeakerImpl implements Speaker {

    /**
     * Used only by the android.util.Log calls; the Timber calls use their own tags.
     */
    private static final String TAG = SpeakerImpl.class.getName();

    private MediaPlayer mediaPlayer;
    /**
     * Set by pause and cleared only by ResumeTask; stop and play leave it unchanged.
     */
    private boolean paused;

    public SpeakerImpl(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * MediaPlayer throws IllegalStateException in invalid states, such as after release; that case
     * is reported as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            Timber.e(e, "Error al comprobar el estado de MediaPlayer");
        }
        return false;
    }

    /**
     * Emits a single snapshot taken when this method is called and does not track later changes.
     */
    @Override
    public Observable<Boolean> isPlayingObservable() {
        return Observable.just(isPlaying());
    }

    @Override
    public void pause() {
        paused = true;
        mediaPlayer.pause();
    }

    /**
     * Resetting returns the player to idle so that a new source can be set; if the reset itself
     * throws, the listener gets onFailure and nothing is played.
     */
    @Override
    public void play(FileDescriptor fileDescriptor, long startOffset, long duration, SpeakerListener speakerListener) {
        Log.d(TAG, "play filedescriptor: " + fileDescriptor.toString());
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            Timber.e(e, "Error al resetear el MediaPlayer");
            speakerListener.onFailure();
            return;
        }
        try {
            mediaPlayer.setDataSource(fileDescriptor, startOffset, duration);
            // The player is stopped before the listener is told that playback has finished.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mediaPlayer.stop();
                speakerListener.onFinish();
            });
            // Blocks the calling thread for 100 ms before prepare; an interruption is only logged
            // and playback continues.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error pausando el reproductor");
            }

            // Only IOException reaches onFailure; other exceptions from setDataSource, prepare or
            // start propagate to the caller.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            speakerListener.onFailure();
        }
    }

    @Override
    public void play(String url, SpeakerListener speakerListener) {
        Log.d(TAG, String.format("play: %s", url));
        try {
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            Timber.e(e, "Error al resetear el MediaPlayer");
            speakerListener.onFailure();
            return;
        }

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mediaPlayer.stop();
                speakerListener.onFinish();
            });
            // Unlike the file descriptor variant, playback is started from the prepared callback
            // rather than directly after prepare.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            speakerListener.onFailure();
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void resume() {
        // Returns at once; paused stays true until the task's onPostExecute runs.
        new ResumeTask().execute();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    // Waits briefly off the main thread, then restarts playback
    private class ResumeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs the 500 ms delay off the main thread; onPostExecute then runs on the main
                // thread.
                Thread.sleep(500);
            } catch (Exception e) {
                Log.e(TAG, "No se ha podido pausar el hilo", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Cleared before start is attempted, so it stays false even if the restart fails.
            paused = false;
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e(TAG, "No se pudo reanudar la reproduccion");
            }
        }
    }
}
