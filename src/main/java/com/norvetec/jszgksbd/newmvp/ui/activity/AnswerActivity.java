package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.presenter.AnswerPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerPagerAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerCardPopupWindow;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerNoteDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerSettingDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerTipsPopupWindow;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Practice screen for the questions of a chapter or past paper (FROM 题库/历年真题, cptID), an
 * update set (试题更新, VersionID) or one feedback item (试题反馈, data). Each answer is sent when
 * given (choice questions) or when its page is left (multiple choice, fill-in, essay); the bottom
 * bar holds favourite, note, answer sheet, view answers, text size and the score screen. Returns
 * RESULT_OK once the backend has stored an answer.
 */
public class AnswerActivity extends BaseActivity implements View.OnClickListener {

    /** Answered with one tap, so sent at once. */
    private static final List<String> SINGLE_CHOICE = Arrays.asList("ATEST", "BTEST", "A3TEST", "PDTEST");

    private ViewPager viewPager;
    private TextView favText, noteText, browseText;
    private AnswerPresenter presenter;
    private AnswerPagerAdapter adapter;
    private ArrayList<AnswerTestItemsBean> items = new ArrayList<>();
    /** The answer the backend holds for each page ("" for none, null when a save failed), so only changes are sent. */
    private String[] saved = new String[0];
    private int current = -1;
    private AnswerTestItemsBean savingItem, favItem;
    private AnswerCardPopupWindow sheetWindow;
    private AnswerNoteDialog noteDialog;
    private AnswerSettingDialog settingDialog;
    private boolean browseMode;
    /** Question text size in sp from the ANSWER_TEXT_SIZE setting; 0 keeps the layout's sizes. */
    private int textSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        Intent intent = getIntent();
        String from = intent.getStringExtra("FROM");
        String title = intent.getStringExtra("title");
        setTitle(title != null ? title : from);
        viewPager = findViewById(R.id.answer_viewPager);
        favText = findViewById(R.id.answer_fav_tv);
        noteText = findViewById(R.id.answer_note_tv);
        browseText = findViewById(R.id.answer_browse_tv);
        for (int id : new int[]{R.id.answer_fav_tv, R.id.answer_note_tv, R.id.answer_sheet_tv,
                R.id.answer_browse_tv, R.id.answer_setting_tv, R.id.answer_result_tv}) {
            findViewById(id).setOnClickListener(this);
        }
        // Only a chapter or paper has a score screen.
        findViewById(R.id.answer_result_tv).setVisibility(intent.hasExtra("cptID") ? View.VISIBLE : View.GONE);
        int progress = PreferenceUtil.getInstance().getInt(PreferenceUtil.KEY_ANSWER_TEXT_SIZE, -1);
        textSize = progress == -1 ? 0 : textSizeOf(progress);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                record(current);
                current = position;
                showState();
            }
        });
        // Pages and option rows are made as the pager lays out, so the size is applied after each
        // layout (setTextSize with an unchanged size does not lay out again).
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(() -> applyTextSize(viewPager));
        if (PreferenceUtil.getInstance().getInt(PreferenceUtil.KEY_ANSWER_TIPS, 1) != 0) {
            viewPager.post(() -> new AnswerTipsPopupWindow(this).show(rootLayout));
        }
        presenter = new AnswerPresenter(from, this, this::onResult);
    }

    /** Replies of ChapterTestPresenter: 1 questions, 2 answer saved, 3 favourite changed, 4 question list, 5 save failed. */
    @SuppressWarnings("unchecked")
    private void onResult(int type, Object data) {
        switch (type) {
            case 1:
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                showQuestions((ArrayList<AnswerTestItemsBean>) map.get("data_list"), (Integer) map.get("pager"));
                break;
            case 4:
                showQuestions((ArrayList<AnswerTestItemsBean>) data, 0);
                break;
            case 2:
                setResult(RESULT_OK);
                // The last question saved is the last practised position.
                presenter.onAnswerResult(7, savingItem);
                break;
            case 3:
                favItem.setIsFav(favItem.getIsFav() == 1 ? 0 : 1);
                ToastUtil.showShort(favItem.getIsFav() == 1 ? "收藏成功" : "已取消收藏");
                showState();
                break;
            case 5:
                int failed = items.indexOf(savingItem);
                if (failed >= 0) saved[failed] = null;
                ToastUtil.showShort("答题记录保存失败");
                break;
        }
    }

    private void showQuestions(ArrayList<AnswerTestItemsBean> list, int pager) {
        items = list;
        saved = new String[list.size()];
        for (int i = 0; i < saved.length; i++) {
            saved[i] = StringUtils.isEmpty(list.get(i).getUserAnswer()) ? "" : list.get(i).getUserAnswer();
        }
        adapter = new AnswerPagerAdapter(this, items, "历年真题".equals(getIntent().getStringExtra("FROM")) ? 1 : 0,
                this::onAnswered);
        adapter.setBrowseMode(browseMode);
        current = -1;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pager, false);
        current = pager;
        showState();
    }

    /** A page changed its item's answer (callback 1 with the position). */
    private void onAnswered(int type, Object position) {
        AnswerTestItemsBean item = items.get((Integer) position);
        if (SINGLE_CHOICE.contains(StringUtils.isEmpty(item.getStyleType()) ? item.getType() : item.getStyleType())) {
            record((Integer) position);
        }
    }

    /** Sends the answer of a page when it differs from what the backend holds. */
    private void record(int position) {
        if (position < 0 || position >= items.size()) return;
        AnswerTestItemsBean item = items.get(position);
        String answer = StringUtils.isEmpty(item.getUserAnswer()) ? "" : item.getUserAnswer();
        if (answer.equals(saved[position])) return;
        saved[position] = answer;
        savingItem = item;
        presenter.onAnswerResult(2, item);
    }

    private void showState() {
        if (items.isEmpty()) return;
        AnswerTestItemsBean item = items.get(viewPager.getCurrentItem());
        favText.setText(item.getIsFav() == 1 ? "已收藏" : "收藏");
        noteText.setText(item.getHaveNote() == 1 ? "已记笔记" : "笔记");
    }

    @Override
    public void onClick(View v) {
        if (items.isEmpty()) return;
        AnswerTestItemsBean item = items.get(viewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.answer_fav_tv:
                favItem = item;
                presenter.onAnswerResult(item.getIsFav() == 1 ? 4 : 3, item);
                break;
            case R.id.answer_note_tv:
                if (noteDialog == null) noteDialog = new AnswerNoteDialog(this, item, this::onNoteResult);
                else noteDialog.show(item);
                break;
            case R.id.answer_sheet_tv:
                if (sheetWindow == null) {
                    sheetWindow = new AnswerCardPopupWindow(this, (parent, cell, position, id) -> {
                        sheetWindow.dismiss();
                        viewPager.setCurrentItem(position);
                    }, 1);
                }
                sheetWindow.show(rootLayout, items, viewPager.getCurrentItem());
                break;
            case R.id.answer_browse_tv:
                browseMode = !browseMode;
                browseText.setText(browseMode ? "答题" : "看答案");
                adapter.setBrowseMode(browseMode);
                adapter.notifyDataSetChanged();
                break;
            case R.id.answer_setting_tv:
                if (settingDialog == null) settingDialog = new AnswerSettingDialog(this, sizeListener);
                else settingDialog.show();
                break;
            case R.id.answer_result_tv:
                record(viewPager.getCurrentItem());
                Intent intent = new Intent(this, AnswerResultActivity.class);
                intent.putExtra("FROM", "答题");
                intent.putParcelableArrayListExtra("data_list", items);
                intent.putExtra("cptID", getIntent().getIntExtra("cptID", -1));
                intent.putExtra("bookID", getIntent().getIntExtra("bookID", 0));
                intent.putExtra("chapterType", getIntent().getIntExtra("chapterType", 0));
                startActivityForResult(intent, 1);
                break;
        }
    }

    /** AnswerNoteDialog: 1 cleared and 2 saved go to the backend; 3 (cancelled) sends nothing. */
    private void onNoteResult(int type, Object item) {
        if (type == 1 || type == 2) {
            presenter.onAnswerResult(5, (AnswerTestItemsBean) item);
            showState();
        }
    }

    private final SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            PreferenceUtil.getInstance().putInt(PreferenceUtil.KEY_ANSWER_TEXT_SIZE, progress);
            textSize = textSizeOf(progress);
            applyTextSize(viewPager);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /** The question text size in sp for a step of the text-size slider. */
    private static int textSizeOf(int progress) {
        return 13 + 2 * progress;
    }

    private void applyTextSize(View view) {
        if (textSize == 0) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) applyTextSize(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && !(view instanceof Button)) {
            ((TextView) view).setTextSize(view.getId() == R.id.itemAnswer_title_tv ? textSize + 2 : textSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The score screen reset the chapter ("成绩"): load it again to redo it.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && "成绩".equals(data.getStringExtra("key"))) {
            setResult(RESULT_OK);
            presenter.onAnswerResult(1, null);
        }
    }

    @Override
    protected void onPause() {
        // A typed or multiple-choice answer on the page being left is sent now.
        if (!items.isEmpty()) record(viewPager.getCurrentItem());
        super.onPause();
    }
}
