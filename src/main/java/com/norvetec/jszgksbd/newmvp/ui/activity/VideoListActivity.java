package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuBean;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.RechargePriceBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.VideoListPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.VideoListExpandAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.AnimatedExpandableListView;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.List;

/**
 * The chapters and videos of the book passed as "DATA". It marks and opens the chapter the user
 * last watched, plays a video in VideoActivity (without VIP only the first one), and in selection
 * mode queues the chosen videos for download.
 */
public class VideoListActivity extends BaseTitleActivity implements ResultCallback {

    public AnimatedExpandableListView expandableLV;
    private View selectBar;
    private VideoListPresenter presenter;
    private VideoListExpandAdapter adapter;
    private ChapterMenuBean chapterMenu;
    private CourseIntentBean course;
    /** Names of the classes that unlock the videos, shown by the buy dialogs. */
    private String dialogContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        course = getIntent().getParcelableExtra("DATA");
        setTitle(course.getBookName());
        expandableLV = findViewById(R.id.videoList_expandableLV);
        selectBar = findViewById(R.id.videoList_select_ll);
        strokeTv.setVisibility(View.VISIBLE);
        strokeTv.setText("批量下载");
        strokeTv.setOnClickListener(this::onDownloadModeClick);
        findViewById(R.id.videoList_selectAll_tv).setOnClickListener(v -> adapter.selectAll());
        findViewById(R.id.videoList_download_tv).setOnClickListener(this::onDownloadClick);
        expandableLV.setOnChildClickListener(this::onChildClick);
        presenter = new VideoListPresenter(this, this);
        presenter.onEvent(1, null);
    }

    private boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
        ChapterMenuChildBean chapter = chapterMenu.getChilds().get(group);
        if (adapter.isSelectionMode()) {
            adapter.toggleSelection(chapter.getNames().get(child).getKnowledgeID(), group);
        } else if (chapterMenu.getIsVip() == 1 || (group == 0 && child == 0)) {
            // Same rule as the list in VideoActivity: without VIP only the first video plays.
            course.setChapterID(chapter.getChapterID());
            course.setChapterName(chapter.getChapterName());
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("DATA", course);
            intent.putExtra("chapterData", chapterMenu);
            intent.putExtra("groupPosition", group);
            intent.putExtra("childPosition", child);
            intent.putExtra("dialogContent", dialogContent);
            startActivityForResult(intent, 2);
        } else {
            showBuyDialog();
        }
        return true;
    }

    private void showBuyDialog() {
        ShareBuyDialog dialog = new ShareBuyDialog(this);
        dialog.setContent(dialogContent).setStateHint("去购买").setButtonClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(this, RechargeActivity.class), 1);
        });
        dialog.show();
    }

    /** Downloading is for VIP users, as on the video screen; others get the buy dialog. */
    private void onDownloadModeClick(View view) {
        if (adapter == null) return;
        if (chapterMenu.getIsVip() != 1) {
            showBuyDialog();
        } else {
            setSelectionMode(!adapter.isSelectionMode());
        }
    }

    private void setSelectionMode(boolean on) {
        adapter.setSelectionMode(on);
        selectBar.setVisibility(on ? View.VISIBLE : View.GONE);
        strokeTv.setText(on ? "取消" : "批量下载");
    }

    private void onDownloadClick(View view) {
        String ids = adapter.getSelectedIdsString();
        if (ids == null) {
            ToastUtil.showShort("请选择要下载的视频");
            return;
        }
        presenter.setCounts(adapter.getChapterNameIdMap());
        presenter.onEvent(5, ids);
    }

    @Override
    public void callback(int type, Object result) {
        switch (type) {
            case 1: // the menu, with the user's resume point
                chapterMenu = (ChapterMenuBean) result;
                adapter = new VideoListExpandAdapter(this, chapterMenu);
                expandableLV.setAdapter(adapter);
                expandRecord();
                break;
            case 2: // the price list
                StringBuilder names = new StringBuilder();
                for (RechargePriceBean price : (List<RechargePriceBean>) result) {
                    names.append(price.getVerName()).append("\n");
                }
                dialogContent = names.toString().trim();
                break;
            case 3: // the resume point again, after a video was watched
                chapterMenu.setRecordKnowledgeID((Integer) result);
                adapter.setData(chapterMenu);
                expandRecord();
                break;
            case 4: // batch download: the number of new download tasks, null when it failed
                String message = result == null ? "下载失败"
                        : (Integer) result > 0 ? "缓存任务添加成功" : "此视频已存在, 请勿重复添加";
                new CommonAlertDialog(this).setTitle("温馨提示").setMessage(message).setConfirmButton("确定", null).show();
                setSelectionMode(false);
                break;
        }
    }

    /** Opens the chapter of the last watched video (or the first chapter) and scrolls to it. */
    private void expandRecord() {
        List<ChapterMenuChildBean> chapters = chapterMenu.getChilds();
        for (int group = 0; group < chapters.size(); group++) {
            for (ChapterMenuChildBean.NamesBean name : chapters.get(group).getNames()) {
                if (name.getKnowledgeID() == chapterMenu.getRecordKnowledgeID()) {
                    expandableLV.expandGroup(group);
                    expandableLV.setSelectedGroup(group);
                    return;
                }
            }
        }
        if (!chapters.isEmpty()) expandableLV.expandGroup(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A purchase (here or on the video screen) reloads the menu; a watched video moves the
        // resume point.
        if (resultCode == RESULT_OK) {
            presenter.onEvent(1, null);
        } else if (requestCode == 2) {
            presenter.onEvent(4, null);
        }
    }
}
