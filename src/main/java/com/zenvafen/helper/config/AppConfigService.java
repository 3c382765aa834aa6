package com.zenvafen.helper.config;

/**
 * Downloads the app's configuration and gives it to an AppConfigManager.
 */
public interface AppConfigService {

    /**
     * Calls callback.onSuccess() once manager holds the downloaded config, onFailure() otherwise.
     */
    void downloadAppConfig(AppConfigManager manager, AppConfigCallback callback);

    interface AppConfigCallback {
        void onSuccess();

        void onFailure();
    }
}
