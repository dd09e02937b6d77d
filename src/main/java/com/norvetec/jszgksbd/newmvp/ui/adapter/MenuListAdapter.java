/*
 * Backs a ListView of menu rows whose titles come from a string array that the constructor picks
 * by mode. The mode also chooses the icons, the highlighted row and the row with a wide divider.
 * getView reuses item_fragment_upmy views through ItemHolder, whose bind styles each row by mode
 * and fills the right-hand text from contents by position. setContents swaps that text and redraws
 * the list.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表适配器
 */

public class MenuListAdapter extends BaseAdapter {
    private static final String LOG_TAG = "MyAdapter=";

    private Context context;

    /**
     * -1 matches no row, so there is no wide divider or highlight unless a mode sets one.
     */
    private int dividerPosition = -1;
    private int selectedPosition = -1;

    /**
     * Fixed at construction: titles and icons are never reloaded, so a login change in mode 1
     * needs a new adapter.
     */
    private int mode;

    /**
     * Set only in mode 4: 30dp in pixels, for example 90 at a display density of 3.0.
     */
    private int iconSize;

    private String[] titles;
    private int[] iconResIds;
    private List<String> contents;


    public MenuListAdapter(Context context, int mode, List<String> contents) {

        this.context = context;
        this.mode = mode;
        this.contents = contents;

        switch (mode) {
            case 0:
                titles = context.getResources().getStringArray(R.array.UpMyItem);
                // bind reads iconResIds[position], so this array needs an entry for each title in
                // the order shown.
                iconResIds = new int[]{R.drawable.ic_upmy_res1, R.drawable.ic_upmy_res2, R.drawable.ic_upmy_res3,
                        R.drawable.ic_upmy_res7, R.drawable.ic_upmy_res4, R.drawable.ic_upmy_res5, R.drawable.ic_upmy_res6};
                break;
            case 1:
                titles = context.getResources().getStringArray(R.array.SettingItem);
                boolean loggedIn = UserInfoManager.getInstance(context).isLoggedIn();
                if (loggedIn){
                    // Logged-in users see every setting, with the wide divider on row index 5.
                    dividerPosition = 5;
                }else {
                    // Guests lose the first and last titles: copying length-2 items from index 1
                    // turns 8 titles into indexes 1 to 6, six rows, with no divider.
                    String[] temp = new String[titles.length-2];
                    System.arraycopy(titles,1,temp,0,titles.length-2);
                    titles = temp;
                }
                break;
            case 2:
                titles = context.getResources().getStringArray(R.array.PersonalInfoItem);
                // Row 4 gets the wide divider, and row 0 has the highlight color.
                dividerPosition = 4;
                selectedPosition = 0;
                break;
            case 3:
                titles = context.getResources().getStringArray(R.array.AboutUsItem);
                // Row 1 is highlighted, and bind hides the more icon in this mode.
                this.selectedPosition = 1;
                break;
            case 4:
                iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
                titles = context.getResources().getStringArray(R.array.AnswerResultItem);
                iconResIds = new int[]{R.drawable.ic_answer_review_wrong,
                        R.drawable.ic_answer_review_collection, R.drawable.ic_answer_review_note};
                break;
            case 5:
                titles = context.getResources().getStringArray(R.array.AccountNumber);
               selectedPosition = 0;
                break;
        }
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is offered; rows are addressed by position into titles.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder;

        // A new view gets an ItemHolder stored as its tag; a reused view gets its holder back from
        // that tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_upmy, parent, false);

            holder = new ItemHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }


        holder.bind(position);
        return convertView;
    }

    public class ItemHolder {

        private View wideDivider;
        private ImageView   icon;
        private TextView    title;
        private TextView    content;
        private View        upMyDivider;
        private ImageView   redDot;
        private ImageView   moreIcon;


        private ItemHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.itemUpMy_icon_iv);
            title = (TextView) view.findViewById(R.id.itemUpMy_title_tv);
            content = (TextView) view.findViewById(R.id.itemUpMy_content_tv);
            upMyDivider = view.findViewById(R.id.itemUpMy_upMyDivider);
            wideDivider = view.findViewById(R.id.itemUpMy_wideDivider);
            redDot = view.findViewById(R.id.itemUpMy_item_redDot_iv);
            moreIcon = view.findViewById(R.id.itemUpMy_moreIc_iv);
        }

        public void bind(int position){
            title.setText(titles[position]);

            switch (mode) {
                case 0:
                    // One adapter keeps one mode, so a reused row is always rebound under the same
                    // mode, and views set visible here never need resetting.
                    icon.setVisibility(View.VISIBLE);
                    upMyDivider.setVisibility(View.VISIBLE);
                    icon.setImageResource(iconResIds[position]);
                    // In this mode contents lists titles to flag: a row gets the red dot when its
                    // title text is in contents, and null contents shows no dots.
                    if (contents!=null&&contents.contains(titles[position]))
                        redDot.setVisibility(View.VISIBLE);
                    else redDot.setVisibility(View.GONE);
                    break;

                case 4:
                    icon.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    layoutParams.width = iconSize;
                    layoutParams.height = iconSize;
                    icon.setLayoutParams(layoutParams);
                    icon.setImageResource(iconResIds[position]);

                    // Here contents is per-row text by position and must be non-null; a short list
                    // or a null entry leaves the text empty.
                    if (contents.size() > position && contents.get(position) != null) {
                        content.setText(contents.get(position));
                    } else {
                        content.setText("");
                    }
                    break;

                default:
                    // This branch serves modes 1, 2, 3 and 5.
                    if (mode == 3)
                        moreIcon.setVisibility(View.GONE);
                    // Only selectedPosition gets the blue text; every other row is gray.
                    if (position != selectedPosition)
                        content.setTextColor(context.getResources().getColor(R.color.gray_155));
                    else content.setTextColor(context.getResources().getColor(R.color.blue_90_185_255));
                    if (position != dividerPosition)
                        wideDivider.setVisibility(View.GONE);
                    else wideDivider.setVisibility(View.VISIBLE);
                    // Mode 2 shows "未填写" for a missing entry; the other modes show empty text.
                    if (contents.size() > position && contents.get(position) != null) {
                        content.setText(contents.get(position));
                    } else if (mode == 2) {
                        content.setText("未填写");
                    } else
                        content.setText("");
                    break;
            }


        }
    }

    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
        notifyDataSetChanged();
    }

}
