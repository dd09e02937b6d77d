/*
 * Shows the score after a round of questions: a tip bubble with the correct rate, answered and
 * right totals, and a list of counts whose rows open per-chapter lists. The "FROM" extra picks the
 * source: for "答题" the items come from the intent, and otherwise from the presenter's data map.
 * Results reach handleResult through the presenter. Code 1 fills the page via submitParams, and
 * code 2, which follows a confirmed redo, closes the screen with RESULT_OK. The redo is only
 * requested once submitParams has recorded a positive testCount.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.PageContract;
import com.norvetec.jszgksbd.newmvp.presenter.AnswerResultPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.MenuListAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AnswerResultActivity extends BaseActivity implements PageContract.PageView{

    @BindView(R.id.answerResult_head_iv)
    ImageView head_iv;
    @BindView(R.id.answerResult_tips_tv)
    TextView tips_tv;
    @BindView(R.id.answerResult_right_tv)
    TextView right_tv;
    @BindView(R.id.answerResult_answered_tv)
    TextView answered_tv;
    @BindView(R.id.answerResult_nsListView)
    NoScrollListView listView;
    @BindView(R.id.answerResult_continue_fl)
    FrameLayout continue_fl;
    @BindView(R.id.answerResult_renew_tv)
    TextView renew_tv;

    private AnswerResultPresenter presenter;
    private CommonAlertDialog dialog;
    private ArrayList<AnswerTestItemsBean> testItems;
    private Intent intent;
    private String fromSource;
    private int cptId;
    /**
     * Answered count from the last submitParams call; it stays 0 until then, which blocks the redo
     * request.
     */
    private double testCount = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        intent=getIntent();
        fromSource=intent.getStringExtra("FROM");
        // -1 when the extra is absent; passed on unchanged to the list screens.
        cptId=intent.getIntExtra("cptID",-1);
        presenter=new AnswerResultPresenter(this,this::handleResult);
        switch (fromSource){
            case "答题":
                setTitle("本次答题成绩");
                testItems=intent.getParcelableArrayListExtra("data_list");
                break;

            case "题库":
            case "历年真题":
                setTitle("本章答题成绩");
                break;
        }
        // Asks the presenter for page 1; whatever it returns arrives in handleResult.
        presenter.onPageChanged(1);
    }

    private void handleResult(int resultCode, Object data) {
        // Codes other than 1 and 2 are ignored.
        switch (resultCode){
            case 1:
                submitParams((Map<String, Object>) data);
                break;
            case 2:
                // Hands the launching intent itself back to the caller, with a "key" extra added.
                intent.putExtra("key","成绩");
                setResult(RESULT_OK,intent);
                finish();
                break;
        }

    }

    @OnClick({R.id.answerResult_continue_fl
            ,R.id.answerResult_renew_tv})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.answerResult_continue_fl:
                finish();
                break;
            case R.id.answerResult_renew_tv:
                onRetry();
                break;
        }
    }


    @Override
    public void submitParams(Map<String, Object> params) {
        //答题记录
        testCount=(double) params.get("testCount");
        // These casts require the map values to be boxed Doubles. Below one answered question the
        // method stops here, leaving the layout's defaults.
        if (testCount<1) return;
        //正确个数
        double rightCount=(double )params.get("RightCount");
        if (rightCount>0){
            //正确率
            double rightRate=(rightCount/testCount)*100;
            String finalRate=String.format("%.1f", rightRate).concat("%");
            if (rightRate>=60){
                head_iv.setImageResource(R.drawable.answer_result_head1);
                tips_tv.setBackground(getDrawable(R.drawable.bubble_answer_result1));
                tips_tv.setTextColor(getResources().getColor(R.color.green_25_175_115));
                tips_tv.setText("好棒啊,您本章正确率为 "
                        .concat(finalRate).concat("  继续加油!"));
            }else {
                tips_tv.setText("很遗憾,您本章正确率为 "
                        .concat(finalRate).concat(" 再接再厉!"));
            }
        }

        //列表数据
        if (!fromSource.equals("答题"))
        testItems=(ArrayList)params.get("data_list");

        //空处理
        if (testItems==null||testItems.size()==0){
            // Returns after the tip is set but before the totals, so an empty or missing list
            // leaves both counters at their defaults.
            return;
        }

        //设置总览信息
        String tempString="答对: <font color='#F0191E'><big>"
                .concat(String.valueOf((int)rightCount)).concat("</big></font>/")
                .concat(String.valueOf((int)testCount)).concat("题");
        // Example: 7 right, 9 answered and 10 items show 答对 7/9题 and 已答 9/10题, with the first
        // number red and larger.
        right_tv.setText(Html.fromHtml(tempString));

        String tempString1="已答: <font color='#F0191E'><big>"
                .concat(String.valueOf((int)testCount)).concat("</big></font>/")
                .concat(String.valueOf(testItems.size())).concat("题");
        answered_tv.setText(Html.fromHtml(tempString1));

        //是否需要继续答题
        if (testCount != testItems.size() && fromSource.equals("答题")) {
            // In "答题" mode with questions left, the continue button stays visible and no stats
            // list is built; otherwise the button is hidden.
            return;
        }
        continue_fl.setVisibility(View.GONE);

        //设置详细信息
        int cuoti=0,mFav=0,mNotes=0;
        for (AnswerTestItemsBean bean : testItems) {

            // Each flag counts only when it equals 1; the three totals fill the list rows in this
            // order.
            if (bean.getIsRight() ==1) cuoti++;

            if (bean.getIsFav() ==1) mFav++;

            if (bean.getHaveNote() ==1) mNotes++;

        }

        String []image_texts={cuoti+"题"
                ,mFav+"题"
                ,mNotes+"题"};
        List<String > listItems=new ArrayList<>();
        Collections.addAll(listItems,image_texts);
        listView.setAdapter(new MenuListAdapter(this,4,listItems));


        //业务处理
        listView.setOnItemClickListener((parent, view, position, id)->onStatItemClick(parent,view,position,id));
    }

    private void onStatItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,WgzxAnswerListActivity.class);
        // Rows 0–2 match the three counts above; any other position opens the list without a FROM
        // extra.
        switch (position){
            case 0:
                intent.putExtra("FROM","本章错题");
                break;

            case 1:
                intent.putExtra("FROM","本章收藏");
                break;

            case 2:
                intent.putExtra("FROM","本章笔记");
                break;
        }
        intent.putExtra("cptID",cptId);
        startActivity(intent);
    }


    @Override
    public void onRetry() {
        // Built on first use and reused for later retries.
        if (dialog==null){
            dialog=new CommonAlertDialog(this)
                    .setTitle("重做本章将会清除您的答题记录")
                    .setMessage("但错题记录、收藏和笔记依旧保留，请在温故知新查找")
                    .setConfirmButton("确定 ",view -> onBackClicked(view))
                    .setCancelButton("取消",null);
        }
        dialog.show();
    }

    private void onBackClicked(View view) {
        // Disables the redo button so the request is sent only once; nothing in this class
        // re-enables it.
        if (testCount>0) {
            renew_tv.setEnabled(false);
            presenter.onPageChanged(2);
        }else {
            ToastUtil.showShort("本章节您还没有答过题");
        }
    }

    @Override
    public void onBackPressed() {
        // Callers other than "答题" get RESULT_OK with no data on back; "答题" callers get the default
        // result.
        if(!fromSource.equals("答题")) setResult(RESULT_OK);

        super.onBackPressed();
    }
}
