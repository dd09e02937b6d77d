package com.norvetec.jszgksbd.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.LookAnswerBean;
import com.norvetec.jszgksbd.mvp.presenter.LookAnswerPresenter;
import com.norvetec.jszgksbd.mvp.ui.adapter.AnswerSheetAdapter;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerListAdapter;
import com.norvetec.jszgksbd.newmvp.util.AnswerUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.answer_sheet.SelfAnswerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "本章答题情况": a chapter's questions with the user's answers (a tap expands one), its answer
 * sheet, and redoing the chapter, as LookAnswerPresenter loads and does them.
 */
public class Look_Answer_Activity extends DbaseActivity {
    private ListView listView;
    private RecyclerView sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_answer);
        listView = findViewById(R.id.lookAnswer_list);
        sheet = findViewById(R.id.lookAnswer_sheet_rv);
        sheet.setLayoutManager(new GridLayoutManager(this, 6));
        listView.setOnItemClickListener((parent, view, position, id) -> ((AnswerListAdapter.ItemViewHolder) view.getTag()).toggleGroupVisibility(position));
        LookAnswerPresenter presenter = new LookAnswerPresenter(this);
        findViewById(R.id.lookAnswer_reset_tv).setOnClickListener(v -> presenter.onResetClick());
        showLoading();
        presenter.loadData();
    }

    public void showAnswer(LookAnswerBean bean) {
        HashMap<String, Object> data = bean.getStatus() == 200 && bean.getData() != null && bean.getData().getTest() != null
                ? AnswerUtil.buildAnswerData(bean.getData()) : null;
        if (data == null) {
            ToastUtil.showShort(bean.getStatus() == 200 ? "本章暂无试题" : bean.getMsg());
            return;
        }
        listView.setAdapter(new AnswerListAdapter(this, (ArrayList<AnswerTestItemsBean>) data.get("data_list"), "本章答题情况", 0));
    }

    /** Question numbers coloured by result: right, wrong or not answered. */
    public void showAnswerSheet(Map<String, Integer> states) {
        List<SelfAnswerBean> beans = new ArrayList<>();
        List<SelfAnswerBean.UserAnswerInfo> infos = new ArrayList<>();
        for (Map.Entry<String, Integer> state : states.entrySet()) {
            beans.add(new SelfAnswerBean(Integer.parseInt(state.getKey()), null));
            infos.add(new SelfAnswerBean.UserAnswerInfo(state.getValue(), state.getValue() < 0 ? "" : "commited", 0));
        }
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this, infos, beans, -1, null);
        adapter.setItemListener(listView::setSelection);
        sheet.setAdapter(adapter);
    }
}
