package com.norvetec.jszgksbd.mvp.presenter;

import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.AbaseBean;
import com.norvetec.jszgksbd.mvp.ui.activity.Chaper_Exercise_level_Four;
import com.norvetec.jszgksbd.mvp.ui.activity.Comprehensive_exercise;
import com.norvetec.jszgksbd.mvp.ui.activity.My_mistake_Activity;
import com.norvetec.jszgksbd.mvp.ui.activity.WenGuZhiXinActivity;
import com.norvetec.jszgksbd.mvp.ui.adapter.SimulationExamAdapter;
import com.norvetec.jszgksbd.newmvp.ui.activity.WgzxAnswerListActivity;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The review hub's cards: the question lists (opened with their name as "FROM"), then the
 * one-question-a-page reviews of mistakes and notes and the chapter review.
 */
public class WenGuZhiXinPresenter implements LifecycleObserver {
    private static final String[] NAMES = {StringUtil.MY_WRONG_QUESTIONS, StringUtil.MY_FAVORITES, StringUtil.MY_NOTES,
            StringUtil.SEARCH_QUESTION, StringUtil.WRONG_QUESTION, StringUtil.HOT_QUESTION, "错题回顾", "笔记回顾", "章节回顾"};
    private static final String[] TAGS = {"做错的题", "收藏的题", "记过笔记的题", "按关键字", "错的人多", "收藏的人多", "逐题回看",
            "逐题回看", "本章答题情况"};
    private static final int[] IMAGES = {R.drawable.ic_answer_review_wrong, R.drawable.ic_answer_review_collection,
            R.drawable.ic_answer_review_note, R.drawable.ic_wgzx_none_cz, R.drawable.ic_answer_error, R.drawable.star_selected,
            R.drawable.ic_answer_review_wrong, R.drawable.ic_answer_review_note, R.drawable.exam_selected};
    private static final Class<?>[] TARGETS = {WgzxAnswerListActivity.class, WgzxAnswerListActivity.class,
            WgzxAnswerListActivity.class, WgzxAnswerListActivity.class, WgzxAnswerListActivity.class,
            WgzxAnswerListActivity.class, My_mistake_Activity.class, Comprehensive_exercise.class, Chaper_Exercise_level_Four.class};

    public WenGuZhiXinPresenter(final WenGuZhiXinActivity activity) {
        List<AbaseBean> cards = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            cards.add(new AbaseBean(NAMES[i], TAGS[i], IMAGES[i]));
        }
        SimulationExamAdapter adapter = new SimulationExamAdapter(cards);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(activity, TARGETS[position]);
            intent.putExtra(StringUtil.KEY_FROM, NAMES[position]);
            // The note pages read which notes to show: the whole list, from its first.
            intent.putExtra("Avtivity", "wenNote");
            activity.startActivity(intent);
        });
        activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        activity.getRecyclerView().setAdapter(adapter);
    }
}
