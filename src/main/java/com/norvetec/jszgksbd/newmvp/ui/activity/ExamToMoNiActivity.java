/*
 * Lists the mock exam papers of one section and lets the user open, review or unlock each one.
 * initData asks the SharePresenter for the purchase-unlock title, reads POSITION and TITLE from
 * the intent and installs an empty adapter. Rows arrive later through onResult flag 2, which fills
 * the adapter with the children of the entry at POSITION. Flag 1 supplies the last-attempt record
 * that puts an arrow on one row. Tapping a row goes through onChapterClick by its lock state: it
 * opens the paper, shows a share dialog, or shows a purchase dialog that leads to
 * RechargeActivity. Tapping the score area opens the result page instead.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.presenter.SharePresenter;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.util.AttendanceProgressBar;
import com.norvetec.jszgksbd.util.DataHelper;

import java.util.ArrayList;

/**
 * Mock examination Activity
 */
public class ExamToMoNiActivity extends SimpleActivity {

    @BindView(R.id.listview)
    //初始化控件
    ListView mListView;
    /**
     * Last-attempt record. It starts as an empty bean and is replaced only by a non-null flag 1
     * result. A row shows the arrow when the record's source equals chapterId and its chapter
     * equals the row's ID.
     */
    public LastTime_RecordBean.DataBean.TestJsonBean lastTestJson;

    //声明适配器
    private int chapterId;
    private ListViewUtil.ViewHolderAdapter<Chapter_Classa_List_Bean.ChildsBeanXX> chapterAdapter;
    /**
     * Index into the loaded root's children, read from the POSITION extra with a default of -1.
     * Inside bindView a parameter of the same name hides this field, so there it means the row
     * index.
     */
    private int position;
    private String title;
    /**
     * Holds the dialog of the latest lock click so the button handlers can dismiss it. Each click
     * builds a new dialog.
     */
    private ShareBuyDialog dialog;
    private String purchaseTitle;//购买解锁的标题

    @Override
    public BasePresenter createPresenter() {
        // Other methods cast presenter to SharePresenter, so this must return that type.
        return newExamPresenter();
    }

    public SharePresenter newExamPresenter() {
        return new SharePresenter(this, "模拟试卷");
    }

    @Override
    public void initData() {//初始化数据

        //请求购买解锁的标题
        ((SharePresenter) presenter).requestData(6, null);

        // The purchase title requested above comes back as flag 6 in onResult. Until then
        // purchaseTitle is null.
        Intent intent = getIntent();
        position = intent.getIntExtra("POSITION", -1);
        title = intent.getStringExtra("TITLE");
        setTitleText(title);
        lastTestJson = new LastTime_RecordBean.DataBean.TestJsonBean();
        // The adapter starts empty, and rows appear only when onResult receives flag 2.
        initAdapter();
    }

    @Override
    protected void onResume() {
        // onShareDone runs on every resume, including the return from a share started by
        // onUnlockByShare.
        super.onResume();
        ((SharePresenter) presenter).onShareDone();
    }

