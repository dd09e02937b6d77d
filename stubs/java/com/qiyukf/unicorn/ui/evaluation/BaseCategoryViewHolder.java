// Stand-in for the customer-service SDK: the base of the choice bubbles: a title, a subtitle and one row
// per item; a tap on a row selects its item.
package com.qiyukf.unicorn.ui.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;

import java.util.List;

public abstract class BaseCategoryViewHolder<T> extends MsgViewHolderBase {
    protected TextView titleView, subtitleView;
    protected LinearLayout itemsLayout;

    @Override
    protected void bindContentView() {
        if (itemsLayout == null) {
            view.addView(titleView = new TextView(context));
            view.addView(subtitleView = new TextView(context));
            view.addView(itemsLayout = new LinearLayout(context));
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        titleView.setText(getTitle());
        String subtitle = getSubtitle();
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        itemsLayout.removeAllViews();
        if (!hasItems()) {
            return;
        }
        for (final T item : getItems()) {
            TextView row = new TextView(context);
            setItemText(row, item);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(item);
                }
            });
            itemsLayout.addView(row);
        }
    }

    protected abstract void setItemText(TextView textView, T item);

    protected abstract void onItemSelected(T item);

    protected abstract String getTitle();

    protected abstract String getSubtitle();

    protected abstract List<T> getItems();

    protected abstract boolean hasItems();
}
