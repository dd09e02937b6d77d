/*
 * Edits a profile list whose rows 0 to 8 are filled by the presenter through showTags. Each tap on
 * a row opens one of four editors chosen by row position: an inline text editor for rows 0, 6 and
 * 7, a bottom popup list for rows 1, 3, 4 and 5, a date picker for row 2 and a year picker for row
 * 8. Every editor writes its result into itemValues at the row's index and rebinds only that row's
 * visible holder instead of reloading the list. Back first closes the inline editor. On a later
 * press it either finishes, if no rows were ever loaded, or hands the chosen date to the presenter
 * once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.AbstractBaseActivity;
import com.norvetec.jszgksbd.newmvp.contract.PersonalInfoContract;
import com.norvetec.jszgksbd.newmvp.presenter.PersonalInfoPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.MenuListAdapter;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalInfoActivity extends AbstractBaseActivity implements PersonalInfoContract.PersonalInfoView {
    private static final String TAG = "PersonalInfoActivity=";
    @BindView(R.id.commonTitle_back_tv)
    TextView back_tv;
    @BindView(R.id.commonTitle_title_tv)
    TextView title_tv;
    @BindView(R.id.personalInfo_listView)
    ListView listView;

    @BindView(R.id.personalInfo_input_ll)
    LinearLayout input_ll;
    @BindView(R.id.personalInfo_inputEdit_tv)
    TextView inputEdit_tv;
    @BindView(R.id.personalInfo_inputEdit_et)
    EditText inputEdit_et;
    @BindView(R.id.personalInfo_inputSave_btn)
    Button inputSave_btn;
    @BindView(R.id.personalInfo_inputClean_iv)
    ImageView inputClean_iv;

    @BindView(R.id.personalInfo_parent_fl)
    FrameLayout parent_fl;

    /**
     * This is the row index the popup is editing; the option tapped inside the popup is a separate
     * index, used only in onPopupItemSelected.
     */
    private int itemPosition;//PopupPicker当前选择的position
    /**
     * The save button reads this to know which itemValues entry to overwrite.
     */
    private int currentRow;//InputEditor当前是第几项

    private MenuListAdapter adapter;
    /**
     * Only the row 2 date is kept here; it stays null until one is picked, and onBackAction passes
     * it to the presenter either way.
     */
    private Date selectedDate;
    private PersonalInfoPresenter presenter;
    private PopupWindow popupWindow;
    private TextView popupTitle;
    /**
     * Holds the list reference handed to the adapter in showTags; it is null until then, which
     * onBackAction treats as nothing loaded.
     */
    private List<String> itemValues;//所显示的条目值。
    /**
     * Backing list of popupAdapter, cleared and refilled for each popup row.
     */
    private ArrayList<String> popupItems;
    private ArrayAdapter<String> popupAdapter;
    /**
     * Built on the first year-picker open and reused afterwards.
     */
    OptionsPickerView<Integer> optionsPicker;
    /**
     * Years 1950 to 2025 inclusive, 76 entries, so index i is year 1950 + i.
     */
    private List<Integer> years;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalInfoPresenter(this);
        title_tv.setText(getString(R.string.personal_info));
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
        //设置输入框事件
        inputEdit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the field has text. The clear icon uses INVISIBLE
                // rather than GONE, so it keeps its space in the row when hidden.
                if (s.length() > 0) {
                    inputSave_btn.setEnabled(true);
                    inputClean_iv.setVisibility(View.VISIBLE);
                } else {
                    inputSave_btn.setEnabled(false);
                    inputClean_iv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Maps the tapped row position to its editor; positions outside 0 to 8 do nothing.
     */
    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                showInputEditor(position);
                break;
            case 1:
                showPopupPicker(position);
                break;
            case 2:
                showDatePicker(position);
                break;
            case 3:
                showPopupPicker(position);
                break;
            case 4:
                showPopupPicker(position);
                break;
            case 5:
                showPopupPicker(position);
                break;
            case 6:
                showInputEditor(position);
                break;
            case 7:
                showInputEditor(position);
                break;
            case 8:
                showOptionsPicker(position);
                break;
        }
    }

    @Override
    public void showTags(List<String> tags) {
        // Stores the list the editors write into and replaces the list adapter on each call.
        itemValues = tags;
        adapter = new MenuListAdapter(this, 2, tags);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the inline editor over the list for rows 0, 6 and 7, using the row's hint as both the
     * screen title and the field label; any other position would leave the hint null. currentRow
     * is the row the save button later writes back to.
     */
    private void showInputEditor(int position) {
        currentRow = position;
        input_ll.setVisibility(View.VISIBLE);
        String hint = null;
        switch (position) {
            case 0:
                hint = "输入昵称";
                break;
            case 6:
                hint = "毕业学校";
                break;
            case 7:
                hint = "所学专业";
                break;
        }
        // A null value is shown as an empty field. The setText call also runs the watcher, so Save
        // starts disabled for an empty value and enabled otherwise.
        if (itemValues.get(position) == null) {
            inputEdit_et.setText("");
        } else {
            inputEdit_et.setText(itemValues.get(position));
        }
        title_tv.setText(hint);
        inputEdit_tv.setText(hint);
    }

    /**
     * Lazily builds one PopupWindow and one adapter and reuses both; each call only clears and
     * refills the option list and sets the title for the tapped row.
     */
    private void showPopupPicker(int position) {
        itemPosition = position;
        //处理数据
        if (popupItems == null) {
            popupItems = new ArrayList<>();
            popupAdapter = new ArrayAdapter<>(this, R.layout.common_textview, popupItems);
        } else {
            // Clearing stops the options of a previous row, e.g. the two from row 1, from piling
            // up under the six of row 5.
            popupItems.clear();
        }
        //创建PopupWindow
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
            View popupView = LayoutInflater.from(context).inflate(R.layout.popup_bottom_personal_info, null, false);
            popupTitle = (TextView) popupView.findViewById(R.id.popupBottomPersonal_title_tv);
            popupView.findViewById(R.id.popupBottomPersonal_cancel_tv).setOnClickListener(v -> dismissPopup(v));
            ListView popupListView = popupView.findViewById(R.id.popupBottomPersonal_listView);
            popupListView.setAdapter(popupAdapter);
            popupListView.setOnItemClickListener(
                    (parent, view, position1, id) -> onPopupItemSelected(popupListView, parent, view, position1, id));

            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // Outside touches and the cancel text both dismiss the window, and every dismissal
            // runs onPopupDismissed, which undoes the dimming.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setAnimationStyle(R.style.BottomPopupWindowAnimation);
            popupWindow.setContentView(popupView);
            popupWindow.setOnDismissListener(() -> onPopupDismissed());
        }
        switch (position) {
            case 1:
                popupTitle.setText("性别");
                popupItems.add("男");
                popupItems.add("女");
                break;
            case 3:
                popupTitle.setText("在校/在职");
                popupItems.add("在校");
                popupItems.add("在职");
                popupItems.add("其他");
                break;
            case 4:
                popupTitle.setText("是否愿意兼职?");
                popupItems.add("愿意");
                popupItems.add("不愿意");
                break;
            case 5:
                popupTitle.setText("最高学历");
                popupItems.add("博士");
                popupItems.add("硕士");
                popupItems.add("本科");
                popupItems.add("大专");
                popupItems.add("中专");
                popupItems.add("其他");
                break;
        }
        // The adapter is notified after the refill so the reused list shows the new options; the
        // window is then dimmed to half and the popup is anchored to the bottom of parent_fl.
        popupAdapter.notifyDataSetChanged();
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(parent_fl, Gravity.BOTTOM, 0, 0);
    }

    //PopupPicker的取消事件
    private void dismissPopup(View v) {
        popupWindow.dismiss();
    }

    /**
     * position is the tapped option, e.g. 1 stores popupItems.get(1) into row itemPosition.
     */
    private void onPopupItemSelected(ListView l, AdapterView<?> parent, View view, int position, long id) {
        itemValues.set(itemPosition, popupItems.get(position));
        Logger.logInfo(TAG, itemValues.get(itemPosition));
        // getChildAt takes an index among on-screen rows, so the adapter position is offset by the
        // first visible one, e.g. row 4 with row 2 at the top is child 2; the edited row is
        // assumed to still be on screen.
        MenuListAdapter.ItemHolder holder = (MenuListAdapter.ItemHolder) listView.getChildAt(itemPosition - listView.getFirstVisiblePosition()).getTag();
        holder.bind(itemPosition);
        popupWindow.dismiss();
    }

    private void onPopupDismissed() {
        setWindowAlpha(1f);
    }

    //设置窗口透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void showDatePicker(int position) {
        // Each call builds a new picker whose listener captures position, which onItemClicked
        // always passes as 2.
        new TimePickerBuilder(this, (date, v) -> onDateSelected(position, date, v)).build().show();
    }

    private void onDateSelected(int position, Date date, View v) {
        if (position == 2) {
            selectedDate = date;
        }
        // The presenter turns the Date into the row's display text.
        itemValues.set(position, presenter.formatDate(date));
        MenuListAdapter.ItemHolder holder = (MenuListAdapter.ItemHolder) listView.getChildAt(position - listView.getFirstVisiblePosition()).getTag();
        holder.bind(position);
    }

    private void showOptionsPicker(int position) {
        // The picker and its listener are created once, so the position captured there comes from
        // the first call; only row 8 reaches this method.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onOptionSelected(position, options1, options2, options3, v)).build();
            if (years == null) {
                years = new ArrayList<>();
                for (int i = 1950; i < 2026; i++) {
                    years.add(i);
                }
            }
            optionsPicker.setPicker(years);
            //默认选中2019年
            optionsPicker.setSelectOptions(69);
        }
        optionsPicker.show();
    }

    private void onOptionSelected(int position, int option1, int option2, int option3, View v) {
        // option1 is the wheel index, so index 69 stores the text 2019.
        itemValues.set(position, String.valueOf(years.get(option1)));
        MenuListAdapter.ItemHolder holder = (MenuListAdapter.ItemHolder) listView.getChildAt(position - listView.getFirstVisiblePosition()).getTag();
        holder.bind(position);
    }

    @OnClick({R.id.commonTitle_back_tv, R.id.personalInfo_inputClean_iv, R.id.personalInfo_inputSave_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_back_tv:
                onBackAction();
                break;
            case R.id.personalInfo_inputSave_btn:
                // Writes the edited text to the row opened by showInputEditor. onBackAction then
                // sees the editor still visible and only closes it.
                itemValues.set(currentRow, inputEdit_et.getText().toString());
                MenuListAdapter.ItemHolder holder = (MenuListAdapter.ItemHolder) listView.getChildAt(currentRow - listView.getFirstVisiblePosition()).getTag();
                holder.bind(currentRow);
                hideKeyboard();
                onBackAction();
                break;
            case R.id.personalInfo_inputClean_iv:
                inputEdit_et.setText("");
                break;
        }
    }

    /**
     * With the inline editor open, this only closes the editor and restores the title. With no
     * rows loaded, it finishes the activity. Otherwise the back_tv tag records that
     * presenter.setDate has been called, so the call happens once and later presses do nothing
     * here.
     */
    private void onBackAction() {
        if (input_ll.getVisibility() == View.VISIBLE) {
            input_ll.setVisibility(View.GONE);
            title_tv.setText(getString(R.string.personal_info));
        } else if (itemValues == null) {
            finish();
        } else if (back_tv.getTag() == null) {
            back_tv.setTag(1);
            presenter.setDate(selectedDate);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key acts only through onBackAction.
        onBackAction();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case hiding the keyboard is skipped.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit_et.getWindowToken(), 0);
        }
    }

}
