/*
 * Wraps the Microsoft Translator and speech REST services for Android: it detects a text's
 * language, translates it, and synthesises text into an MP3 file on disk. Each operation first
 * checks a cached bearer token of its own kind (translate or speech). If the token is missing or
 * ten minutes old, it fetches a new one with the subscription key, stores it and its time in
 * instance fields, and calls itself again. Translate and detect go through Retrofit interfaces
 * built in the constructor, while speech posts SSML with its own AsyncHttpClient. The callback
 * methods enqueue requests and answer asynchronously, whereas the public emitter-taking methods
 * block on execute() and report to an RxJava emitter.
 */
package com.zenvafen.helper.translate.microsoft;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.translate.microsoft.model.speech.VoiceWithCode;
import com.zenvafen.helper.translate.microsoft.model.translate.DetectedLanguage;
import com.zenvafen.helper.translate.microsoft.model.translate.TranslateBody;
import com.zenvafen.helper.translate.microsoft.model.translate.TranslateResponse;
import com.zenvafen.helper.translate.microsoft.model.translate.Translation;
import com.zenvafen.helper.translate.microsoft.model.translate.Transliteration;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Token state lives in instance fields, so reusing one instance lets later calls skip the token
 * request; a new instance starts with no tokens and fetches them on first use.
 */
public class MicrosoftTranslatorServiceV3 {

  private static final String TAG = MicrosoftTranslatorServiceV3.class.getName();

  private static final String APPLICATION_NAME = "TextToSpeech2";
  /**
   * Sent as the X-Microsoft-OutputFormat header, so the synthesised file holds MP3 data even
   * though speech() names its target with wavFileDir and wavFileName.
   */
  private static final String AUDIO_FORMAT = "audio-24khz-48kbitrate-mono-mp3";
  private static final String BEARER = "Bearer ";
  private static final String APPLICATION_JSON = "application/json";
  /**
   * Retrofit base URLs must end with "/", so the method paths (issueToken, translate, detect) are
   * resolved beneath them. The system property "microsofttranslator.server" (a base URL ending in
   * "/") points translation, detection and their token at another server, e.g. the local
   * replacement in stubs/, which serves the token under "sts/v1.0/".
   */
  public static final String SERVER_PROPERTY = "microsofttranslator.server";
  private static final String TRANSLATE_BASE_URL = "https://api.cognitive.microsofttranslator.com/";
  private static final String AUTHENTICATION_TO_TRANSLATE_BASE_URL =
      "https://api.cognitive.microsoft.com/sts/v1.0/";
  /**
   * The speech token comes from the same regional host as SPEECH_URL. The translate token comes
   * from the global endpoint, so the two tokens are kept apart. The system property
   * "microsoftspeech.server" (a base URL ending in "/") points both at another server, e.g. the
   * local replacement in stubs/, which serves them under "sts/v1.0/" and "cognitiveservices/v1".
   */
  public static final String SPEECH_SERVER_PROPERTY = "microsoftspeech.server";
  private static final String AUTHENTICATION_TO_SPEECH_BASE_URL =
      "https://westeurope.api.cognitive.microsoft.com/sts/v1.0/";
  private static final String SPEECH_URL =
      "https://westeurope.tts.speech.microsoft.com/cognitiveservices/v1";
  private static final String SPEECH_CONTENT_TYPE = "application/ssml+xml";

  private static final String HEADER_AUTHORIZATION = "Authorization";
  private static final String HEADER_MICROSOFT_OUTPUT_FORMAT = "X-Microsoft-OutputFormat";
  private static final String HEADER_USER_AGENT = "User-Agent";
  private static final String HEADER_CONTENT_TYPE = "Content-Type";
  private static final String HEADER_CONTENT_LENGTH = "Content-Length";
  private static final String HEADER_OCP_APIM_SUBSCRIPTION = "Ocp-Apim-Subscription-Key";
  private static final String METHOD_ISSUE_TOKEN = "issueToken";
  private static final String METHOD_TRANSLATE = "translate";
  private static final String METHOD_DETECT = "detect";
  private static final String PARAM_API_VERSION = "api-version";
  private static final String PARAM_FROM = "from";
  private static final String PARAM_TO = "to";
  private static final String PARAM_SCRIPT = "toScript";
  private static final String VALUE_API_VERSION = "3.0";
  private static final String VALUE_SCRIPT_LATN = "latn";

