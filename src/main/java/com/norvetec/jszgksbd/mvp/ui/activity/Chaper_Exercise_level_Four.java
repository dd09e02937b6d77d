package com.norvetec.jszgksbd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.entity.Chapter_List_Bean;
import com.norvetec.jszgksbd.entity.UserLoginBean;
import com.norvetec.jszgksbd.mvp.model.BaseModel;
import com.norvetec.jszgksbd.mvp.presenter.BasePresenter;
import com.norvetec.jszgksbd.mvp.presenter.ChapterExercisePresenter;
import com.norvetec.jszgksbd.mvp.ui.adapter.ChapterAdapter;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The open sections of the question bank with the user's counts. A tap shows the section's
 * answers (Look_Answer_Activity); coming back, ChapterExercisePresenter reloads that row's counts.
 */
public class Chaper_Exercise_level_Four extends DbaseActivity {
    private final List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters = new ArrayList<>();
    private final ChapterAdapter adapter = new ChapterAdapter(chapters);
    private ChapterExercisePresenter presenter;
    private int clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulationexam);
        setTitleText("章节回顾");
        RecyclerView list = findViewById(R.id.card_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            clicked = position;
            Chapter_Classa_List_Bean.ChildsBeanXX chapter = chapters.get(position);
            Intent intent = new Intent(this, Look_Answer_Activity.class);
            intent.putExtra("cptid", chapter.getID());
            intent.putExtra("bookID", chapter.getBookID());
            intent.putExtra("chapterType", chapter.getChapterType());
            intent.putExtra("position", position);
            startActivityForResult(intent, 1);
        });
        presenter = new ChapterExercisePresenter(this);
        new BasePresenter(this) {
            @Override
            public Object doInBackground(int taskCode) throws Exception {
                UserLoginBean.UserLoginInfo user = UserInfoManager.getInstance(Chaper_Exercise_level_Four.this).getUserLoginInfo();
                return httpUtils.getUpChapterBean(user.getAppID(), user.getUserID());
            }

            @Override
            public void onSuccess(int taskCode, Object result) {
                String menu = BaseModel.fromJson((String) result, Chapter_List_Bean.class).getData().getChapterMenuJson();
                addSections(BaseModel.fromJson(menu, Chapter_Classa_List_Bean.class).getChilds());
                adapter.notifyDataSetChanged();
            }
        }.request(1);
    }

    private void addSections(List<Chapter_Classa_List_Bean.ChildsBeanXX> nodes) {
        for (Chapter_Classa_List_Bean.ChildsBeanXX node : nodes) {
            if (node.getChilds() != null && !node.getChilds().isEmpty()) {
                addSections(node.getChilds());
            } else if (node.getLockYuekao() == 0) {
                chapters.add(node);
            }
        }
    }

    public List<?> getChapterList() {
        return chapters;
    }

    public ChapterAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (clicked < chapters.size()) {
            presenter.loadChapter(clicked, chapters.get(clicked).getID());
        }
    }
}
