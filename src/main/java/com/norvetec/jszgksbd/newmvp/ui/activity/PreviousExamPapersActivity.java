/*
 * Lists past exam papers in one of two modes, chosen by the "key" extra, which is reread on every
 * onResume. In the 题库 mode it shows the chapter list delivered by the presenter. In the 历年真题 mode
 * it shows the sub-chapters passed in by a parent instance. Tapping an entry opens a nested
 * instance or an AnswerActivity, or shows a ShareBuyDialog to share or to buy. The SharePresenter
 * reports results through onResult by type code, and lastRequestCode decides which slice of the
 * chapter data showChapters displays.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.presenter.SharePresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.PreviousExamPapersAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviousExamPapersActivity extends SimpleActivity {
    private static final String LAST_KEY = "LAST";
    private static final String SOURCE_ID_KEY = "SOURCEID";
    private static final String POSITION_KEY = "POSITION";
    /**
     * Request code for a nested instance of this screen; AnswerActivity uses 1 and sharing uses
     * CommonUtil.REQUEST_CODE_10103.
     */
    private static final int REQUEST_CODE = 2;
    private LastTime_RecordBean.DataBean.TestJsonBean lastRecord;
    private int sourceId;
    private String sourceKey;
    /**
     * Holds the last request code that returned RESULT_OK, or the share code set when a share
     * starts; showChapters branches on it.
     */
    private int lastRequestCode;
    /**
     * Index of the parent chapter whose children this instance shows, taken from POSITION_KEY,
     * with 0 if the extra is absent.
     */
    private int position;
    private Intent intent;
    private ShareBuyDialog dialog;
    private String purchaseTip;
    private PreviousExamPapersAdapter adapter;
    @BindView(R.id.listview)
    ListView mListView;

    @Override
    public BasePresenter createPresenter() {
        return createExamPresenter();
    }

    public SharePresenter createExamPresenter() {
        return new SharePresenter(this, "历年真题");
    }

    @Override
    public void initData() {
        ((SharePresenter) presenter).requestData(6, null);
        initAdapter();
        setItemListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume reapplies the intent's record and chapters after returning from
        // another screen; in 题库 mode it also calls onShareDone again.
        loadIntentData();
    }

    public void initAdapter() {
        ArrayList<Chapter_Classa_List_Bean.ChildsBeanXX>
                list = new ArrayList<>();
        adapter = new PreviousExamPapersAdapter(this, list);
        mListView.setAdapter(adapter);

    }

    private void loadIntentData() {
        intent = getIntent();
        sourceKey = intent.getStringExtra("key");
        // A switch on a String needs sourceKey to be non-null, so every launch must carry the key
        // extra; any other value leaves the empty list from initAdapter.
        switch (sourceKey) {
            case "题库":
                setTitleText("历年真题");
                ((SharePresenter) presenter).onShareDone();
                break;
            case "历年真题":
                setTitleText(intent.getStringExtra("TITLE"));
                lastRecord = (LastTime_RecordBean.DataBean.TestJsonBean) intent.getSerializableExtra(LAST_KEY);
                sourceId = intent.getIntExtra(SOURCE_ID_KEY, 0);
                position = intent.getIntExtra(POSITION_KEY, 0);
                List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters =
                        (List<Chapter_Classa_List_Bean.ChildsBeanXX>) intent.getSerializableExtra("DATA");
                adapter.setRecord(lastRecord, sourceId, sourceKey);
                adapter.setChapters(chapters);
                break;
        }
    }

    private void setItemListener() {
        // One Intent object serves every click; each launch overwrites the extras it uses.
        Intent intent = new Intent();
        adapter.setOnItemClickListener(new PreviousExamPapersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Chapter_Classa_List_Bean.ChildsBeanXX childsBeanXX, int type, int position) {
                dialog = new ShareBuyDialog(PreviousExamPapersActivity.this);
                // type picks the action for the tapped entry: 0 opens it, 1 offers sharing and 2
                // offers purchase; any other value only creates the dialog.
                if (type == 0) {
                    switch (sourceKey) {
                        case "题库":
                            // When isFastClick returns true, the launch is skipped.
                            if (CommonUtil.isFastClick()) {
                                return;
                            }
                            intent.setClass(PreviousExamPapersActivity.this, PreviousExamPapersActivity.class);
                            intent.putExtra("key", "历年真题");
                            // The nested instance receives the clicked chapter's children and its
                            // position; it shows them in 历年真题 mode and reads the position back in
                            // showChapters.
                            intent.putExtra("TITLE", adapter.chapters.get(position).getName());
                            intent.putExtra("DATA", (Serializable) adapter.chapters.get(position).getChilds());
                            intent.putExtra(LAST_KEY, lastRecord);
                            intent.putExtra(SOURCE_ID_KEY, sourceId);
                            intent.putExtra(POSITION_KEY, position);
                            startActivityForResult(intent, REQUEST_CODE);
                            break;
                        case "历年真题":
                            if (CommonUtil.isFastClick()) {
                                return;
                            }
                            intent.setClass(PreviousExamPapersActivity.this, AnswerActivity.class);
                            intent.putExtra("FROM", "历年真题");
                            intent.putExtra("title", childsBeanXX.getName());
                            intent.putExtra("cptID", childsBeanXX.getID());
                            intent.putExtra("bookID", childsBeanXX.getBookID());
                            intent.putExtra("chapterType", childsBeanXX.getChapterType());
                            startActivityForResult(intent, 1);
                            break;
                    }
                } else if (type == 1) {
                    dialog.setContent(childsBeanXX.getName());
                    dialog.setButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This is recorded before sharing so that a later showChapters takes
                            // the child-list branch.
                            lastRequestCode = CommonUtil.REQUEST_CODE_10103;
                            dialog.dismiss();
                            ((SharePresenter) presenter).share(PreviousExamPapersActivity.this, childsBeanXX);
                        }
                    }).show();
                } else if (type == 2) {
                    // purchaseTip stays null until the type 6 result has arrived.
                    dialog.setContent(purchaseTip);
                    dialog.setStateHint("去购买");
                    dialog.setButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent =
                                    new Intent(PreviousExamPapersActivity.this, RechargeActivity.class);
                            intent.putExtra("DATA", childsBeanXX);
                            intent.putExtra("TYPE", 0);
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onResult(int type, Object result) {
        switch (type) {
            case 1://返回历年真题记录
                if (result != null) {
                    lastRecord = (LastTime_RecordBean.DataBean.TestJsonBean) result;
                } else {
                    // A missing record becomes an empty one, so the adapter always receives a
                    // non-null record.
                    lastRecord = new LastTime_RecordBean.DataBean.TestJsonBean();
                }
                break;
            case 2: //返回章节信息
                Chapter_Classa_List_Bean.ChildsBeanXX entity =
                        (Chapter_Classa_List_Bean.ChildsBeanXX) result;
                if (entity != null) {
                    // A null chapter result is ignored and the current list is kept.
                    sourceId = entity.getID();
                    showChapters(entity.getChilds());
                }
                break;
            case 5://返回分享结果
                Map<String, Object> map = (Map<String, Object>) result;
                // Status 200 calls onShareDone; any other status shows the reply's msg text.
                if ((int) map.get("status") == 200) {
                    ((SharePresenter) presenter).onShareDone();
                } else {
                    ToastUtil.showShort((String) map.get("msg"));
                }
                break;
            case 6://返回购买提示语句
                purchaseTip = result.toString();
                break;
        }
    }

    /**
     * In 题库 mode, or after a nested instance has returned, the whole list is shown. Otherwise only
     * the children of the chapter at position are shown, e.g. position 3 shows
     * chapters.get(3).getChilds().
     */
    private void showChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters) {
        if (lastRequestCode == REQUEST_CODE ||
                sourceKey.equals("题库")) {
            adapter.setRecord(lastRecord, sourceId, sourceKey);
            adapter.setChapters(chapters);
        } else if (lastRequestCode == 1 ||
                sourceKey.equals("历年真题") ||
                lastRequestCode == CommonUtil.REQUEST_CODE_10103) {
            adapter.setRecord(lastRecord, sourceId, sourceKey);
            adapter.setChapters(chapters.get(position).getChilds());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            lastRequestCode = requestCode;
            // A successful return from sharing skips onShareDone here; onResult type 5 is where
            // share replies call it.
            if (requestCode != CommonUtil.REQUEST_CODE_10103) {
                ((SharePresenter) presenter).onShareDone();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_previous_exam_papers;
    }
}
