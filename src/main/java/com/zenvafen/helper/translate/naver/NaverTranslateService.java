package com.zenvafen.helper.translate.naver;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Naver's Papago translation (POST source, target, text with the client id and secret as
 * headers). The system property "naver.server" (a base URL ending in "/") points it at another
 * server, e.g. the local replacement in stubs/.
 */
public class NaverTranslateService {

    public static final String SERVER_PROPERTY = "naver.server";
    private static final String SERVER = "https://openapi.naver.com/";
    private static final String END_POINT = "v1/papago/n2mt";

    private static final String TAG = NaverTranslateService.class.getName();

    private String clientId;

    private String clientSecret;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public interface NaverTranslateServiceListener {
        void onSuccess(String langFrom, String langTo, String translatedText);

        void onFailure();
    }

    /**
     * Papago's code for a language: the language alone, except Chinese, which keeps its script
     * ("zh-CN", "zh-TW"); "in", Java's old code for Indonesian, becomes "id".
     */
    public static String naverCode(String code) {
        String[] parts = code.replace("_", "-").split("-");
        if (parts[0].equals("zh")) {
            String upper = code.toUpperCase(Locale.ROOT);
            return upper.contains("TW") || upper.contains("HANT") || upper.contains("HK") ? "zh-TW" : "zh-CN";
        }
        return parts[0].equals("in") ? "id" : parts[0];
    }

    /**
     * The result arrives later through the listener; HTTP errors and unreadable answers end in
     * onFailure.
     */
    public void translate(String from, String to, String text, final NaverTranslateServiceListener listener) {
        RequestParams params = new RequestParams();
        params.put("source", naverCode(from));
        params.put("target", naverCode(to));
        params.put("text", text);

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("X-Naver-Client-Id", clientId);
        client.addHeader("X-Naver-Client-Secret", clientSecret);
        client.post(System.getProperty(SERVER_PROPERTY, SERVER) + END_POINT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject result = new JSONObject(new String(responseBody, StandardCharsets.UTF_8))
                            .getJSONObject("message").getJSONObject("result");
                    listener.onSuccess(result.getString("srcLangType"), result.getString("tarLangType"),
                            result.getString("translatedText"));
                } catch (JSONException | NullPointerException e) {
                    Log.e(TAG, "Respuesta de Naver no reconocida", e);
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w(TAG, "Error al traducir con Naver: " + statusCode);
                listener.onFailure();
            }
        });
    }
}
