/*
 * Replacement of Microsoft's speech service and its token host (westeurope), which can't be had
 * here: on 127.0.0.1 it answers POST /sts/v1.0/issueToken with a new token for a subscription key
 * it was given (Ocp-Apim-Subscription-Key), and POST /cognitiveservices/v1 with a bearer token it
 * issued, the MP3 output format and an SSML body with the speech as a generated MP3: a tone as
 * long as the text of the <voice> element takes to say (60 ms a character, 24 kHz mono, 48 kbit/s).
 * Unknown keys and tokens get 401, other requests 400 or 404. Set the system property
 * MicrosoftTranslatorServiceV3.SPEECH_SERVER_PROPERTY to getBaseUrl() to point the client at it.
 */
package microsoftspeech.server;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFormat;

import localserver.StubHttpServer;

public class MicrosoftSpeechServer extends StubHttpServer {
    private static final int RATE = 24000;
    private static final Pattern VOICE = Pattern.compile("<voice name='[^']+'>(.*)</voice>", Pattern.DOTALL);

    private final List<String> keys;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The texts spoken so far, in order. */
    public final List<String> spoken = new java.util.concurrent.CopyOnWriteArrayList<>();

    public MicrosoftSpeechServer(int port, String... subscriptionKeys) throws IOException {
        super(port);
        keys = Arrays.asList(subscriptionKeys);
    }

    @Override
    protected void handle(Request request) {
        if (!"POST".equals(request.method)) {
            request.reply(405, "");
        } else if (request.path.equals("/sts/v1.0/issueToken")) {
            request.reply(401, "");
            if (keys.contains(request.header("Ocp-Apim-Subscription-Key"))) {
                String token = "token-" + UUID.randomUUID();
                tokens.add(token);
                request.replyText(200, token);
            }
        } else if (request.path.equals("/cognitiveservices/v1")) {
            String auth = request.header("Authorization");
            Matcher voice = VOICE.matcher(request.body);
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                request.reply(401, "");
            } else if (!"audio-24khz-48kbitrate-mono-mp3".equals(request.header("X-Microsoft-OutputFormat"))
                    || !voice.find()) {
                request.reply(400, "");
            } else {
                spoken.add(voice.group(1));
                request.replyBytes(200, toneMp3(voice.group(1).length()), "audio/mpeg");
            }
        }
    }

    private static byte[] toneMp3(int characters) {
        int samples = characters * RATE * 60 / 1000;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 330 * i / RATE) * 4000);
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        LameEncoder encoder = new LameEncoder(new AudioFormat(RATE, 16, 1, true, false), 48,
                LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        int chunk = encoder.getPCMBufferSize();
        for (int offset = 0; offset < pcm.length; offset += chunk) {
            out.write(mp3, 0, encoder.encodeBuffer(pcm, offset, Math.min(chunk, pcm.length - offset), mp3));
        }
        out.write(mp3, 0, encoder.encodeFinish(mp3));
        encoder.close();
        return out.toByteArray();
    }

}
