// Stand-in for the customer-service SDK: a titled list of choices; a tap closes it and reports the row.
package com.qiyukf.unicorn.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CategoryDialog extends UnicornDialog {
    private final LinearLayout list;
    private UnicornDialog.OnClickListener listener;

    public CategoryDialog(Context context, int gravity) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        getWindow().setGravity(gravity);
    }

    public void setItems(String[] items) {
        list.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView item = new TextView(getContext());
            item.setText(items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                }
            });
            list.addView(item);
        }
    }

    public void setOnClickListener(UnicornDialog.OnClickListener listener) {
        this.listener = listener;
    }
}
