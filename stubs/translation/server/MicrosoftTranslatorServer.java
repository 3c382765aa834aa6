/*
 * Replacement of Microsoft Translator v3 and its token service, which can't be had here: on
 * 127.0.0.1 it answers POST /sts/v1.0/issueToken (Ocp-Apim-Subscription-Key) with a new access
 * token, and, for a token it issued (Authorization: Bearer ..) and api-version=3.0,
 * POST /translate?from&to[&toScript=latn] and POST /detect with the Translator v3 JSON for each
 * [{"Text": ..}] of the body, translated word by word from the WordTable (transliteration from
 * its "xx-Latn" column). A key it was not given, or a token it did not issue, gets 401. Set the
 * system property MicrosoftTranslatorServiceV3.SERVER_PROPERTY to getBaseUrl() to point the
 * client at it.
 */
package translation.server;

import localserver.StubHttpServer;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MicrosoftTranslatorServer extends StubHttpServer {
    private final WordTable table;
    private final Set<String> keys;
    private final Set<String> tokens = new HashSet<>();

    public MicrosoftTranslatorServer(WordTable table, int port, String... keys) throws IOException {
        super(port);
        this.table = table;
        this.keys = new HashSet<>(Arrays.asList(keys));
    }

    @Override
    protected void handle(Request request) {
        if (!"POST".equals(request.method)) {
            return;
        }
        if (request.path.equals("/sts/v1.0/issueToken")) {
            if (keys.contains(request.header("Ocp-Apim-Subscription-Key"))) {
                String token = "token" + (tokens.size() + 1);
                tokens.add(token);
                request.replyText(200, token);
            } else {
                request.reply(401, "{\"error\":{\"code\":\"401\",\"message\":\"Access denied due to invalid subscription key.\"}}");
            }
        } else if (request.path.equals("/translate") || request.path.equals("/detect")) {
            String authorization = String.valueOf(request.header("Authorization"));
            if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
                request.reply(401, "{\"error\":{\"code\":401000,\"message\":\"The request is not authorized because credentials are missing or invalid.\"}}");
            } else if (!"3.0".equals(request.field("api-version"))) {
                request.reply(400, "{\"error\":{\"code\":400021,\"message\":\"The API version parameter is missing or invalid.\"}}");
            } else {
                List<Map<String, String>> texts = GSON.fromJson(request.body,
                        new TypeToken<List<Map<String, String>>>() { }.getType());
                List<Object> results = new ArrayList<>();
                for (Map<String, String> element : texts) {
                    results.add(request.path.equals("/detect") ? detect(element.get("Text"))
                            : translate(element.get("Text"), request.field("from"), request.field("to"),
                                    request.field("toScript")));
                }
                request.reply(200, results);
            }
        }
    }

    private Map<String, Object> detect(String text) {
        Map<String, Object> detected = new LinkedHashMap<>();
        detected.put("language", table.detect(text));
        detected.put("score", 1.0);
        return detected;
    }

    private Map<String, Object> translate(String text, String from, String to, String toScript) {
        String source = from == null ? table.detect(text) : from;
        Map<String, Object> translation = new LinkedHashMap<>();
        translation.put("text", table.translate(text, source, to));
        translation.put("to", to);
        if ("latn".equalsIgnoreCase(toScript)) {
            Map<String, String> transliteration = new LinkedHashMap<>();
            transliteration.put("script", "Latn");
            transliteration.put("text", table.transliterate(text, source, to));
            translation.put("transliteration", transliteration);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("translations", java.util.Collections.singletonList(translation));
        if (from == null) {
            result.put("detectedLanguage", detect(text));
        }
        return result;
    }
}
