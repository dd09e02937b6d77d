// Stand-in for the customer-service SDK: the app's chat theme.
package com.qiyukf.unicorn.model;

public class ThemeInfo {
    public int backgroundColor;

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
