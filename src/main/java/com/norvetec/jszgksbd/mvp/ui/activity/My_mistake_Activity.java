package com.norvetec.jszgksbd.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.presenter.MyMistakePresenter;

/**
 * My mistakes, one question a page, loaded 50 at a time by MyMistakePresenter, which also wires
 * the page bar (shown when a page is full).
 */
public class My_mistake_Activity extends DbaseActivity {
    public ViewPager myMistakaViewPager;
    public View firstIteam;
    public View seckendIteam;
    public View nextIteam;
    public TextView curriteamText;
    /** Both follow the adapter that the presenter last set on the pager. */
    public PagerAdapter mistakeAdapter;
    public PagerAdapter pageAdapter;
    private MyMistakePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mistake);
        setTitleText("我的错题");
        myMistakaViewPager = findViewById(R.id.myMistake_viewPager);
        nextIteam = findViewById(R.id.myMistake_page_ll);
        firstIteam = findViewById(R.id.myMistake_last_tv);
        seckendIteam = findViewById(R.id.myMistake_next_tv);
        curriteamText = findViewById(R.id.myMistake_page_tv);
        myMistakaViewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> mistakeAdapter = pageAdapter = newAdapter);
        presenter = new MyMistakePresenter(this);
        showLoading();
        presenter.loadPage(0);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
