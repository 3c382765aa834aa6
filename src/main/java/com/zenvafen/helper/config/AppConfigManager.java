package com.zenvafen.helper.config;

import java.util.Map;

/**
 * Holds the app's remote configuration: AppConfigService hands it the downloaded JSON.
 */
public interface AppConfigManager {

    boolean isAppConfigReady();

    Map<String, String> getApisKeys();

    boolean usePriridexTranslations();

    void setAppConfig(String json);
}
