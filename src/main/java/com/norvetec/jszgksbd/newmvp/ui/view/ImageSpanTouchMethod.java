/*
 * Makes ImageSpans in a TextView clickable. A press and release that moves less than 10 pixels on
 * each axis is mapped to a text offset. If an ImageSpan covers that offset, the span is selected,
 * the listener receives the spans and the event is consumed. Any other touch goes to
 * LinkMovementMethod unchanged. One shared instance holds the touch coordinates and the listener,
 * so every TextView using it reports to the same listener.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvetec.jszgksbd.newmvp.bean.TextImgMessageSpan;

/**
 * 解决ImageSpan图片链接问题；
 *
 */
public class ImageSpanTouchMethod extends LinkMovementMethod {
    private static ImageSpanTouchMethod instance;

    public static ImageSpanTouchMethod getInstance() {
        if (instance == null) {
            instance = new ImageSpanTouchMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
            // Example: a press at (100, 50) and a release at (106, 58) differ by 6 and 8, so the
            // touch counts as a tap; a move of 10 pixels on either axis does not.
            if ((Math.abs(downX - upX) < 10) && Math.abs(downY - upY) < 10) {
                //如果按下的xy和松开手时的xy差距大于10，就判定为非点击操作
                upX -= widget.getTotalPaddingLeft();
                upY -= widget.getTotalPaddingTop();

                upX += widget.getScrollX();
                upY += widget.getScrollY();

                // upX and upY are now in layout coordinates, with padding removed and scroll
                // added, which is what getLineForVertical and getOffsetForHorizontal expect.
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(upY);
                int off = layout.getOffsetForHorizontal(line, upX);

                ImageSpan[] link = buffer.getSpans(off, off, ImageSpan.class);
                if (link.length == 0) {
                    return super.onTouchEvent(widget, buffer, event);
                }

                // Only the first span found at the offset is selected, although the listener
                // receives the whole array.
                int start = buffer.getSpanStart(link[0]);
                int end = buffer.getSpanEnd(link[0]);

                Selection.setSelection(buffer, start, end);
                TextImgMessageSpan textImgMessageSpan = new TextImgMessageSpan();
                textImgMessageSpan.setObj(link);
                textImgMessageSpan.setView(widget);

                if (listener != null) {
                    listener.onImageSpanClick(widget, link);
                }

                return true;
            }

        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 根据自己的UI需求修改10的比较值
     */
    int downX;
    int downY;
    int upX;
    int upY;

    private OnImageSpanClickListener listener;

    /**
     * Replaces the single listener for every user of the shared instance. With a null listener,
     * taps on images are still consumed.
     */
    public void setOnImageSpanClickListener(OnImageSpanClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageSpanClickListener {
        void onImageSpanClick(View view, Object[] objs);
    }
}
