/*
 * Replacement of WordsAPI, which can't be had here: on 127.0.0.1, with a key it was given as
 * X-RapidAPI-Key, it answers GET /words/{word}/synonyms with {"word": .., "synonyms": [..]} from
 * the English rows of synonyms.tsv beside this file (the Priridex replacement's table); a word the
 * table has not got gets 404, a key it was not given 401. Point WordsAPIHelper at getBaseUrl()
 * through the system property WordsAPIHelper.SERVER_PROPERTY.
 */
package translation.server;

import localserver.StubHttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WordsApiServer extends StubHttpServer {
    private final List<String> keys;
    private final Map<String, List<String>> synonyms = new HashMap<>();

    public WordsApiServer(File synonymsFile, int port, String... keys) throws IOException {
        super(port);
        this.keys = Arrays.asList(keys);
        for (String line : Files.readAllLines(synonymsFile.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts.length == 3 && parts[0].equals("en")) {
                synonyms.put(parts[1], Arrays.asList(parts[2].split(",")));
            }
        }
    }

    @Override
    protected void handle(Request request) {
        String[] path = request.path.split("/");
        if (!"GET".equals(request.method) || path.length != 4 || !path[1].equals("words") || !path[3].equals("synonyms")) {
            return;
        }
        String word = path[2].toLowerCase();
        if (!keys.contains(request.header("X-RapidAPI-Key"))) {
            request.reply(401, "{\"message\":\"Invalid API key.\"}");
        } else if (synonyms.containsKey(word)) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("word", word);
            result.put("synonyms", synonyms.get(word));
            request.reply(200, result);
        } else {
            request.reply(404, "{\"success\":false,\"message\":\"word not found\"}");
        }
    }
}
