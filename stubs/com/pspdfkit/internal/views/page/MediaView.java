/* Stand-in for the PSPDFKit SDK (not served): plays the media of an annotation (shell: a view that plays nothing). */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.View;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.MediaContent;

public class MediaView extends View {
    public interface PlaybackChangeListener {
        void onPlaybackChanged(MediaContent content, boolean playing);
    }

    private boolean paused = true;
    private int position;

    public MediaView(Context context, PdfDocument document) {
        super(context);
    }

    /**
     * The listener is dropped in this stub, so no playback change is ever reported, unlike the
     * SDK's media view.
     */
    public void setOnMediaPlaybackChangeListener(PlaybackChangeListener listener) {
    }

    /**
     * The content is ignored in this stub, so nothing is loaded or shown. Only the paused flag and
     * position change.
     */
    public void setMediaContent(MediaContent content) {
    }

    public void play() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        paused = true;
        position = 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
