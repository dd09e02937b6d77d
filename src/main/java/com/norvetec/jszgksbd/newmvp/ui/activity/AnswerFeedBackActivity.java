/*
 * Collects feedback on one test question. The user picks labels from a tag flow, can mark which
 * answer option should be correct, and types free text; the presenter then formats the selection.
 * When launched with a "fkbean" extra it runs in edit mode: it rebuilds the question from that
 * record and pre-fills the labels, option and text from the "content" extra. onCreate must set
 * testItem and content before refresh, because refresh reads both. The submit button is disabled
 * while a submission is pending, and the presenter's callback either finishes the activity or
 * re-enables the button.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.contract.SelectionContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.FeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerOptionAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class AnswerFeedBackActivity extends BaseActivity implements SelectionContract.Refreshable {

    @BindView(R.id.answerFeedback_flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.answerFeedback_NSListView)
    NoScrollListView listView;
    @BindView(R.id.answerFeedback_input_et)
    EditText input_et;
    @BindView(R.id.answerFeedback_inputNum_tv)
    TextView inputNum_tv;
    @BindView(R.id.answerFeedback_determine_btn)
    Button determine_btn;
    /**
     * Index into testItem's options of the option marked as correct, or -1 when none is marked; on
     * submit it is sent as that option's content.
     */
    private int selectedIndex = -1;
    private String selectedItemName = "";
    /**
     * Tag indices chosen in the flow layout. Outside edit mode it stays null until the user first
     * changes a tag, so formatSelection can receive null.
     */
    private Set<Integer> selectedSet;
    private AnswerTestItemsBean testItem;
    private String content;
    private FeedbackPresenter presenter;
    private AnswerOptionAdapter adapter;
    private Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean feedbackItem;
    /**
     * Initialized with the instance, so it already exists when onCreate hands it to the presenter;
     * the presenter reports results back through handleResult.
     */
    ResultCallback callback=(code, data) -> handleResult(code,data);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_feedback);
        Intent intent=getIntent();
        setTitle("试题反馈");
        testItem= intent.getParcelableExtra("testItem");
        // A non-null record switches to edit mode, and the parcelable testItem read above is then
        // replaced.
        feedbackItem= (Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean) getIntent().getSerializableExtra("fkbean");
        if (feedbackItem!=null){
            content=getIntent().getStringExtra("content");
            //编辑状态下兼容已有的testItem
            testItem= testItemFromFeedback();
            presenter=new FeedbackPresenter(this,callback,testItem);
        }else{
            // Null content makes refresh skip all pre-filling.
            content=null;
            feedbackItem=null;
            presenter=new FeedbackPresenter(this,callback,testItem);
        }
        // Runs only after presenter and testItem are set, since it builds the option list from
        // testItem.
        refresh();
    }
    @NotNull
    private AnswerTestItemsBean testItemFromFeedback() {
        AnswerTestItemsBean testItem=new AnswerTestItemsBean();
        List<Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean.SelectedItemsBean>itemsBeanList=feedbackItem.getSelectedItems();
        List<AnswerTestItemsBean.SelectedItemsBean>itemsBeans=new ArrayList<>();
        for (Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean.SelectedItemsBean bean :itemsBeanList ){
            AnswerTestItemsBean.SelectedItemsBean itemsBean=new AnswerTestItemsBean.SelectedItemsBean();
            itemsBean.setContent(bean.getContent());
            itemsBean.setItemName(bean.getItemName());
            itemsBeans.add(itemsBean);
        }
        testItem.setSelectedItems(itemsBeans);
        testItem.setTitle(feedbackItem.getTitle());
        testItem.setCptID(feedbackItem.getCptID());
        testItem.setAllTestID(feedbackItem.getAllTestID());
        testItem.setSrcID(feedbackItem.getSrcID());
        testItem.setSbjID(feedbackItem.getSbjID());
        testItem.setStyleID(feedbackItem.getStyleID());

        return testItem;
    }

    /**
     * Code 1 means success; any other code enables the button again. In edit mode, data must be a
     * String; it is returned to the caller as "DATA" with RESULT_OK.
     */
    private void handleResult(int code, Object data) {
        switch (code){
            case 1:
                ToastUtil.showLongCentered("反馈成功");
                if (feedbackItem==null) {
                    finish();
                }else {
                    Intent intent=getIntent();
                    intent.putExtra("DATA",(String)data);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                // Any code other than 1 leaves the activity open and re-enables the button that
                // onViewClicked disabled, so the user can submit again.
                determine_btn.setClickable(true);
                break;
        }
    }

    @Override
    public void refresh() {
        // Tag positions follow the AnswerFeedBackLabel array order, and restored selections are
        // matched against this label text.
        String[] data_array=getResources().getStringArray(R.array.AnswerFeedBackLabel);

        final List<String>dataStringList=new ArrayList<>(data_array.length);
        Collections.addAll(dataStringList,data_array);

        TagAdapter tagAdapter=new TagAdapter<String>(dataStringList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv=(TextView)LayoutInflater.from(AnswerFeedBackActivity.this)
                        .inflate(R.layout.item_flowlayout_answer_feedback,parent,false);
                tv.setText(o);
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);

        String[] contStrings;
        //编辑试题反馈状态,回显反馈记录
        if (content!=null){
            selectedIndices=new HashSet<>();
            // Stored content is ';'-separated. A piece equal to a label selects that label's
            // index, and duplicates collapse in the set; a piece may carry the correct-answer
            // marker; the last piece is the free text. Example: labels [A,B,C] and content
            // "A;C;typo" select {0,2} and put "typo" in the input.
            contStrings=content.split(";");
            //先设置布局选项
            for (String s : contStrings) {
                for (int j=0;j<dataStringList.size();j++)
                if (s.equals(dataStringList.get(j))) {
                    selectedIndices.add(j);
                }
            }
            tagAdapter.setSelectedList(selectedIndices);
            // Same set instance as the adapter's selection, so submitting without touching the
            // tags resends the restored selection.
            selectedSet = selectedIndices;
            String tagRightAnswer="";
            for (String contStr :contStrings){
                // If several pieces contain the marker, the last one wins.
                if (contStr.contains("正确答案应选")){
                    tagRightAnswer=contStr;
                }
            }
            //判断是否包含正确答案选项
            if (tagRightAnswer.length()>3){
                //截取选项
                String optionId=tagRightAnswer.substring(tagRightAnswer.indexOf(":"),tagRightAnswer.length());
                List<AnswerTestItemsBean.SelectedItemsBean>mlist=testItem.getSelectedItems();
                for (int i=0;i<mlist.size();i++){
                    if (optionId.contains(mlist.get(i).getContent())){
                        selectedItemName=mlist.get(i).getItemName();
                        selectedIndex=i;
                    }
                }
            }
            //设置输入内容
            String inputString=contStrings[contStrings.length-1];
            input_et.setText(inputString);
            // The counter is set by hand because the text watcher is attached only later in this
            // method.
            inputNum_tv.setText(String.valueOf(inputString.length()));
        }

        // The library's set replaces selectedSet on each change, detaching it from the restored
        // set.
        flowLayout.setOnSelectListener(selectedIps -> saveSelection(selectedIps));

        listView.setOnItemClickListener((parent, view, position, id)->onSelectedItemClick(parent,view,position,id));

        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputNum_tv.setText(String.valueOf(s.length()));
            }
        });

        List<AnswerTestItemsBean.SelectedItemsBean>mlist=testItem.getSelectedItems();
        // Built after the edit-mode pass, so the pre-marked option name (empty string when none)
        // reaches the adapter.
        adapter =new AnswerOptionAdapter(this,mlist
                ,selectedItemName,selectedItemName,true);
        listView.setAdapter(adapter);
    }

    /**
     * Holds the set restored from content in edit mode; it stays null otherwise.
     */
    private Set<Integer>selectedIndices;
    private void saveSelection(Set<Integer> set) {
        selectedSet=set;
    }

    private void onSelectedItemClick(AdapterView<?> parent, View view, int position, long id) {
        String answer=testItem.getSelectedItems().get(position).getItemName();
        // Tapping the option that is already marked does nothing. Otherwise the adapter gets the
        // new option name and the index is kept for submit.
        if (position==selectedIndex)return;
        adapter.setAnswerState(answer);
        selectedIndex=position;
    }

    @OnClick({R.id.answerFeedback_determine_btn})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.answerFeedback_determine_btn:
                List<AnswerTestItemsBean.SelectedItemsBean>mlist=testItem.getSelectedItems();
                String answer_item=null;
                if (selectedIndex!=-1){
                    answer_item=mlist.get(selectedIndex).getContent();
                }

                // A null result disables the button until handleResult runs. Any other result is
                // shown as a message, and the button stays usable.
                String msg=presenter.formatSelection(selectedSet,answer_item,input_et.getText().toString());
                if (msg==null){
                    determine_btn.setClickable(false);
                }else {
                    ToastUtil.showLongCentered(msg);
                }
                break;
        }
    }


}
