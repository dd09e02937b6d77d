package com.norvetec.jszgksbd.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.presenter.ComprehensiveNotePresenter;
import com.norvetec.jszgksbd.mvp.ui.adapter.AnswerSheetAdapter;
import com.norvetec.jszgksbd.mvp.ui.adapter.ViewListPagerAdapter;
import com.norvetec.jszgksbd.mvp.ui.views.AnswerItemView;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer pages, one question each, as ComprehensiveNotePresenter loads them ("Avtivity" extra:
 * one note or the note list), opened at the given position. The right button opens the sheet.
 */
public class Comprehensive_exercise extends DbaseActivity {
    public ViewPager AnswerViewpager;
    private View rightView;
    private RecyclerView sheet;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_exercise);
        AnswerViewpager = findViewById(R.id.comprehensive_viewPager);
        rightView = findViewById(R.id.comprehensive_sheet_tv);
        sheet = findViewById(R.id.comprehensive_sheet_rv);
        sheet.setLayoutManager(new GridLayoutManager(this, 6));
        rightView.setOnClickListener(v -> sheet.setVisibility(sheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        showLoading();
        new ComprehensiveNotePresenter(this);
    }

    public void setRightViewVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAnswerData(List<Object> answerData, List<SelfAnswerBean.UserAnswerInfo> userAnswers, String examState) {
        List<AnswerItemView> views = new ArrayList<>();
        List<SelfAnswerBean> beans = new ArrayList<>();
        for (Object answer : answerData) {
            beans.add((SelfAnswerBean) answer);
            views.add(new AnswerItemView(this, (SelfAnswerBean) answer));
        }
        AnswerViewpager.setAdapter(new ViewListPagerAdapter(views));
        AnswerViewpager.setCurrentItem(position);
        AnswerSheetAdapter sheetAdapter = new AnswerSheetAdapter(this, userAnswers, beans, position, examState);
        sheetAdapter.setItemListener(i -> {
            AnswerViewpager.setCurrentItem(i);
            sheet.setVisibility(View.GONE);
        });
        sheet.setAdapter(sheetAdapter);
    }
}
