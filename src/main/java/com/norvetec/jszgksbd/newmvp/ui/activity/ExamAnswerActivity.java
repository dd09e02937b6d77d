/*
 * Runs a timed mock exam around a presenter that is built last in onCreate and answers through
 * onCallback: type 1 fills the pager with the questions and starts the clock, 2 opens the score
 * screen, and 3 flips the favourite mark. items stays null until the questions arrive, so the
 * card, favourite and hand-in handlers check it first. Handing in goes from showDialog through
 * onFinish and the presenter to showResult. When the score screen returns RESULT_OK, the adapter
 * shows the answers and the pager jumps to the returned page.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.ExamContract;
import com.norvetec.jszgksbd.newmvp.presenter.ExamAnswerPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerExamPagerAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerCardPopupWindow;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mock exam: loads the exam for the intent's configID or configJson, pages its questions under a
 * running clock, favourites questions and hands in. The score screen comes back to this screen in
 * review mode (answers shown), at the question tapped there.
 */
public class ExamAnswerActivity extends BaseActivity implements ExamContract.ExamView {
    public TextView examTime_tv;
    private ViewPager viewPager;
    private TextView favTv;
    private TextView handInTv;
    private ExamAnswerPresenter presenter;
    private ArrayList<AnswerTestItemsBean> items;
    private AnswerExamPagerAdapter adapter;
    private AnswerCardPopupWindow cardPopup;
    /**
     * The question whose favourite request is in flight. Case 3 flips this item rather than the
     * current page, because the user may have swiped to another question while the request was
     * running.
     */
    private AnswerTestItemsBean favItem;
    /**
     * Null until the first hand-in. After that it holds the time taken, so reopening the score
     * screen reuses it instead of reading the clock again.
     */
    private String examTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer);
        setTitle("模拟考试");
        examTime_tv = findViewById(R.id.examAnswer_time_tv);
        viewPager = findViewById(R.id.examAnswer_viewPager);
        favTv = findViewById(R.id.examAnswer_fav_tv);
        handInTv = findViewById(R.id.examAnswer_handIn_tv);
        favTv.setOnClickListener(v -> toggleFavourite());
        findViewById(R.id.examAnswer_card_tv).setOnClickListener(v -> showCard());
        handInTv.setOnClickListener(v -> showDialog());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavourite(items.get(position).getIsFav() == 1);
            }
        });
        // The presenter requests the exam as soon as it is built.
        presenter = new ExamAnswerPresenter(this, this::onCallback);
    }

    /** Model results: 1 the questions, 2 handed in, 3 favourite added or removed. */
    private void onCallback(int type, Object data) {
        switch (type) {
            case 1:
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                items = (ArrayList<AnswerTestItemsBean>) map.get("data_list");
                // The adapter's callback moves to the next page: an answer on index 2 selects
                // index 3. selectPosition drops the step past the last question.
                adapter = new AnswerExamPagerAdapter(this, items, (int) map.get("encode"), (t, o) -> selectPosition(viewPager.getCurrentItem() + 1));
                viewPager.setAdapter(adapter);
                showFavourite(items.get(0).getIsFav() == 1);
                showTimer();
                break;
            case 2:
                showResult();
                break;
            case 3:
                // The new state is derived from the stored one: an item at 1 becomes 0 (removed),
                // and any other value becomes 1 (added).
                boolean added = favItem.getIsFav() != 1;
                favItem.setIsFav(added ? 1 : 0);
                ToastUtil.showShort(added ? "收藏成功" : "已取消收藏");
                // The star is redrawn only when the flipped question is still the page on screen;
                // otherwise onPageSelected draws it from isFav later.
                if (favItem == items.get(viewPager.getCurrentItem())) showFavourite(added);
                break;
        }
    }

    private void toggleFavourite() {
        // isFastClick drops rapid repeat taps, so one question doesn't get overlapping requests.
        if (items == null || CommonUtil.isFastClick()) return;
        favItem = items.get(viewPager.getCurrentItem());
        // Sends 4 when the question is already a favourite and 3 when it isn't; the reply comes
        // back as callback type 3.
        presenter.onResult(favItem.getIsFav() == 1 ? 4 : 3, favItem);
    }

    private void showFavourite(boolean fav) {
        favTv.setCompoundDrawablesWithIntrinsicBounds(null, CommonUtil.getDrawable(fav ? R.drawable.star_selected : R.drawable.star_unselected), null, null);
    }

    private void showCard() {
        if (items == null) return;
        // Mode 2 marks done and not done while answering; showResult swaps in mode 1 (right/wrong).
        if (cardPopup == null) cardPopup = new AnswerCardPopupWindow(this, this::onCardClick, 2);
        // The popup is anchored on rootLayout and opens at the current page.
        cardPopup.show(rootLayout, items, viewPager.getCurrentItem());
    }

    private void onCardClick(AdapterView<?> parent, View view, int position, long id) {
        cardPopup.dismiss();
        selectPosition(position);
    }

    @Override
    public void showTimer() {
        // Starting the clock is request 0 to the presenter; hideTimer undoes it through
        // presenter.reset.
        presenter.onResult(0, null);
    }

    @Override
    public void hideTimer() {
        presenter.reset();
    }

    /** Asks before handing in; with nothing answered there is nothing to hand in. */
    @Override
    public void showDialog() {
        if (items == null) return;
        int completed = presenter.countCompleted(items);
        if (completed == 0) {
            ToastUtil.showShort("您还没有作答哦~");
            return;
        }
        new CommonAlertDialog(this)
                .setTitle(completed == 1 ? "确定交卷吗？" : "还有试题未作答，确定交卷吗？")
                .setConfirmButton("交卷", v -> onFinish())
                .setCancelButton("继续答题", null)
                .show();
    }

    @Override
    public void onFinish() {
        // Request 2 hands the paper in; the presenter's reply, callback type 2, leads to
        // showResult.
        presenter.onResult(2, null);
    }

    @Override
    public void showResult() {
        // The first call freezes the time, hides the hand-in button and swaps the card to mode 1.
        // Later calls only reopen the score screen with the saved time.
        if (examTime == null) {
            // getTitle stops the clock and reads the time taken.
            examTime = presenter.getTitle();
            examTime_tv.setText(examTime);
            handInTv.setVisibility(View.GONE);
            // Also sets the card mode that the score screen's grid shows.
            cardPopup = new AnswerCardPopupWindow(this, this::onCardClick, 1);
        }
        Intent intent = new Intent(this, ExamResultActivity.class);
        intent.putParcelableArrayListExtra("data_list", items);
        intent.putExtra("examTime", examTime);
        // Request code 1 is the one onActivityResult checks before switching to review mode.
        startActivityForResult(intent, 1);
    }

    @Override
    public void selectPosition(int position) {
        // Positions at or past the count are ignored: with 50 questions, position 50 leaves the
        // pager where it is.
        if (position < adapter.getCount()) viewPager.setCurrentItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            adapter.setShowAnswer(true);
            // Without a "page" extra the pager stays on its current page.
            if (data != null) selectPosition(data.getIntExtra("page", viewPager.getCurrentItem()));
        }
    }

    @Override
    protected void onDestroy() {
        // The clock is reset and the card popup closed before the activity is torn down.
        hideTimer();
        if (cardPopup != null) cardPopup.dismiss();
        super.onDestroy();
    }
}
