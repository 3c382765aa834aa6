/*
 * Replacement of Naver's Papago translation API, which can't be had here: on 127.0.0.1 it
 * answers POST /v1/papago/n2mt (source, target, text; X-Naver-Client-Id and
 * X-Naver-Client-Secret) with {"message":{"result":{"srcLangType", "tarLangType",
 * "translatedText"}}}, translated word by word from the WordTable. A client id and secret it was
 * not given get 401. Set the system property NaverTranslateService.SERVER_PROPERTY to
 * getBaseUrl() to point the client at it.
 */
package translation.server;

import localserver.StubHttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class NaverTranslateServer extends StubHttpServer {
    private final WordTable table;
    private final String clientId;
    private final String clientSecret;

    public NaverTranslateServer(WordTable table, int port, String clientId, String clientSecret) throws IOException {
        super(port);
        this.table = table;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    protected void handle(Request request) {
        if (!"POST".equals(request.method) || !request.path.equals("/v1/papago/n2mt")) {
            return;
        }
        String source = request.field("source");
        String target = request.field("target");
        String text = request.field("text");
        if (!clientId.equals(request.header("X-Naver-Client-Id"))
                || !clientSecret.equals(request.header("X-Naver-Client-Secret"))) {
            request.reply(401, "{\"errorMessage\":\"Authentication failed.\",\"errorCode\":\"024\"}");
        } else if (source == null || target == null || text == null) {
            request.reply(400, "{\"errorMessage\":\"Missing parameter.\",\"errorCode\":\"N2MT01\"}");
        } else {
            Map<String, String> result = new LinkedHashMap<>();
            result.put("srcLangType", source);
            result.put("tarLangType", target);
            result.put("translatedText", table.translate(text, source, target));
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("@type", "response");
            message.put("result", result);
            request.reply(200, Collections.singletonMap("message", message));
        }
    }
}
