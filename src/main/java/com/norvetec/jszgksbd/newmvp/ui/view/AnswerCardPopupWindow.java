/*
 * Shows a full-screen answer-card grid in a popup. Each cell is a numbered circle whose background
 * and text color come from its item's getIsRight value and, outside mode 1, from whether the cell
 * is the selected position. The constructor inflates the layout and wires the grid to a nested
 * adapter that starts with no items. show() then stores the selected position, hands the list to
 * the adapter and places the popup at the window's top-left. Cell taps go straight to the caller's
 * listener, and the title's back control dismisses.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;

import java.util.ArrayList;

public class AnswerCardPopupWindow extends PopupWindow {

    private static final String TAG = "AnswerCardPopupWindow=";

    private AnswerCardAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * mode and selectedIndex are static, so every instance and every adapter read whatever a
     * constructor or show() wrote last. Mode 1 colors cells by result; any other value colors them
     * by answered state and selection.
     */
    private static int mode = 1;
    private static int selectedIndex = -1;

    public AnswerCardPopupWindow(Context context, AdapterView.OnItemClickListener listener, int mode) {
        super(context);

        itemClickListener = listener;

        this.mode = mode;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_answer_grid, null, false);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With both sizes MATCH_PARENT there is little outside area anyway; focusable lets the
        // popup take key events such as back.
        setOutsideTouchable(false);
        setFocusable(true);

        initViews(contentView, context);
    }

    private void initViews(View contentView, Context context) {
        TextView titleTv = contentView.findViewById(R.id.commonTitle_title_tv);
        titleTv.setText("题卡");
        contentView.findViewById(R.id.commonTitle_back_tv).setOnClickListener(v -> onBackClick(v));

        GridView gridView = contentView.findViewById(R.id.popupAnswer_gridView);
        // The list starts as null, so getCount() returns 0 and the grid stays empty until show()
        // supplies items.
        adapter = new AnswerCardAdapter(context, null);
        gridView.setAdapter(adapter);
        // The listener receives the tapped position. Since getItem() returns null, the position is
        // the only way to find the item.
        gridView.setOnItemClickListener(itemClickListener);
    }

    private void onBackClick(View v) {
        dismiss();
    }

    public void show(View parentView, ArrayList<AnswerTestItemsBean> items, int selectedPosition) {
        // A call while already showing is ignored entirely, so neither the selection nor the list
        // is refreshed.
        if (isShowing()) return;

        // This is written before setItems, whose notifyDataSetChanged causes the rebinding that
        // reads selectedIndex.
        selectedIndex = selectedPosition;

        adapter.setItems(items);

        showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Binds one numbered cell per AnswerTestItemsBean. Colors are resolved once in the
     * constructor, so binding only applies them. As a static nested class it reads the outer
     * static mode and selectedIndex directly.
     */
    public static class AnswerCardAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<AnswerTestItemsBean> items;
        private int whiteColor, grayColor, greenColor, redColor, yellowColor;

        public AnswerCardAdapter(Context context, ArrayList<AnswerTestItemsBean> items) {
            this.context = context;
            this.items = items;

            whiteColor = context.getResources().getColor(R.color.white);
            grayColor = context.getResources().getColor(R.color.gray_155);
            greenColor = context.getResources().getColor(R.color.green_5_210_160);
            redColor = context.getResources().getColor(R.color.red_255_115_115);
            yellowColor = context.getResources().getColor(R.color.yellow_250_180_0);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnswerCardViewHolder viewHolder;

            // A new cell inflates its layout and keeps its holder in the tag; a recycled cell
            // reuses that holder instead of searching for the view again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_answer_grid, parent, false);
                viewHolder = new AnswerCardViewHolder(convertView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AnswerCardViewHolder) convertView.getTag();
            }

            viewHolder.bind(position);

            return convertView;
        }

        public void setItems(ArrayList<AnswerTestItemsBean> items) {
            this.items = items;
            super.notifyDataSetChanged();
        }

        private class AnswerCardViewHolder {

            private TextView pageText;

            private AnswerCardViewHolder(View convertView) {
                pageText = convertView.findViewById(R.id.itemAnswerGrid_page_tv);
            }

            private void bind(int position) {
                // In mode 1, getIsRight 0 gives circle2 with green text and 1 gives circle3 with
                // red text. -1 or any other value falls back to gray circle1.
                if (mode == 1) {
                    switch (items.get(position).getIsRight()) {
                        case -1:// 未做过
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle1);
                            pageText.setTextColor(grayColor);
                            break;
                        case 0:// 做对了
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle2);
                            pageText.setTextColor(greenColor);
                            break;
                        case 1:// 做错了
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle3);
                            pageText.setTextColor(redColor);
                            break;
                        default:
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle1);
                            pageText.setTextColor(grayColor);
                            break;
                    }
                } else {
                    // Other modes ignore right or wrong. With selectedIndex 3, cell 3 gets white
                    // text on circle1_on if unanswered or on the exam option radio shape if
                    // answered. Other answered cells are yellow circle4, and other unanswered
                    // cells are gray circle1.
                    if (items.get(position).getIsRight() == -1) {// 未做过
                        if (selectedIndex == position) {
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle1_on);
                            pageText.setTextColor(whiteColor);
                        } else {
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle1);
                            pageText.setTextColor(grayColor);
                        }
                    } else {// 做过，不论对错
                        if (selectedIndex == position) {//选中状态
                            pageText.setBackgroundResource(R.drawable.shape_exam_option_radio);
                            pageText.setTextColor(whiteColor);
                        } else {
                            pageText.setBackgroundResource(R.drawable.shape_answer_grid_circle4);
                            pageText.setTextColor(yellowColor);
                        }
                    }
                }

                // Labels are 1-based, so position 0 shows "1".
                pageText.setText(String.valueOf(position + 1));
            }
        }
    }
}
