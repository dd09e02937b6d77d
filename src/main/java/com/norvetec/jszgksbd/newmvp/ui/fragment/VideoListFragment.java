/*
 * Shows a course's chapters and sections in an expandable list and tracks which section is
 * selected. The chapter menu arrives as the "chapterData" parcelable on the host activity's
 * intent. onDataChanged rebuilds the adapter from it, restores the selected group and child, and
 * sends that section to VideoListPresenter as event 2. Clicking a new section either repeats that
 * flow and notifies the host activity, a ResultCallback, with code 2, or offers a purchase dialog
 * for a locked section. Presenter results of type 1 replace the menu, and results of type 3 are
 * passed to the host as code 1.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.util.SparseArray;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.contract.VideoCountContract;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuBean;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.VideoListPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.VideoListExpandAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.AnimatedExpandableListView;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;

/**
 * 视频章节列表Fragment
 */

public class VideoListFragment extends BaseFragment implements VideoCountContract.VideoCountView {

    @BindView(R.id.videoList_expandableLV)
    AnimatedExpandableListView expandableLV;

    private ChapterMenuBean chapterMenu;
    private VideoListExpandAdapter adapter;

    /**
     * Both positions start at 0, so a non-VIP menu selects group 0, child 0, the free preview
     * section; VIP menus read them from the intent.
     */
    private int groupPosition, childPosition;

    /**
     * The section last sent to the presenter; clearSection nulls it and restoreSection rebuilds it
     * from the stored positions.
     */
    private ChapterMenuChildBean.NamesBean currentSection;

    /**
     * The host activity, cast in initData; the cast throws ClassCastException if the activity does
     * not implement ResultCallback.
     */
    private ResultCallback listener;
    private VideoListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initListeners() {
        // Returning true consumes the click so the list's own toggle does not also run; an
        // expanded group collapses, and a collapsed one opens with expandGroup's animate flag set
        // to false.
        expandableLV.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if(parent.isGroupExpanded(groupPosition))
                expandableLV.collapseGroup(groupPosition);
            else
                parent.expandGroup(groupPosition, false);
            return true;
        });

        expandableLV.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            //判断是否可以重复切换：切换的新的子项
            if(this.groupPosition    != groupPosition ||
                    this.childPosition  != childPosition) {
                // For example, on a non-VIP menu a click on group 1, child 2 goes to the purchase
                // dialog.
                if (chapterMenu.getIsVip() == 1 || (groupPosition == 0 && childPosition == 0)) {  //已经购买，或是第一集试听
                    ChapterMenuChildBean chapter = chapterMenu.getChilds().get(groupPosition);
                    currentSection = chapter.getNames().get(childPosition);
                    presenter.onEvent(2, currentSection);
                    //更新子项的选中状态
                    ((VideoListExpandAdapter.ChildViewHolder)v.getTag())
                            .setSelected(groupPosition, childPosition);
                    // The stored positions are updated only after this call, so a host that calls
                    // getKnowledgeId or getRecordParams inside the callback still sees the
                    // previous section.
                    listener.callback(2, null);
                    this.groupPosition = groupPosition;
                    this.childPosition = childPosition;
                } else {
                    ShareBuyDialog buyDialog = new ShareBuyDialog(getActivity());
                    // The dialog text comes from the host intent's "dialogContent" extra.
                    buyDialog.setContent(getActivity().getIntent().getStringExtra("dialogContent"))
                            .setStateHint("去购买")
                            .setButtonClickListener(view -> {
                                buyDialog.dismiss();
                                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                                // CLEAR_TOP together with SINGLE_TOP brings an existing
                                // RechargeActivity in the task to the front instead of stacking a
                                // new one; request code 1 identifies the result in
                                // onActivityResult.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, 1);
                            });
                    buyDialog.show();
                }
            }
            // Returning false leaves the click unconsumed, so the list view's default child-click
            // handling still runs.
            return false;
        });
    }

    @Override
    protected void initData() {
        // The click handlers set in initListeners use listener and presenter, but the list has no
        // adapter until onDataChanged below, so no child click can arrive before both are
        // assigned.
        listener = (ResultCallback) getActivity();
        // Type 1 carries a fresh ChapterMenuBean that is pushed into the existing adapter; type 3
        // is forwarded to the host as code 1; other types are ignored.
        presenter = new VideoListPresenter(getActivity(), (type, extra) -> {
            switch (type) {
                case 1:
                    chapterMenu = (ChapterMenuBean) extra;
                    adapter.setData(chapterMenu);
                    break;
                case 3:
                    listener.callback(1, extra);
                    break;

            }
        });
        // Must come after the presenter is created, because onDataChanged sends event 2 through
        // it.
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        Intent jumpIntent = getActivity().getIntent();
        chapterMenu = jumpIntent.getParcelableExtra("chapterData");
        chapterMenu.setRecordKnowledgeID(-1); //初始未激活知识点
        // Only VIP menus restore the saved positions, and each defaults to 0 when its extra is
        // absent.
        if(chapterMenu.getIsVip() == 1) {
            this.groupPosition = jumpIntent.getIntExtra("groupPosition", 0);
            this.childPosition = jumpIntent.getIntExtra("childPosition", 0);
        }
        adapter = new VideoListExpandAdapter(getActivity(), chapterMenu);
        if(groupPosition != -1) {
            //适配器：更新子项的选中状态
            adapter.setSelectedPosition(groupPosition, childPosition);
            ChapterMenuChildBean chapter = chapterMenu.getChilds().get(this.groupPosition);
            currentSection = chapter.getNames().get(this.childPosition);
            presenter.onEvent(2, currentSection);
        }
        expandableLV.setAdapter(adapter);
        // Opens the selected group so the highlighted section is visible.
        expandableLV.expandGroup(groupPosition);
    }

    //获取记录对应的知识点id
    public int getKnowledgeId() {
        ChapterMenuChildBean chapter = chapterMenu.getChilds().get(groupPosition);
        ChapterMenuChildBean.NamesBean section = chapter.getNames().get(childPosition);
        return section.getKnowledgeID();
    }

    public ChapterMenuChildBean.NamesBean getCurrentSection() {
        return currentSection;
    }

    public void clearSection() {
        currentSection = null;
    }

    /**
     * Rebuilds currentSection from the stored positions after clearSection and sends it again as
     * event 2.
     */
    public void restoreSection() {
        if(groupPosition != -1) {
            ChapterMenuChildBean chapter = chapterMenu.getChilds().get(groupPosition);
            currentSection = chapter.getNames().get(childPosition);
            presenter.onEvent(2, currentSection);
        }
    }

    /**
     * The reply arrives in the type 1 branch of the presenter callback in initData.
     */
    public void requestChapterMenu() {
        presenter.onEvent(1, null);
    }

    /**
     * Key 1 holds the knowledge ID and key 2 the label "chapterName-summary"; for example, chapter
     * "Ch1" with summary "Intro" gives "Ch1-Intro". The chapter is read from the adapter, not from
     * chapterMenu.
     */
    public SparseArray<Object> getRecordParams() {
        ChapterMenuChildBean chapter = adapter.getChapter(groupPosition);
        ChapterMenuChildBean.NamesBean section = chapter.getNames().get(childPosition);
        int knowledgeID = section.getKnowledgeID();
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.append(1, knowledgeID);
        sparseArray.append(2, chapter.getChapterName()
            .concat("-")
            .concat(section.getSummary()));
        return sparseArray;
    }

    public boolean isVip() {
        return chapterMenu.getIsVip() == 1;
    }
}
