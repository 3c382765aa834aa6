/*
 * Replacement of the Priridex API, which can't be had here, for its three clients
 * (PriridexApiClient, PriridexApiV1, PriridexAPIHelper): on 127.0.0.1, under /api/auth/, with a
 * key it was given as Authorization, it answers POST translate (src, dst, text) with the
 * translation word by word from the WordTable and a new rate token; POST rate_translation
 * (a rate of 1 to 5 for a token it issued, or for the text, translation, src and dst) with {};
 * POST synonym (language, word) with {"synonym": [..]} from synonyms.tsv beside this file. The
 * fields come form-encoded or as a JSON object. A key it was not given gets 401, missing or wrong
 * fields 422, an unknown rate token 404. Point PriridexApiClient at getDomain() (its domain
 * argument), and the others at getBaseUrl() + "api/auth/" through the system property
 * PriridexAPIHelper.SERVER_PROPERTY.
 */
package translation.server;

import localserver.StubHttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PriridexApiServer extends StubHttpServer {
    public static final File DEFAULT_SYNONYMS_FILE = new File("stubs/translation/server/synonyms.tsv");

    private final WordTable table;
    private final Set<String> keys;
    private final Map<String, Integer> ratings = new HashMap<>();
    private final Map<String, List<String>> synonyms = new HashMap<>();

    public PriridexApiServer(WordTable table, File synonymsFile, int port, String... keys) throws IOException {
        super(port);
        this.table = table;
        this.keys = new HashSet<>(Arrays.asList(keys));
        for (String line : Files.readAllLines(synonymsFile.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts.length == 3) {
                synonyms.put(parts[0] + "\t" + parts[1], Arrays.asList(parts[2].split(",")));
            }
        }
    }

    /** The domain for PriridexApiClient; it has no "/" at the end. */
    public String getDomain() {
        return getBaseUrl().substring(0, getBaseUrl().length() - 1);
    }

    /** The rate given to a rate token, or to a translation's original text; null if none. */
    public synchronized Integer getRating(String tokenOrText) {
        return ratings.get(tokenOrText);
    }

    @Override
    protected void handle(Request request) {
        if (!"POST".equals(request.method) || !request.path.startsWith("/api/auth/")) {
            return;
        }
        String method = request.path.substring("/api/auth/".length());
        if (!keys.contains(request.header("Authorization"))) {
            request.reply(401, "{\"message\":\"Unauthenticated.\"}");
        } else if (method.equals("translate")) {
            translate(request, request.field("src"), request.field("dst"), request.field("text"));
        } else if (method.equals("rate_translation")) {
            rate(request, request.field("ticket"), request.field("rate"));
        } else if (method.equals("synonym") && request.field("language") != null && request.field("word") != null) {
            request.reply(200, Collections.singletonMap("synonym", synonyms.getOrDefault(
                    request.field("language") + "\t" + request.field("word").toLowerCase(), new ArrayList<>())));
        } else if (method.equals("synonym")) {
            request.reply(422, "{\"message\":\"The language and word fields are required.\"}");
        }
    }

    private void translate(Request request, String source, String target, String text) {
        if (source == null || target == null || text == null) {
            request.reply(422, "{\"message\":\"The src, dst and text fields are required.\"}");
            return;
        }
        String token = "rate" + (ratings.size() + 1) + "-" + Integer.toHexString(text.hashCode());
        ratings.put(token, null);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("languageSrc", source);
        result.put("languageDst", target);
        result.put("text", text);
        result.put("translation", table.translate(text, source, target));
        result.put("transliteration", table.transliterate(text, source, target));
        result.put("rateToken", token);
        request.reply(200, result);
    }

    private void rate(Request request, String token, String rate) {
        String rated = token != null ? token : request.field("text");
        if (rate == null || !rate.matches("[1-5]")
                || (token == null && (rated == null || request.field("translation") == null
                        || request.field("src") == null || request.field("dst") == null))) {
            request.reply(422, "{\"message\":\"A rate from 1 to 5 and the rated translation are required.\"}");
        } else if (token != null && !ratings.containsKey(token)) {
            request.reply(404, "{\"message\":\"Unknown translation.\"}");
        } else {
            ratings.put(rated, Integer.parseInt(rate));
            request.reply(200, "{}");
        }
    }
}