    public void initAdapter() {
        ArrayList<Chapter_Classa_List_Bean.ChildsBeanXX> list = new ArrayList<>();
        // Rows use previous_exam_papers_item. bindView sets both the shown and the hidden state of
        // each view for every row, so nothing carries over if a row view is reused.
        chapterAdapter = new ListViewUtil.ViewHolderAdapter<Chapter_Classa_List_Bean.ChildsBeanXX>(list, this, R.layout.previous_exam_papers_item, mListView) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int position) {
                RelativeLayout mLayout = (RelativeLayout) holder.findView(R.id.linear_chengji);
                AttendanceProgressBar mProgressBar = (AttendanceProgressBar) holder.findView(R.id.air_ProgressBar);
                ImageView mImageView = (ImageView) holder.findView(R.id.iv_jxsz);
                TextView tvLock = (TextView) holder.findView(R.id.tv_lock);
                LinearLayout linearItem = (LinearLayout) holder.findView(R.id.linear_item);

                holder.setText(R.id.learn_Title, items.get(position).getName())
                        .setText(R.id.chapter_right, String.valueOf(items.get(position).getDoneNum()))
                        .setText(R.id.chapter_all, String.valueOf(items.get(position).getTestNum()));

                if (items.get(position).getDoneNum() != 0) {
                    // Accuracy percent by integer division. For example, 7 right out of 9 done
                    // gives 700 / 9 = 77. The check above avoids dividing by zero.
                    mProgressBar.setProgress(items.get(position).getRightNum() * 100 / items.get(position).getDoneNum());
                } else {
                    mProgressBar.setProgress(0);
                }
                // The score area appears only once at least one question is done.
                if (items.get(position).getDoneNum() > 0) {
                    mLayout.setVisibility(View.VISIBLE);
                } else {
                    mLayout.setVisibility(View.GONE);
                }
                if (lastTestJson.getSource() == chapterId && lastTestJson.getChapter() == items.get(position).getID()) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.GONE);
                }

                //是否解锁的判断，没解锁也会有上次做到题目的箭头提示
                tvLock.setVisibility(View.GONE);
                // 0 means open, 1 means share to unlock and 2 means buy to unlock. Any other value
                // leaves the label hidden by the reset above.
                int lockYuekao = items.get(position).getLockYuekao();
                if (lockYuekao == 0) {
                    tvLock.setVisibility(View.GONE);
                } else if (lockYuekao == 1) {//分享解锁
                    tvLock.setText("分享解锁");
                    tvLock.setVisibility(View.VISIBLE);
                } else if (lockYuekao == 2) {//购买解锁
                    tvLock.setText("购买解锁");
                    tvLock.setVisibility(View.VISIBLE);
                }

                //点击解锁图标的相应事件
                View.OnClickListener listener = v -> onLockClick(lockYuekao, position, v);
                // The lock label and the whole row share one listener. Tapping an open row
                // therefore also goes through onChapterClick, which starts the paper.
                tvLock.setOnClickListener(listener);
                linearItem.setOnClickListener(listener);//点击item

                // The score area has its own listener, which leads to the result page instead.
                mLayout.setOnClickListener(v -> onItemClick(position, v));
            }

            private void onLockClick(int lockYuekao, int position, View v) {
                onChapterClick(lockYuekao, items.get(position), position);
            }

            private void onItemClick(int position, View v) {
                // DoneNum and TestNum are saved as strings in DataHelper before the result page
                // opens.
                DataHelper.getInstance(activity).putString("DoneNum", items.get(position).getDoneNum() + "");
                DataHelper.getInstance(activity).putString("TestNum", items.get(position).getTestNum() + "");

                Intent intent = new Intent(activity, AnswerResultActivity.class);
                intent.putExtra("FROM", "历年真题");
                intent.putExtra("cptID", items.get(position).getID());
                intent.putExtra("bookID", items.get(position).getBookID());
                intent.putExtra("chapterType", items.get(position).getChapterType());
                activity.startActivityForResult(intent, 1);
            }
        };
        mListView.setAdapter(chapterAdapter);
    }

    //解锁点击的逻辑
    private void onChapterClick(int lockState, Chapter_Classa_List_Bean.ChildsBeanXX item, int position) {//锁定情况，0：解锁；1：分享解锁；2：购买解锁
        dialog = new ShareBuyDialog(this);
        if (lockState == 0) {//已解锁，则进入做题
            // Open papers start AnswerActivity with the item's name, ID, book ID and chapter type.
            Intent intent = new Intent(this, AnswerActivity.class);
            intent.putExtra("FROM", "历年真题");
            intent.putExtra("title", item.getName());
            intent.putExtra("cptID", item.getID());
            intent.putExtra("bookID", item.getBookID());
            intent.putExtra("chapterType", item.getChapterType());
            startActivity(intent);
        } else if (lockState == 1) {//分享解锁
            dialog.setContent(item.getName());
            dialog.setButtonClickListener(v -> onUnlockByShare(item, v)).show();
        } else if (lockState == 2) {//购买解锁
            // The purchase dialog shows the title fetched at start-up, not the item name.
            dialog.setContent(purchaseTitle);
            dialog.setStateHint("去购买");
            dialog.setButtonClickListener(v -> onPurchaseUnlock(item, v)).show();
        }
    }

    //分享解锁的按钮点击事件
    private void onUnlockByShare(Chapter_Classa_List_Bean.ChildsBeanXX item, View v) {
        dialog.dismiss();//关闭dialog
        // The shared item carries its parent title, taken from the TITLE extra.
        item.setTopName(title);//给列表数据赋值上级标题
        ((SharePresenter) presenter).share(this, item);//分享
    }

    //购买解锁的按钮点击事件
    private void onPurchaseUnlock(Chapter_Classa_List_Bean.ChildsBeanXX item, View v) {
        dialog.dismiss();
        Intent rechargeIntent = new Intent(this, RechargeActivity.class);
        // The item itself is passed as DATA, with TYPE 1.
        rechargeIntent.putExtra("DATA", item);
        rechargeIntent.putExtra("TYPE", 1);
        startActivity(rechargeIntent);
    }

    @Override
    public void onResult(int flag, Object result) {//作为返回的处理
        switch (flag) {
            case 1: // 返回恢复历史作答数据
                if (result != null) {
                    // A null result keeps the previous record, so any existing arrow stays.
                    lastTestJson = (LastTime_RecordBean.DataBean.TestJsonBean) result;
                }
                break;
            case 2:
                onChaptersLoaded((Chapter_Classa_List_Bean.ChildsBeanXX) result);//第一个大标题数据的处理
                break;
            case 6://购买解锁的标题
                purchaseTitle = result.toString();
                break;
            default:
                break;
        }
    }

    private void onChaptersLoaded(Chapter_Classa_List_Bean.ChildsBeanXX result) {
        // The arrow check compares against chapterId, so rows bound after this use the new value.
        chapterId = result.getID();
        // An empty child list clears the adapter, and chapterId is still updated.
        // Otherwise only the children of the entry at index position are shown.
        if (result.getChilds() != null && !result.getChilds().isEmpty()) {//只显示点击进来的那个标题的数据
            // For example, with POSITION 2 the rows are the children of the third child of the
            // loaded root.
            chapterAdapter.replaceAll(result.getChilds().get(position).getChilds());
        } else {
            chapterAdapter.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examtomoni;
    }
}
