// Stand-in for the customer-service SDK: its options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    /** Category choices also as a dialog: 0 none, 1 centred, other values at the bottom. */
    public int categoryDialogStyle;
}