  /**
   * Token lifetime in minutes, compared against whole elapsed minutes, so a token is reused for up
   * to 9 minutes 59 seconds and refetched from the tenth minute on.
   */
  private static final long TOKEN_VALID_TIME = 10;
  /**
   * The enqueued callbacks accept only this exact status, while the blocking methods use
   * isSuccessful(), which accepts any 2xx code.
   */
  private static final int RESPONSE_OK = 200;

  /**
   * Used to read the voice list resource, to resolve the output audio file, and for the speech
   * HTTP request.
   */
  private Context context;

  private String appTokenToTranslate;
  private String appTokenToSpeech;
  /**
   * Wall-clock milliseconds when each token was stored; they only matter once the matching
   * has-token flag is true.
   */
  private long appTokenToTranslateTime;
  private long appTokenToSpeechTime;

  /**
   * These flags start false and are set true on the first successful token response, and nothing
   * sets them back, so after that only the token's age triggers a refetch.
   */
  private boolean hasTokenToTranslate = false;
  private boolean hasTokenToSpeech = false;

  /**
   * Translate and detect share one Retrofit; each token endpoint needs its own because the base
   * URLs differ.
   */
  private Retrofit retrofitTranslate;
  private Retrofit retrofitAuthenticationToTranslate;
  private Retrofit retrofitAuthenticationToSpeech;

