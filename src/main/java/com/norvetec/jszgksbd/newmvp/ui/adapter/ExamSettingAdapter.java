/*
 * Drives an exam-setup ListView in one of three modes: 1 lists chapters that can be ticked, 2
 * lists question types with a count to ask, and 3 lists question types with a score each. The
 * constructor casts the data to the list for its mode and sizes the state arrays: cptChecked for
 * mode 1, numbers and inputs otherwise. Each row holder writes edits into inputs through a text
 * watcher keyed by its current position. That lets readNumbers collect values for rows scrolled
 * away, and buildChildCptArray turns ticked chapters into a JSON array.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCptBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingTypeBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class ExamSettingAdapter extends BaseAdapter {

    private static final String LOG_TAG = "ExamSettingAdapter=";
    private ArrayList<ExamSettingCptBean> cptList;
    private ArrayList<ExamSettingTypeBean> typeList;

    private Activity activity;
    private int mode;
    /**
     * Holds one entry per chapter: 0 means ticked and -1 means unticked. A new array starts at all
     * 0, so every chapter begins ticked.
     */
    private int[] cptChecked;
    /**
     * Filled by readNumbers from inputs; null in mode 1.
     */
    private int[] numbers;
    /**
     * Holds the last text seen in each row's input, by position; an entry stays null until its row
     * is bound or edited.
     */
    private String[] inputs;

    public ExamSettingAdapter(Activity activity, Object data, int mode) {
        this.activity = activity;
        this.mode = mode;
        if (mode == 1) {
            this.cptList = (ArrayList<ExamSettingCptBean>) data;
            cptChecked = new int[cptList.size()];
        } else {
            this.typeList = (ArrayList<ExamSettingTypeBean>) data;
            numbers = new int[typeList.size()];
            inputs = new String[typeList.size()];
        }
    }

    /**
     * Reads the number last typed into each row, whether or not the row is attached. A row never
     * shown counts as 0. Empty text also counts as 0.
     */
    public int[] readNumbers(ListView l) {
        // For example, stored inputs {"10", null, ""} give numbers {10, 0, 0}.
        for (int i = 0; i < l.getCount(); i++) {
            String numberStr = inputs[i];
            numbers[i] = numberStr == null || numberStr.length() == 0 ? 0 : Integer.parseInt(numberStr);
        }
        // Returns the adapter's own array, so the same object reflects each later readNumbers
        // call.
        return numbers;
    }

    /**
     * For each ticked chapter (value 0), appends all its child ids in list order. For example,
     * ticked chapters with children [1,2] and [4], plus an unticked one with [3], give [1,2,4].
     * Returns null instead of an empty array when nothing ends up in it.
     */
    public JSONArray buildChildCptArray() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < cptChecked.length; i++) {
            if (cptChecked[i] == 0) {//选中状态
                for (int cpt : cptList.get(i).getChildCpt()) {
                    jsonArray.put(cpt);
                }
            }
        }
        return jsonArray.length() <= 0 ? null : jsonArray;
    }

    @Override
    public int getCount() {
        return mode == 1 ? cptList.size() : typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamSettingHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_exam_setting, parent, false);
            holder = new ExamSettingHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ExamSettingHolder) convertView.getTag();
        holder.bind(position);
        return convertView;
    }

    /**
     * numbers and the stored inputs are resized to the new list.
     */
    public void setTypeList(ArrayList<ExamSettingTypeBean> typeList) {
        this.typeList = typeList;
        // Arrays.copyOf keeps entries whose index is still in range and pads new slots with 0 and
        // null. Growing from 3 to 5 types leaves inputs[3] and inputs[4] null, so those rows show
        // their default when first bound; shrinking drops trailing entries.
        numbers = Arrays.copyOf(numbers, typeList.size());
        inputs = Arrays.copyOf(inputs, typeList.size());
        super.notifyDataSetChanged();
    }

    public class ExamSettingHolder {
        private ImageView iconView;
        private TextView titleView, numberHint;
        private EditText numberInput;
        private int position;

        private ExamSettingHolder(View view) {
            iconView = view.findViewById(R.id.examSetting_cptIcon_iv);
            titleView = view.findViewById(R.id.examSetting_title_tv);
            numberInput = view.findViewById(R.id.examSetting_number_et);
            numberHint = view.findViewById(R.id.examSetting_number_tv);
            // The watcher is added once per inflated view and reads the holder's position field at
            // each edit, so it follows whichever row the view is currently bound to.
            numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // inputs is null in mode 1, where the field carries no value.
                    if (inputs != null)
                        inputs[position] = s.toString();
                    // In mode 2, a count above the type's available questions is replaced by that
                    // maximum. Typing 45 with 30 available sets "30", which fires this watcher
                    // again and stores "30", then stops because 30 is not above 30.
                    if (mode == 2 && s.length() > 0) {
                        int count = typeList.get(position).getTestCount();
                        if (Integer.parseInt(s.toString()) > count) {
                            numberInput.setText(String.valueOf(count));
                        }
                    }
                }
            });
        }

        private void bind(int position) {
            // Must be set before the setText calls below, because setText fires the watcher, which
            // stores the text under this position.
            this.position = position;
            switch (mode) {
                case 1:// 知识点
                    iconView.setVisibility(View.VISIBLE);
                    titleView.setText(cptList.get(position).getCptName());
                    if (cptChecked[position] == 0)
                        iconView.setBackgroundResource(R.drawable.shape_red_dot);
                    else
                        iconView.setBackgroundResource(R.drawable.shape_exam_setting_bg);
                    break;
                case 2:// 题型数量
                    numberInput.setVisibility(View.VISIBLE);
                    numberHint.setVisibility(View.VISIBLE);
                    ExamSettingTypeBean typeBean = typeList.get(position);
                    // The title is the style name with the available count in brackets, so a type
                    // named Single with 30 questions reads "Single(30)".
                    String str = typeBean.getStyleName()
                            .concat("(")
                            .concat(String.valueOf(typeBean.getTestCount()))
                            .concat(")");
                    // When no text is stored, the default 5 set next passes through the watcher
                    // into inputs. A row once shown therefore counts as 5 in readNumbers.
                    titleView.setText(str);
                    // Shows the text stored for this position, or 5 when none has been stored.
                    numberInput.setText(inputs[position] != null ? inputs[position] : "5");
                    break;
                case 3:// 题型分值
                    numberInput.setVisibility(View.VISIBLE);
                    numberHint.setVisibility(View.VISIBLE);
                    ExamSettingTypeBean typeBean1 = typeList.get(position);
                    // As in mode 2, the default score set next is also written into inputs by the
                    // watcher.
                    titleView.setText(typeBean1.getStyleName());
                    // Shows the text stored for this position, or the type's default score.
                    numberInput.setText(inputs[position] != null ? inputs[position]
                            : String.valueOf(typeBean1.getScore()));
                    // Only mode 3 overrides the hint text; mode 2 keeps the hint the layout
                    // defines.
                    numberHint.setText("分");
                    break;
            }
        }

        /**
         * Flips the bound chapter between 0 (ticked) and -1 and updates the icon directly, without
         * calling notifyDataSetChanged.
         */
        public void toggleChecked() {
            if (cptChecked[position] == 0) {
                cptChecked[position] = -1;
                iconView.setBackgroundResource(R.drawable.shape_exam_setting_bg);
            } else {
                cptChecked[position] = 0;
                iconView.setBackgroundResource(R.drawable.shape_red_dot);
            }
        }

    }
}
