// Stand-in for the customer-service SDK: holds the chat theme, if one is set.
package com.qiyukf.unicorn.theme;

import com.qiyukf.unicorn.model.ThemeInfo;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    public ThemeInfo themeConfig;

    public static ConfigManager getInstance() {
        return instance;
    }

    public boolean hasThemeConfig() {
        return themeConfig != null;
    }

    public ThemeInfo getThemeConfig() {
        return themeConfig;
    }
}