  public MicrosoftTranslatorServiceV3(Context context) {
    this.context = context;

    // All three Retrofit instances share this client, so its BASIC logging and its 40 s connect
    // and 60 s read timeouts apply to every token, translate and detect request; the speech POST
    // uses a separate AsyncHttpClient.
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    // Lenient parsing lets the Gson converter accept loosely formed JSON in responses.
    Gson gson = new GsonBuilder().setLenient().create();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .connectTimeout(40, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build();

    String server = System.getProperty(SERVER_PROPERTY);
    retrofitAuthenticationToTranslate = new Retrofit.Builder()
        .baseUrl(server == null ? AUTHENTICATION_TO_TRANSLATE_BASE_URL : server + "sts/v1.0/").client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build();

    // The speech property is read here only for the token URL; speech() reads it again on every
    // call to pick the synthesis URL.
    String speechServer = System.getProperty(SPEECH_SERVER_PROPERTY);
    retrofitAuthenticationToSpeech = new Retrofit.Builder()
        .baseUrl(speechServer == null ? AUTHENTICATION_TO_SPEECH_BASE_URL : speechServer + "sts/v1.0/").client(client)
        .addConverterFactory(GsonConverterFactory.create(gson)).build();

    retrofitTranslate = new Retrofit.Builder().baseUrl(server == null ? TRANSLATE_BASE_URL : server)
        .client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
  }

  /**
   * Builds the SSML body. Only the text is trimmed and HTML-encoded, so an input of " a<b "
   * becomes "a&lt;b" and cannot break the XML; the language and voice name are inserted as given
   * inside single quotes.
   */
  private String getXml(String language, String languageToneCode,
                        String value) {
    return "<speak version='1.0' xmlns='http://www.w3.org/2001/10/synthesis'"
        + " xml:lang='" + language + "'><voice name='" + languageToneCode + "'>"
        + TextUtils.htmlEncode(value.trim()) + "</voice></speak>";
  }

  /**
   * Completion hook for the enqueued token requests. onSuccess fires only after the token fields
   * have been updated, so the caller can safely retry its operation.
   */
  private interface RequestTokenCallback {
    void onSuccess();

    void onFailed();
  }

  /**
   * The two token interfaces have the same shape so that each can be created on its own Retrofit;
   * the "issueToken" path resolves under that instance's base URL.
   */
  public interface RequestTokenToTranslateService {

    @POST(METHOD_ISSUE_TOKEN) Call<Object> issueToken(
        @retrofit2.http.Header(HEADER_OCP_APIM_SUBSCRIPTION) String subscriptionKey);
  }

  public interface RequestTokenToSpeechService {

    @POST(METHOD_ISSUE_TOKEN) Call<Object> issueToken(
        @retrofit2.http.Header(HEADER_OCP_APIM_SUBSCRIPTION) String subscriptionKey);
  }

  /**
   * Both calls send "Bearer <token>" in the Authorization header, explicit Content-Type and
   * Content-Length headers, api-version 3.0 as a query parameter, and the TranslateBody list as a
   * JSON array. Retrofit leaves out query parameters whose value is null, which is how translate()
   * omits from or toScript.
   */
  public interface TranslateService {

    @POST(METHOD_TRANSLATE) Call<List<TranslateResponse>> translate(
        @retrofit2.http.Header(HEADER_AUTHORIZATION) String token,
        @retrofit2.http.Header(HEADER_CONTENT_TYPE) String contentType,
        @retrofit2.http.Header(HEADER_CONTENT_LENGTH) String contentLength,
        @Query(PARAM_API_VERSION) String apiVersion,
        @Query(PARAM_FROM) String fromLanguage, @Query(PARAM_TO) String toLanguage,
        @Query(PARAM_SCRIPT) String toScript,
        @Body List<TranslateBody> translateBodyList
    );

    @POST(METHOD_DETECT) Call<List<DetectedLanguage>> detect(
        @retrofit2.http.Header(HEADER_AUTHORIZATION) String token,
        @retrofit2.http.Header(HEADER_CONTENT_TYPE) String contentType,
        @retrofit2.http.Header(HEADER_CONTENT_LENGTH) String contentLength,
        @Query(PARAM_API_VERSION) String apiVersion, @Body List<TranslateBody> translateBodyList);
  }

  /**
   * Example: with the token stored 599,999 ms ago, toMinutes gives 9 and the token is still used;
   * at 600,000 ms it gives 10 and a refetch is needed.
   */
  private boolean isTokenToTranslateNotValid() {
    return !hasTokenToTranslate || TimeUnit.MILLISECONDS.toMinutes(
        System.currentTimeMillis() - appTokenToTranslateTime) >= TOKEN_VALID_TIME ;
  }

  /**
   * Same rule as the translate check, applied to the separate speech token and its timestamp.
   */
  private boolean isTokenToSpeechNotValid() {
    return !hasTokenToSpeech || TimeUnit.MILLISECONDS.toMinutes(
        System.currentTimeMillis() - appTokenToSpeechTime) >= TOKEN_VALID_TIME;
  }

  /**
   * Blocks the calling thread on execute(), so it must not run on the Android main thread.
   * Transport exceptions escape through the throws clause rather than the emitter; any 2xx status
   * with a non-null body completes and stores the token, and anything else is emitted as an error.
   */
  public void requestTokenToTranslateCompletable(String subscriptionKey, CompletableEmitter completableSubscriber) throws Exception {
    retrofit2.Response<Object> response =  retrofitAuthenticationToTranslate.create(RequestTokenToTranslateService.class)
            .issueToken(subscriptionKey).execute();
    if (response.isSuccessful() && (response.body() != null)) {
      appTokenToTranslate = response.body().toString();
      appTokenToTranslateTime = System.currentTimeMillis();
      hasTokenToTranslate = true;

      completableSubscriber.onComplete();
    } else {
      completableSubscriber.onError(new Exception("Error al obtener el token de acceso a MicrosoftTranslator ("+response.code()+": "+response.message()+")"));
    }
  }

  /**
   * Asynchronous form of the token request. A network failure and a non-200 or empty response both
   * end in callback.onFailed(), and the token fields change only on success.
   */
  private void requestTokenToTranslate(String subscriptionKey,
                                       RequestTokenCallback callback) {
    retrofit2.Callback<Object> responseCallback = new retrofit2.Callback<Object>() {
      @Override
      public void onFailure(Call<Object> call, @Nonnull Throwable t) {
        Log.e(TAG, "Error al tratar de obtener el token de autenticacion.", t);
        callback.onFailed();
      }

      @Override public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.code() == RESPONSE_OK && response.body() != null) {
          appTokenToTranslate = response.body().toString();
          appTokenToTranslateTime = System.currentTimeMillis();
          hasTokenToTranslate = true;
          callback.onSuccess();
        } else {
          Log.w(TAG, "No se ha obtenido el token de autenticacion. Codigo: " + response.code());
          callback.onFailed();
        }
      }
    };

