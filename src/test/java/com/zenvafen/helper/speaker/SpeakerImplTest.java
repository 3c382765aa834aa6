/*
 * Checks SpeakerImpl on top of Robolectric's shadow MediaPlayer. A URL registered with a 1000 ms
 * duration plays, pauses, resumes and reports onFinish. A file descriptor registered to throw is
 * reported through onFailure. The listener appends events in order, so each test asserts the exact
 * callback sequence.
 */
package com.zenvafen.helper.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SpeakerImplTest {
    /**
     * Never fetched; the shadow player only matches it against media info registered for the same
     * data source.
     */
    private static final String URL = "http://127.0.0.1/speech.mp3";

    private final List<String> events = new ArrayList<>();
    private final SpeakerListener listener = new SpeakerListener() {
        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    @Test
    public void urlPlaysPausesResumesAndFinishes() throws Exception {
        // Registers 1000 ms of media with no preparation delay; the shadow player needs this entry
        // to accept the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Speaker speaker = new SpeakerImpl(new MediaPlayer());

        speaker.play(URL, listener);
        ShadowLooper.idleMainLooper();
        // After idling, the first value the observable yields must already say playing.
        assertTrue(speaker.isPlayingObservable().blockingFirst());

        speaker.pause();
        assertTrue(speaker.isPaused());
        assertFalse(speaker.isPlaying());
        speaker.resume();
        // Resuming takes effect only after a wait, so this polls for up to five seconds, idling
        // and sleeping, until the pause flag clears.
        long end = System.currentTimeMillis() + 5_000;
        while (speaker.isPaused() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("resumed after its wait", speaker.isPlaying());

        // Advancing the clock one second passes the 1000 ms end of the media, which fires
        // completion and the "finish" event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("finish"), events);
        assertFalse(speaker.isPlaying());

        speaker.release();
        assertFalse("a released player is not playing", speaker.isPlaying());
    }

    @Test
    public void unreadableFileDescriptorIsReportedAsFailure() throws Exception {
        File file = File.createTempFile("speech", ".mp3", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileInputStream in = new FileInputStream(file)) {
            // Registers an IOException for this descriptor at offset 0 and length 10, so setting
            // the source fails. The failure must reach the listener before the stream closes, with
            // no looper idling.
            ShadowMediaPlayer.addException(DataSource.toDataSource(in.getFD(), 0, 10), new IOException("unreadable"));
            new SpeakerImpl(new MediaPlayer()).play(in.getFD(), 0, 10, listener);
        }
        assertEquals(List.of("failure"), events);
    }
}
