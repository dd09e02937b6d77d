// Stand-in for the customer-service SDK: the options it was started with.
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.YSFOptions;

public class UnicornConfigHolder {
    private static final YSFOptions options = new YSFOptions();

    public static YSFOptions getOptions() {
        return options;
    }
}