    retrofitAuthenticationToTranslate.create(RequestTokenToTranslateService.class).issueToken(subscriptionKey)
        .enqueue(responseCallback);
  }

  /**
   * Creating the Completable does not contact the server; the work happens when it is subscribed,
   * through a RequestTokenOnSubscribe given this instance and the key.
   */
  private Completable requestTokenToTranslateRx(String subscriptionKey) {
    return Completable.create(new RequestTokenOnSubscribe(this, subscriptionKey));
  }

  /**
   * onSuccess receives the language codes exactly as the caller passed them, not the shortened
   * forms sent to the server, plus the translated text and a transliteration that is "" when none
   * came back.
   */
  public interface TranslationCallback {
    void onSuccess(String fromLanguageCode, String fromText, String toLanguageCode, String toText,
        String transliteration);

    void onFailed();
  }

  public interface DetectLanguageCallback {
    void onSuccess(String language);

    void onFailed();
  }

  /**
   * When the token is stale it fetches one and calls itself again; the second call finds a fresh
   * token, so the recursion goes only one level deep. The callback fails on a non-200 status, an
   * empty list, or a missing or empty language, and otherwise receives the first result's
   * language.
   */
  public void detectLanguage(final String subscriptionKey, final String text,
                             final DetectLanguageCallback callback) {
    if (isTokenToTranslateNotValid()) {
      requestTokenToTranslate(subscriptionKey, new RequestTokenCallback() {
        @Override
        public void onSuccess() {
          detectLanguage(subscriptionKey, text, callback);
        }

        @Override
        public void onFailed() {
          callback.onFailed();
        }
      });
      return;
    }

    String auth = BEARER + appTokenToTranslate;
    List<TranslateBody> translateBodyList = new ArrayList<>();
    translateBodyList.add(new TranslateBody(text));
    long contentLength = translateBodyList.toString().length();
    Call<List<DetectedLanguage>> call = retrofitTranslate.create(TranslateService.class)
        .detect(auth, APPLICATION_JSON, String.valueOf(contentLength), VALUE_API_VERSION,
            translateBodyList);
    call.enqueue(new retrofit2.Callback<List<DetectedLanguage>>() {
      @Override
      public void onFailure(Call<List<DetectedLanguage>> call, @Nonnull Throwable t) {
        Log.e(TAG, "Error al detectar el idioma: " + t.getMessage());
        callback.onFailed();
      }

      @Override
      public void onResponse(Call<List<DetectedLanguage>> call,
                             @Nonnull retrofit2.Response<List<DetectedLanguage>> response) {
        if (response.code() != RESPONSE_OK) {
          Log.w(TAG, "Respuesta incorrecta. Codigo: " + response.code());
          callback.onFailed();
          return;
        }
        List<DetectedLanguage> detectedLanguageList = response.body();
        if (detectedLanguageList == null || detectedLanguageList.size() == 0) {
          Log.w(TAG, "No se ha obtenido respuesta");
          callback.onFailed();
          return;
        }
        // Only one text is sent, so only the first entry of the response is read.
        DetectedLanguage detectedLanguage = detectedLanguageList.get(0);
        if (detectedLanguage == null || detectedLanguage.getLanguage() == null
            || detectedLanguage.getLanguage().length() == 0) {
          Log.w(TAG, "No se ha obtenido idioma");
          callback.onFailed();
          return;
        }
        callback.onSuccess(detectedLanguage.getLanguage());
      }
    });
  }

  /**
   * On subscription it checks the cached token, fetches a new one only if the check says it is
   * invalid, and then runs detection. The detection Single is created while the chain is built,
   * but Single.create defers its work until subscription, so detection always follows the token
   * step.
   */
  public Single<String> detectLanguageRx(String subscriptionKey, String text) {
    return isTokenToTranslateNotValidRx()
            .flatMapCompletable(tokenNotValid -> {
              if (tokenNotValid) {
                return requestTokenToTranslateRx(subscriptionKey);
              } else {
                return Completable.complete();
              }
            })
            .andThen(innerDetectLanguageRx(text));
  }

  /**
   * Uses the cached token without checking it, so a valid token must already exist, as
   * detectLanguageRx ensures. It blocks on execute(). Unlike detectLanguage, it emits an empty
   * language string as a success and accepts any 2xx status.
   */
  public void detectLanguageSingle(String text, SingleEmitter<String> singleEmitter) throws Exception {
    String auth = BEARER + appTokenToTranslate;
    List<TranslateBody> translateBodyList = new ArrayList<>();
    translateBodyList.add(new TranslateBody(text));
    long contentLength = translateBodyList.toString().length();

    retrofit2.Response<List<DetectedLanguage>> response = retrofitTranslate.create(TranslateService.class)
            .detect(auth, APPLICATION_JSON, String.valueOf(contentLength), VALUE_API_VERSION,
                    translateBodyList).execute();

    if (response.isSuccessful()) {
      List<DetectedLanguage> detectedLanguageList = response.body();
      if (detectedLanguageList == null || detectedLanguageList.isEmpty()) {
        singleEmitter.onError(new Exception("Microsoft detection language ha devuelto una respuesta desconocida"));
        return;
      }
      DetectedLanguage detectedLanguage = detectedLanguageList.get(0);
      if (detectedLanguage == null || detectedLanguage.getLanguage() == null) {
        singleEmitter.onError(new Exception("Microsoft detected language ha devuelve una respuesta corrupta"));
        return;
      }
      singleEmitter.onSuccess(detectedLanguage.getLanguage());
    } else {
      singleEmitter.onError(new Exception("Microsoft detection language error (" + response.code() + ": " + response.message() + ")"));
    }
  }

  private Single<String> innerDetectLanguageRx(String text) {
    return Single.create(new InnerDetectLanguageOnSubscribe(this, text));
  }

  private Single<Boolean> isTokenToTranslateNotValidRx() {
    return Single.create(new IsTokenNotValidOnSubscribe(this));
  }

  /**
   * Emits the current token state without any network call.
   */
  public void isTokenToTranslateNotValidSingle(SingleEmitter<Boolean> singleEmitter) throws Exception {
    singleEmitter.onSuccess(isTokenToTranslateNotValid());
  }

  /**
   * Shortens both language codes, may ask for a Latin transliteration, detects the source language
   * first when it ends up empty, and then enqueues a single-text translation.
   */
  public void translate(final String subscriptionKey, final String fromText,
                        final String fromLanguageCode, final String to,
                        final TranslationCallback callback) {
    if (isTokenToTranslateNotValid()) {
      requestTokenToTranslate(subscriptionKey, new RequestTokenCallback() {
        @Override
        public void onSuccess() {
          translate(subscriptionKey, fromText, fromLanguageCode, to, callback);
        }

        @Override
        public void onFailed() {
          if (callback != null) {
            callback.onFailed();
          }
        }
      });
      return;
    }

    // Example: "pt_BR" becomes "pt-BR" and then "pt"; "in_ID" becomes "in" and then "id", because
    // Java locales report Indonesian as "in".
    String fromLanguage = fromLanguageCode.replace("_", "-");
    if (fromLanguage.contains("-")) {
      fromLanguage = fromLanguage.split("-")[0];
    }
    if (fromLanguage.equals("in")) {
      fromLanguage = "id";
    }
    // The target code gets the same shortening, so "zh_CN" is sent as "zh".
    String toLanguageUrl = to.replace("_", "-");
    if (toLanguageUrl.contains("-")) {
      toLanguageUrl = toLanguageUrl.split("-")[0];
    }
    if (toLanguageUrl.equals("in")) {
      toLanguageUrl = "id";
    }
    String toScript = null;

    // Single words get a Latin-script transliteration unless the target is one of these languages
    final String[] toScripts = {"bg", "el", "fa", "ru", "uk", "ur", "ko", "yue"};
    List<String> asList = Arrays.asList(toScripts);
    // StringTokenizer splits on whitespace: "hola" is one token and gets toScript=latn, while
    // "hola mundo" (two tokens) or "" (zero) leave toScript null.
    if (!asList.contains(toLanguageUrl) && (new StringTokenizer(fromText).countTokens() == 1)) {
      toScript = VALUE_SCRIPT_LATN;
    }

    String auth = BEARER + appTokenToTranslate;
    // An empty source code, or one that starts with "_" such as "_es" (which yields ""), triggers
    // detection. The detected language is then passed back into translate() and becomes the
    // fromLanguageCode reported to the callback; a detection failure ends in onFailed.
    if (fromLanguage.equals("")) {
      DetectLanguageCallback detectLanguageCallback = new DetectLanguageCallback() {
        @Override
        public void onSuccess(String language) {
          translate(subscriptionKey, fromText, language, to, callback);
        }

        @Override
        public void onFailed() {
          if (callback != null) {
            callback.onFailed();
          }
        }
      };
      detectLanguage(subscriptionKey, fromText, detectLanguageCallback);
      return;
    }
    List<TranslateBody> translateBodyList = new ArrayList<>();
    translateBodyList.add(new TranslateBody(fromText));
    long contentLength = translateBodyList.toString().length();

    Call<List<TranslateResponse>> call = retrofitTranslate.create(TranslateService.class)
        .translate(auth, APPLICATION_JSON, String.valueOf(contentLength), VALUE_API_VERSION,
            fromLanguage, toLanguageUrl, toScript,
            translateBodyList);
    call.enqueue(new retrofit2.Callback<List<TranslateResponse>>() {
      @Override
      public void onFailure(Call<List<TranslateResponse>> call, @Nonnull Throwable t) {
        Log.e(TAG, "Error al obtener la traduccion", t);
        callback.onFailed();
      }

      @Override
      public void onResponse(Call<List<TranslateResponse>> call,
                             @Nonnull retrofit2.Response<List<TranslateResponse>> response) {
        if (response.code() != RESPONSE_OK) {
          Log.w(TAG, "Respuesta incorrecta. Codigo: " + response.code());
          callback.onFailed();
          return;
        }
        List<TranslateResponse> translateResponseList = response.body();
        if (translateResponseList == null || translateResponseList.size() == 0) {
          Log.w(TAG, "No se ha obtenido respuesta");
          callback.onFailed();
          return;
        }
        // A single text was sent, so the first response and its first translation are taken.
        TranslateResponse translateResponse = translateResponseList.get(0);
        List<Translation> translations = translateResponse.getTranslations();
        if (translations == null || translations.size() == 0) {
          Log.w(TAG, "No se ha obtenido traduccion");
          callback.onFailed();
          return;
        }
        Translation translation = translations.get(0);
        Transliteration transliteration = translation.getTransliteration();
        callback.onSuccess(fromLanguageCode, fromText, to, translation.getText(),
            transliteration != null ? transliteration.getText() : "");
      }
    });
  }

  /**
   * Parses the voice array resource on every call. Each item is split on ";" and needs at least
   * three fields: the first is the lookup code, and the second and third build the VoiceWithCode.
   * For a duplicate code, the later entry replaces the earlier one. The method returns null when
   * no entry matches.
   */
  public VoiceWithCode getMicrosoftVoice(String language) {
    HashMap<String, VoiceWithCode> microsoftVoicesWithRegionsCodes =
        new HashMap<String, VoiceWithCode>();

    ArrayList<String> asList = new ArrayList<String>(
        Arrays.asList(context.getResources().getStringArray(
            com.zenvafen.helper.R.array.microsoft_voices_with_regions_codes)));

    for (String voiceRegionCodePlusVoiceName : asList) {
      String[] splitString = voiceRegionCodePlusVoiceName.split(";");
      microsoftVoicesWithRegionsCodes.put(splitString[0],
          new VoiceWithCode(splitString[1], splitString[2]));
    }

    // The key is looked up with "_" turned into "-", so "es_ES" matches an entry keyed "es-ES".
    return microsoftVoicesWithRegionsCodes.get(language.replace("_", "-"));
  }

  public interface SpeechCallback {
    void onSuccess(File file);

    void onError(Throwable throwable);
  }

  /**
   * Fetches the speech token if needed and calls itself again, maps the language to a configured
   * voice, posts SSML, and moves the downloaded audio to wavFileDir/wavFileName before reporting
   * the resulting File.
   */
  public void speech(final String subscriptionKey, final String languageCode,
                     final String text, final String wavFileDir, final String wavFileName,
                     final SpeechCallback callback) {
    if (isTokenToSpeechNotValid()) {
      RequestTokenCallback responseCallback = new RequestTokenCallback() {
        @Override
        public void onSuccess() {
          speech(subscriptionKey, languageCode, text, wavFileDir, wavFileName, callback);
        }

        @Override
        public void onFailed() {
          callback.onError(new Exception("No se ha podido obtener el token de autenticacion"));
        }
      };
      requestTokenToSpeech(subscriptionKey, responseCallback);
      return;
    }

    // Only whole codes are remapped: "in" becomes "id" and "iw" becomes "he", while "in_ID"
    // becomes "in-ID" and is left as it is by these checks.
    String microsoftLanguageCode = languageCode.replace("_", "-");
    if (microsoftLanguageCode.equals("in")) {
      microsoftLanguageCode = "id";
    }
    if (microsoftLanguageCode.equals("iw")) {
      microsoftLanguageCode = "he";
    }
    // An unknown language fails here without any network request.
    VoiceWithCode microsoftVoice = getMicrosoftVoice(microsoftLanguageCode);
    if (microsoftVoice == null) {
      callback.onError(new Exception("No se reconoce el idioma de destino"));
      return;
    }
    String auth = BEARER + appTokenToSpeech;
    // The loopj arguments are fixNoHttpResponseException=false, HTTP port 80 and HTTPS port 443. A
    // new client is built on each call, so the headers added below apply only to this request.
    AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    client.addHeader(HEADER_AUTHORIZATION, auth);
    client.addHeader(HEADER_MICROSOFT_OUTPUT_FORMAT, AUDIO_FORMAT);
    client.addHeader(HEADER_USER_AGENT, APPLICATION_NAME);

    String xml =
        getXml(microsoftVoice.getLang(), microsoftVoice.getName(), text);
    // The SSML is sent as a UTF-8 entity so that non-ASCII text reaches the service intact.
    StringEntity entity = new StringEntity(xml, "UTF-8");
    String speechServer = System.getProperty(SPEECH_SERVER_PROPERTY);
    // The synthesis URL is the regional endpoint unless the speech server property is set, in
    // which case "cognitiveservices/v1" is appended to it.
    client.post(context, speechServer == null ? SPEECH_URL : speechServer + "cognitiveservices/v1", entity, SPEECH_CONTENT_TYPE, new FileAsyncHttpResponseHandler(
        context) {

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, File file) {
        Log.d(TAG, "Speech onSuccess: " + statusCode);
        if (statusCode == RESPONSE_OK) {
          if (callback != null) {
            File wavFile = FilesUtil.getFile(context, wavFileDir, wavFileName);
            if (FilesUtil.moveFile(file, wavFile)) {
              callback.onSuccess(wavFile);
            } else {
              callback.onError(new Exception("No se ha podido mover el audio"));
            }
          }
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        Log.w(TAG, "Speech onFailure: " + statusCode);
        Log.e(TAG, "Error al descargar el fichero: " + throwable.getMessage());
        if (file.delete()) {
          Log.i(TAG, "Eliminado fichero existente");
        }
        if (callback != null) {
          callback.onError(throwable);
        }
      }

      @Override
      public void onRetry(int retryNo) {
      }

      @Override
      public boolean getUseSynchronousMode() {
        return false;
      }
    });
  }

  /**
   * Mirrors requestTokenToTranslate but uses the speech Retrofit and the speech fields, so the two
   * tokens and their timestamps never overwrite each other.
   */
  private void requestTokenToSpeech(final String subscriptionKey,
                                    RequestTokenCallback callback) {
    retrofit2.Callback<Object> responseCallback = new retrofit2.Callback<Object>() {
      @Override
      public void onFailure(Call<Object> call, @Nonnull Throwable t) {
        Log.e(TAG, "Error al tratar de obtener el token de autenticacion.", t);
        callback.onFailed();
      }

      @Override public void onResponse(Call<Object> call, @Nonnull Response<Object> response) {
        if (response.code() == RESPONSE_OK && response.body() != null) {
          appTokenToSpeech = response.body().toString();
          appTokenToSpeechTime = System.currentTimeMillis();
          hasTokenToSpeech = true;
          callback.onSuccess();
        } else {
          Log.w(TAG, "No se ha obtenido el token de autenticacion. Codigo: " + response.code());
          callback.onFailed();
        }
      }
    };

    retrofitAuthenticationToSpeech.create(RequestTokenToSpeechService.class).issueToken(subscriptionKey)
        .enqueue(responseCallback);
  }
}
