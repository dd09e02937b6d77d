/*
 * Shows the score summary after an exam, with a grid of every question's answer state. onCreate
 * counts the answered and correct items from the list passed under "data_list", then fills the
 * rate, count, score and time texts. Leaving through the review button, Back, or a grid item
 * always returns RESULT_OK together with the launching intent. A grid item also adds the chosen
 * position under "page".
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.ui.view.AnswerCardPopupWindow;
import com.norvetec.jszgksbd.util.AttendanceProgressBar;

import java.util.ArrayList;

/**
 * 考试结果
 */
public class ExamResultActivity extends BaseActivity {

    @BindView(R.id.examResult_progressBar)
    AttendanceProgressBar progressBar;
    @BindView(R.id.examResult_correctRate_tv)
    TextView correctRateTv;
    @BindView(R.id.examResult_rightNum_tv)
    TextView rightNumTv;
    @BindView(R.id.examResult_scoreAndTime_tv)
    TextView scoreAndTimeTv;
    @BindView(R.id.examResult_grid)
    GridView gridView;
    @BindView(R.id.examResult_review_btn)
    Button reviewBtn;

    /**
     * The launching intent is kept so it can be sent back, with all its extras, as the result
     * data.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_review);
        setTitle("成绩");
        intent = getIntent();
        ArrayList<AnswerTestItemsBean> dataList = intent.getParcelableArrayListExtra("data_list");
        String examTime = intent.getStringExtra("examTime");
        float right = 0;
        float sum = 0;
        float sumScore = 0;
        // Items whose isRight is -1 are left out of sum. A value of 0 counts as correct and adds
        // the item's score, while any other value counts toward sum only. For example, states -1,
        // 0, 1, 0 with scores 2 and 3 on the two correct items give sum 3, right 2 and sumScore 5.
        for (AnswerTestItemsBean itemsBean : dataList) {
            if (itemsBean.getIsRight() != -1) {
                ++sum;
                if (itemsBean.getIsRight() == 0) {
                    ++right;
                    sumScore += itemsBean.getScore();
                }
            }
        }
        // The rate is shown only when at least one answer is right. For 2 of 3, ratio is 66.67,
        // the text reads "66.7%", the progress is 66, and both texts turn green because the ratio
        // is at least 60.
        if (right > 0) {
            double ratio = right / sum * 100;
            if (ratio >= 60){
                correctRateTv.setTextColor(getResources().getColor(R.color.green_0_205_155));
                rightNumTv.setTextColor(getResources().getColor(R.color.green_0_205_155));
            }
            progressBar.setProgress((int) ratio);
            correctRateTv.setText(String.format("%.1f",ratio).concat("%"));
        }
        // right and sum are floats, so they are cast to int to print whole counts such as "2/3".
        rightNumTv.setText("答对:".concat(String.valueOf((int) right)).concat("/").concat(String.valueOf((int) sum)).concat("题"));
        // The int cast drops any fractional part of the summed score before it is printed.
        scoreAndTimeTv.setText("共得分: ".concat(String.valueOf((int) sumScore)).concat(" 分    ").concat("用时: ").concat(examTime));
        gridView.setAdapter(new AnswerCardPopupWindow.AnswerCardAdapter(this, dataList));
        gridView.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The grid adapter is built on dataList, so position is the index of that question in the list
     * the caller passed.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent.putExtra("page", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.examResult_review_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
