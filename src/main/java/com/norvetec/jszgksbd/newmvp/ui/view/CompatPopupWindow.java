/*
 * PopupWindow whose drop-down placement limits the popup's height to the room below the anchor on
 * Android 7.0 and later. showAsDropDown measures from the anchor's bottom to the content height
 * that RomUtils reports for the activity. It then either shows the popup as sized or shrinks it to
 * fit first. showAsDropDownCompat picks the gravity overload when the platform has it.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.RomUtils;

public class CompatPopupWindow extends PopupWindow{
    private static final String TAG = "CompatPopupWindow";

    public CompatPopupWindow(Context context) {
        super(context);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // WRAP_CONTENT heights are left alone; only fixed or MATCH_PARENT heights are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            //兼容7.0及以上系统
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int screenHeight = RomUtils.getRealContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int offsetY = location[1];//获取在整个屏幕内的绝对坐标
                // For example, a content height of 1920 with the anchor's top at 300 and an anchor
                // height of 120 gives bottomSize 1500.
                int bottomSize = screenHeight - offsetY - anchor.getHeight();
                Logger.logError(TAG, "maxHeight" + bottomSize);
                // In that example, a positive height below 1500 is kept. Anything else, such as
                // MATCH_PARENT (-1) or 1600, is replaced by 1500.
                if (getHeight() > 0 && getHeight() < bottomSize) {//popupView实际高度小于计算出来的菜单还剩下的高度时
                    showAsDropDownCompat(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(bottomSize); //当完全显示不下时，强制设置高度
                    showAsDropDownCompat(anchor, xoff, yoff, gravity);
                }
            } else {
                showAsDropDownCompat(anchor, xoff, yoff, gravity);
            }
        } else {
            showAsDropDownCompat(anchor, xoff, yoff, gravity);
        }
    }

    private void showAsDropDownCompat(View anchor, int xoff, int yoff, int gravity) {
        // The four-argument showAsDropDown exists from API 19; older versions drop the gravity.
        if (Build.VERSION.SDK_INT > 18) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
