/*
 * Sends one text to Google's v2 translate endpoint with an async HTTP client and reports the
 * outcome through a listener. Callers set the package name and signing certificate first, because
 * they travel as request headers on every call. The translate method trims language tags to their
 * base code and leaves out an empty source so the server detects it. It then parses the first
 * translation from the JSON reply.
 */
package com.zenvafen.helper.translate.google;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleTranslateService {

    /** A base URL ending in "/" that points the service at another server, e.g. the local replacement in stubs/. */
    public static final String SERVER_PROPERTY = "googletranslate.server";
    private static final String SERVER = "https://translation.googleapis.com/";
    private static final String END_POINT = "language/translate/v2";

    private static final String TAG = GoogleTranslateService.class.getName();

    private String packageName;

    private String signature;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public interface GoogleTranslateListener {
        void onSuccess(String detectedLanguage, String translation);
        void onFailure();
    }

    public void translate(String key, String from, String to, String sentence, final GoogleTranslateListener callback){

        // Tags such as "pt_BR" or "pt-BR" become "pt": underscores turn into hyphens, and only the
        // part before the first hyphen is kept.
        from = from.replace("_","-");
        if(from.contains("-")) from = from.split("-")[0];
        to = to.replace("_","-");
        if(to.contains("-")) to = to.split("-")[0];

        Log.i(TAG, "Vamos a traducir con Google:\n\tOrigen:\t" + from + "\n\tDestino:\t" + to + "\n\tTexto:\t" + sentence);

        RequestParams params = new RequestParams();
        params.put("q", sentence);
        params.put("target", to);
        params.put("key", key);
        // Plain text in and out; the default, html, would return quotes and "&" as entities.
        params.put("format", "text");
        // An empty source is left out so that the server detects the language, and the reply's
        // detectedSourceLanguage is then reported instead of from.
        if(!from.equals("")) params.put("source", from);

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("X-Android-Package", packageName);
        client.addHeader("X-Android-Cert", signature);

        // A final copy is needed because from is reassigned above, and the anonymous handler can
        // only capture effectively final locals.
        final String fromLanguage = from;

        // The base URL comes from the system property when it is set, and from the public server
        // otherwise.
        client.get(System.getProperty(SERVER_PROPERTY, SERVER) + END_POINT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(responseBody != null){
                    try {
                        Log.d("translation",new String(responseBody));
                        // Only the first entry of data.translations is read, and a missing key
                        // throws JSONException, which leads to onFailure.
                        JSONObject translations = (JSONObject) new JSONObject(new String(responseBody)).getJSONObject("data").getJSONArray("translations").get(0);
                        if(translations != null){
                            if(fromLanguage.equals("")){
                                callback.onSuccess(translations.getString("detectedSourceLanguage"),translations.getString("translatedText"));
                            } else{
                                String translatedText = translations.getString("translatedText");
                                Log.i(TAG, "Texto traducido: " + translatedText);
                                callback.onSuccess(fromLanguage, translatedText);
                            }
                        } else{
                            callback.onFailure();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                        callback.onFailure();
                    }
                } else{
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport errors and non-2xx responses arrive here, and their status and body
                // are ignored.
                error.printStackTrace();
                callback.onFailure();
            }
        });
    }


}
