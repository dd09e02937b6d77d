// Stand-in for the customer-service SDK: the base of its dialogs.
package com.qiyukf.unicorn.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class UnicornDialog extends Dialog {
    public UnicornDialog(Context context) {
        super(context);
    }

    /** A row of the dialog was tapped. */
    public interface OnClickListener {
        void onClick(int which);
    }
}
