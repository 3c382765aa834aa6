/*
 * Replacement of Google's Cloud Translation API v2, which can't be had here: on 127.0.0.1 it
 * answers GET /language/translate/v2 (q, target, key, optional source and format) with
 * {"data":{"translations":[{"translatedText": ..}]}}, translated word by word from the WordTable;
 * without a source the detected language comes as "detectedSourceLanguage". The text comes
 * HTML-escaped unless format=text, as Google's default format is html. A key it was not given
 * gets 400, as Google answers an invalid key. Set the system property
 * GoogleTranslateService.SERVER_PROPERTY to getBaseUrl() to point the client at it.
 */
package translation.server;

import localserver.StubHttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GoogleTranslateServer extends StubHttpServer {
    private final WordTable table;
    private final Set<String> keys;

    public GoogleTranslateServer(WordTable table, int port, String... keys) throws IOException {
        super(port);
        this.table = table;
        this.keys = new HashSet<>(Arrays.asList(keys));
    }

    @Override
    protected void handle(Request request) {
        if (!request.path.equals("/language/translate/v2")) {
            return;
        }
        String text = request.field("q");
        String target = request.field("target");
        if (!keys.contains(request.field("key"))) {
            request.reply(400, "{\"error\":{\"code\":400,\"message\":\"API key not valid. Please pass a valid API key.\",\"status\":\"INVALID_ARGUMENT\"}}");
        } else if (text == null || target == null) {
            request.reply(400, "{\"error\":{\"code\":400,\"message\":\"Missing required field.\",\"status\":\"INVALID_ARGUMENT\"}}");
        } else {
            Map<String, String> translation = new LinkedHashMap<>();
            String source = request.field("source");
            if (source == null) {
                source = table.detect(text);
                translation.put("detectedSourceLanguage", source);
            }
            String translated = table.translate(text, source, target);
            translation.put("translatedText", "text".equals(request.field("format")) ? translated
                    : translated.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                            .replace("\"", "&quot;").replace("'", "&#39;"));
            request.reply(200, Collections.singletonMap("data",
                    Collections.singletonMap("translations", Collections.singletonList(translation))));
        }
    }
}
