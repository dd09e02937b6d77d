// Stand-in for Android-PickerView (com.bigkoo.pickerview): shows a picker's wheels in a dialog
// with "确定" (BUTTON_POSITIVE, reports the choice) and "取消" (BUTTON_NEGATIVE).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private AlertDialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
    }

    NumberPicker addWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel);
        return wheel;
    }

    /** Called when the user confirms. */
    abstract void returnData();

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setView(wheels)
                    .setPositiveButton("确定", (d, which) -> returnData())
                    .setNegativeButton("取消", null).create();
        }
        dialog.show();
    }
}
