/*
 * Fetches the remote config by trying the sources in the order given to the constructor, one
 * asynchronous request at a time. A network failure, a non-2xx status or a body the manager
 * rejects moves on to the next index. Running past the last source reports failure. Each download
 * ends in exactly one callback call, and with no sources onFailure runs at once on the caller's
 * thread.
 */
package com.zallario.pdf.editor.reader.config;

import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Downloads the config JSON from each source in turn until one gives a config the manager
 * accepts. The callback runs on OkHttp's thread.
 */
public class AppConfigServiceImpl implements AppConfigService {

    private final AppConfigClientParameters[] sources;
    /**
     * One client serves every request made by this instance.
     */
    private final OkHttpClient client = new OkHttpClient();

    public AppConfigServiceImpl(AppConfigClientParameters... sources) {
        this.sources = sources;
    }

    @Override
    public void downloadAppConfig(AppConfigManager manager, AppConfigCallback callback) {
        download(0, manager, callback);
    }

    private void download(final int source, final AppConfigManager manager, final AppConfigCallback callback) {
        // This is reached after the last source fails, or at once when there are no sources. For
        // example, with two sources, indices 0 and 1 are tried, and index 2 ends here.
        if (source == sources.length) {
            callback.onFailure();
            return;
        }
        Request request = new Request.Builder().url(sources[source].getUrl()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e);
                download(source + 1, manager, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try-with-resources block closes the response whether the body was read or an
                // exception was thrown.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " from " + call.request().url());
                    }
                    // The manager takes the raw body. If it throws, that source counts as unusable
                    // and the next one is tried.
                    manager.setAppConfig(r.body().string());
                } catch (Exception e) {
                    // An unreachable, failing or unreadable source passes on to the next one.
                    Timber.e(e);
                    download(source + 1, manager, callback);
                    return;
                }
                // This call sits outside the try, so an exception from onSuccess is not taken as a
                // source failure and does not start another download.
                callback.onSuccess();
            }
        });
    }
}
