/*
 * Shows a multi-level list of downloaded or downloading videos, where the integer extra FROM picks
 * the level and this same activity is relaunched for each deeper level. Rows come from
 * VideoDownloadPresenter.getVideos(listId) on every resume, and are pushed again through callback
 * when the presenter reports changes. The nullable selectedPositions set doubles as the edit-mode
 * flag: null means browsing, while non-null means taps toggle selection and the select-all and
 * delete controls act on it. Level 4 shows a pause/resume-all control, and the other levels show
 * used and free storage instead.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoListContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.VideoDownloadPresenter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.FileUtils;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil.ViewHolder;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil.ViewHolderAdapter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts both as the presenter's view and as its ResultCallback; the presenter receives this
 * instance in onCreate.
 */
public class VideoDownloadActivity extends BaseTitleActivity implements VideoListContract.VideoListView, ResultCallback{
    @BindView(R.id.videoDownload_listView)
    ListView listView;
    @BindView(R.id.videoDownload_pause_tv)
    TextView pauseTv;
    @BindView(R.id.videoDownload_selectAll_tv)
    TextView selectAllTv;
    @BindView(R.id.videoDownload_delete_tv)
    TextView deleteTv;
    @BindView(R.id.videoDownload_btn_group)
    Group btn_group;
    @BindView(R.id.videoDownload_ram_pro)
    ProgressBar ram_progress;
    @BindView(R.id.videoDownload_ram_tv)
    TextView ram_tv;
    @BindView(R.id.videoDownload_ram_group)
    Group ram_group;
    @BindColor(R.color.blue_90_185_255)
    int red_240_25_30;
    @BindColor(R.color.gray_155)
    int gray_155;
    @BindColor(R.color.green_5_210_160)
    int green_5_210_160;
    @BindColor(R.color.yellow_250_180_0)
    int yellow_250_180_0;
    @BindColor(R.color.red_255_115_115)
    int red_255_115_115;
    private ViewHolderAdapter<VideoDownLoadDBBean> adapter;
    private VideoDownloadPresenter presenter;
    /**
     * Row indices chosen in edit mode, null outside edit mode; every edit-mode check in this class
     * tests this field for null rather than a separate flag.
     */
    private Set<Integer> selectedPositions;
    /**
     * The launching intent, reused and re-targeted for navigation, so any extra a tap does not
     * overwrite carries over to the next screen (for example title and listID when FROM becomes
     * 4).
     */
    private Intent intent;
    /**
     * Screen level read from FROM: 0 and 1 open the next level, 2 binds chapter rows with their
     * own layout and opens level 3, 3 plays a video, 4 is the download list with the pause
     * control.
     */
    private int fromType;
    private int listId;
    /**
     * Created on the first storage-reporting resume and refreshed with restat on later ones,
     * together with cacheDir.
     */
    private StatFs statFs;
    private File cacheDir;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        intent=getIntent();
        fromType = intent.getIntExtra("FROM",0);
        listId = intent.getIntExtra("listID",0);
        String title = intent.getStringExtra("title");
        // A missing or empty title falls back to the default heading.
        title = StringUtils.isEmpty(title)?"下载课程":title;
        setTitle(title);
        presenter=new VideoDownloadPresenter(fromType,this);
        // Builds the adapter over an empty list; rows first arrive in onResume.
        showEmptyView();
    }


    /**
     * Sets up the header controls and the list adapter once, called from onCreate.
     */
    @Override
    public void showEmptyView() {
        // Level 4 trades the storage summary for the pause-all control.
        if (fromType == 4){
            ram_group.setVisibility(View.GONE);
            pauseTv.setVisibility(View.VISIBLE);
        }
        // Every level except 2 gets the edit toggle in the title bar.
        if (fromType != 2){
            strokeTv.setVisibility(View.VISIBLE);
            strokeTv.setText("编辑");
            strokeTv.setOnClickListener(this::onBackClicked);
        }
        // Level 2 uses the chapter row layout filled by bindItem, all other levels use the video
        // row filled by onItemClicked, so each binder must match its layout's view ids.
        adapter = new ViewHolderAdapter<VideoDownLoadDBBean>(new ArrayList<>(), this, fromType == 2 ? R.layout.item_fragment_upmy : R.layout.item_video_download,listView) {
            @Override
            public void bindView(ViewHolder holder, int position) {
                if (fromType == 2){
                    bindItem(position, holder);
                }else {
                    onItemClicked(holder,position);
                }
                // Asks the row to lay out again after binding, since the binders switch child
                // views between VISIBLE and GONE.
                holder.getItemView().requestLayout();
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> onListItemClick(adapterView, view, i, l));
    }

    /**
     * Edit toggle handler: ignored while the adapter is missing or its list is empty; otherwise it
     * enters edit mode when selectedPositions is null and leaves it when not.
     */
    private void onBackClicked(View view) {
        if (adapter == null || !StringUtil.isNotEmpty(adapter.getItems())) return;
        setEditMode(selectedPositions == null);
    }

    /**
     * Outside edit mode, a tap on row i navigates according to the level; in edit mode it toggles
     * i in the selection instead.
     */
    private void onListItemClick(AdapterView adapterView, View view, int i, long l) {
        if (selectedPositions == null){
            // The tap is dropped when CommonUtil.isFastClick() reports true.
            if (CommonUtil.isFastClick()) return;
            VideoDownLoadDBBean videoDownLoadDBBean = adapter.getItems().get(i);
            switch (fromType){
                case 0:
                    // At level 0, a row with videocache 0 opens level 1 for its course; any other
                    // videocache value opens the level-4 download list, keeping the current title
                    // and listID extras.
                    if (videoDownLoadDBBean.getVideocache() == 0){
                        intent.putExtra("FROM", 1);
                        intent.putExtra("title",videoDownLoadDBBean.getCoursetitle());
                        intent.putExtra("listID",videoDownLoadDBBean.getCourseid());
                    }else{
                        intent.putExtra("FROM", 4);
                    }
                    break;
                case 1:
                    intent.putExtra("FROM", 2);
                    intent.putExtra("title",videoDownLoadDBBean.getBooktitle());
                    intent.putExtra("listID",videoDownLoadDBBean.getBookid());
                    break;
                case 2:
                    intent.putExtra("FROM", 3);
                    intent.putExtra("title",videoDownLoadDBBean.getChaptertitle());
                    intent.putExtra("listID",videoDownLoadDBBean.getChapterid());
                    break;
                case 3:
                    // Level 3 starts playback only when the row's videopath exists; otherwise a
                    // toast is shown and nothing is launched.
                    if (FileUtils.getInstance().exists(adapter.getItems().get(i).getVideopath())) {
                        intent.setClass(this, VideoNativeActivity.class);
                        intent.putExtra("VideoID", adapter.getItems().get(i).getVideoid());
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongCentered("该视频文件不存在");
                    }
                    return;
                case 4:
                    // Level 4 hands the tapped index and the current rows to the presenter instead
                    // of navigating.
                    presenter.updateVideos(i,adapter.getItems());
                    return;
            }
            // Levels 0 to 2 reach here and relaunch this activity with the updated extras; a tap
            // at level 1, for example, starts a new instance with FROM 2 and the book id as
            // listID.
            intent.setClass(this, VideoDownloadActivity.class);
            startActivity(intent);
        }else {
            // The index is boxed for the Set, so tapping row 3 twice first adds 3 and then removes
            // it.
            if (selectedPositions.contains(i)) {
                selectedPositions.remove(i);
            }else {
                selectedPositions.add(i);
            }
            // Only the tapped row is redrawn to update its selection marker.
            adapter.refreshItem(i);
        }
    }

    /**
     * Enters edit mode with a fresh empty selection, or leaves it by discarding the selection; the
     * whole list is redrawn because every row shows or hides its marker.
     */
    private void setEditMode(boolean isEdit){
        if (isEdit){
            selectedPositions = new HashSet<>();
            btn_group.setVisibility(View.VISIBLE);
            ram_group.setVisibility(View.GONE);
            pauseTv.setVisibility(View.GONE);
            strokeTv.setText("取消");
        }else {
            selectedPositions = null;
            btn_group.setVisibility(View.GONE);
            // Leaving edit mode restores the footer this level uses: pause-all at level 4, storage
            // summary elsewhere.
            if (fromType == 4){
                pauseTv.setVisibility(View.VISIBLE);
            }else {
                ram_group.setVisibility(View.VISIBLE);
            }
            strokeTv.setText("编辑");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds a video row for every level except 2; the selection marker is hidden outside edit
     * mode, and in edit mode its drawable depends on whether the position is in selectedPositions.
     */
    @Override
    public void onItemClicked(ViewHolder holder, int position) {
        ImageView select_img = (ImageView) holder.findView(R.id.videoDownload_select_img);
        ImageView icon_img = (ImageView) holder.findView(R.id.videoDownload_icon_img);
        ImageView downloadIcon_img = (ImageView) holder.findView(R.id.videoDownload_downloadIcon_img);
        TextView title_tv = (TextView) holder.findView(R.id.videoDownload_title_tv);
        TextView bottomLeft_tv = (TextView) holder.findView(R.id.videoDownload_bottomLeft_tv);
        TextView bottomRight_tv = (TextView) holder.findView(R.id.videoDownload_bottomRight_tv);
        ProgressBar progressBar = (ProgressBar) holder.findView(R.id.videoDownload_progressBar);
        if (selectedPositions == null){
            select_img.setVisibility(View.GONE);
        }else {
            select_img.setVisibility(View.VISIBLE);
            if (selectedPositions.contains(position)) {
                select_img.setBackgroundResource(R.drawable.shape_red_dot);
            }else {
                select_img.setBackgroundResource(R.drawable.shape_exam_setting_bg);
            }
        }
        VideoDownLoadDBBean videoDownLoadDBBean = adapter.getItems().get(position);
        switch (fromType){
            case 0:
                title_tv.setText(videoDownLoadDBBean.getCoursetitle());
                // videocache 0 marks a course row with its image, counts and size; any other value
                // marks the in-progress entry, shown with a progress bar, the download icon and
                // the speed text.
                if (videoDownLoadDBBean.getVideocache() == 0) {
                    progressBar.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(videoDownLoadDBBean.getCourseImage())
                            .apply(new RequestOptions().error(R.drawable.ic_logo_gray)
                            .placeholder(R.drawable.ic_logo_gray))
                            .into(icon_img);
                    bottomLeft_tv.setTextColor(gray_155);
                    // The text is the video count, with the watched count appended only when
                    // studynum is positive; videonum 5 and studynum 2 give both counts, studynum 0
                    // gives only the 5.
                    String s = String.valueOf(videoDownLoadDBBean.getVideonum());
                    bottomLeft_tv.setText(videoDownLoadDBBean.getStudynum() > 0?
                            s.concat("个视频-").concat(String.valueOf(videoDownLoadDBBean.getStudynum())).concat("个已看"):
                            s.concat("个视频"));
                    bottomRight_tv.setText(FileUtils.getInstance().formatSize(videoDownLoadDBBean.getVideosize()));

                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(videoDownLoadDBBean.getDownloadprogress());
                    Glide.with(this)
                            .load(R.drawable.ic_item_video_download)
                            .into(icon_img);
                    bottomLeft_tv.setTextColor(red_240_25_30);
                    bottomLeft_tv.setText("正在缓存".concat(String.valueOf(videoDownLoadDBBean.getVideonum())).concat("个视频"));
                    String downloadspeed = videoDownLoadDBBean.getDownloadspeed();
                    bottomRight_tv.setText(StringUtils.isEmpty(downloadspeed) ? "" : downloadspeed);
                }
                break;
            case 1:
                Glide.with(this)
                        .load(videoDownLoadDBBean.getBookImage())
                        .apply(new RequestOptions().error(R.drawable.ic_logo_gray)
                                .placeholder(R.drawable.ic_logo_gray))
                        .into(icon_img);
                title_tv.setText(videoDownLoadDBBean.getBooktitle());
                String s = String.valueOf(videoDownLoadDBBean.getVideonum());
                bottomLeft_tv.setText(videoDownLoadDBBean.getStudynum() > 0?
                        s.concat("个视频-").concat(String.valueOf(videoDownLoadDBBean.getStudynum())).concat("个已看"):
                        s.concat("个视频"));
                bottomRight_tv.setText(FileUtils.getInstance().formatSize(videoDownLoadDBBean.getVideosize()));
                break;
            case 3:
                Glide.with(this)
                        .load(videoDownLoadDBBean.getVideoimage())
                        .apply(new RequestOptions().error(R.drawable.ic_logo_gray)
                                .placeholder(R.drawable.ic_logo_gray))
                        .into(icon_img);
                title_tv.setText(videoDownLoadDBBean.getVideoname());
                bottomRight_tv.setText(FileUtils.getInstance().formatSize(videoDownLoadDBBean.getVideosize()));
                // studyprogress 0 and 100 get fixed labels in red and green; any other value shows
                // the number as a percentage in yellow, so 40 renders with 40%.
                switch (videoDownLoadDBBean.getStudyprogress()){
                    case 0:
                        bottomLeft_tv.setTextColor(red_255_115_115);
                        bottomLeft_tv.setText("未学习");
                        break;
                    case 100:
                        bottomLeft_tv.setTextColor(green_5_210_160);
                        bottomLeft_tv.setText("已学习");
                        break;
                    default:
                        bottomLeft_tv.setTextColor(yellow_250_180_0);
                        bottomLeft_tv.setText("学习至".concat(String.valueOf(videoDownLoadDBBean.getStudyprogress())).concat("%"));
                        break;
                }
                break;
            case 4:
                //下载列表
                downloadIcon_img.setVisibility(View.VISIBLE);
                // At level 4, videocache 1 shows the progress bar, the downloading icon and the
                // speed; 2 and 3 show the pause icon and the waiting label; other values set
                // neither icon nor label.
                progressBar.setVisibility(videoDownLoadDBBean.getVideocache() == 1?View.VISIBLE:View.GONE);
                Glide.with(this)
                        .load(videoDownLoadDBBean.getVideoimage())
                        .apply(new RequestOptions().error(R.drawable.ic_logo_gray)
                                .placeholder(R.drawable.ic_logo_gray))
                        .into(icon_img);
                title_tv.setText(videoDownLoadDBBean.getVideoname());
                progressBar.setProgress(videoDownLoadDBBean.getDownloadprogress());
                // A size of 0 shows no text rather than a formatted zero.
                bottomRight_tv.setText(videoDownLoadDBBean.getVideosize() == 0? "" : FileUtils.getInstance().formatSize(videoDownLoadDBBean.getVideosize()));
                switch (videoDownLoadDBBean.getVideocache()){
                    case 1:
                        downloadIcon_img.setImageResource(R.drawable.ic_video_downloading);
                        bottomLeft_tv.setTextColor(gray_155);
                        String downloadspeed = videoDownLoadDBBean.getDownloadspeed();
                        bottomLeft_tv.setText(StringUtils.isEmpty(downloadspeed) ? "" : downloadspeed);
                        break;
                    case 2:
                    case 3:
                        downloadIcon_img.setImageResource(R.drawable.ic_video_pause);
                        bottomLeft_tv.setTextColor(yellow_250_180_0);
                        bottomLeft_tv.setText("等待缓存");
                        break;
                }
                break;
        }
    }

    /**
     * Binds the level-2 chapter row, which carries only the chapter title.
     */
    @Override
    public void bindItem(int position, ViewHolder holder) {
        VideoDownLoadDBBean videoDownLoadDBBean = adapter.getItems().get(position);
        ((TextView)holder.findView(R.id.itemUpMy_title_tv)).setText(videoDownLoadDBBean.getChaptertitle());

    }

    /**
     * Handles the three footer controls; select-all and delete sit in btn_group, which setEditMode
     * shows only while selectedPositions is non-null.
     */
    @OnClick({R.id.videoDownload_delete_tv, R.id.videoDownload_pause_tv, R.id.videoDownload_selectAll_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoDownload_pause_tv:
                // The label text holds the toggle state: while it reads pause-all, a click stops
                // all downloads and switches the label, otherwise it resumes them and switches
                // back.
                if (pauseTv.getText().toString().equals("全部暂停")){
                    // A click that CommonUtil.isFastClick() flags is refused with a toast instead
                    // of toggling.
                    if (CommonUtil.isFastClick()){
                        ToastUtil.showLongCentered("正在开始中, 请稍后");
                        return;
                    }
                    pauseTv.setText("全部开始");
                    VideoDownloadUtils.getInstance().stopAllDownloads();
                }else {
                    if (CommonUtil.isFastClick()){
                        ToastUtil.showLongCentered("正在暂停中, 请稍后");
                        return;
                    }
                    VideoDownloadUtils.getInstance().resumeDownloads();
                    pauseTv.setText("全部暂停");
                }
                break;
            case R.id.videoDownload_selectAll_tv:
                // Does nothing when every row is already selected; otherwise adds each index from
                // 0 to size minus 1, so 3 rows add 0, 1 and 2.
                if (selectedPositions.size() == adapter.getItems().size())return;
                int i = 0;
                for (VideoDownLoadDBBean videoDownLoadDBBean : adapter.getItems()) {
                    selectedPositions.add(i++);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.videoDownload_delete_tv:
                // An empty selection does nothing.
                if (selectedPositions.isEmpty())return;
                presenter.updateSelected(selectedPositions,adapter.getItems());
                // The list is read again after the presenter handles the selection; a null result
                // empties the adapter, and edit mode is left in both cases.
                List<VideoDownLoadDBBean> items = presenter.getVideos(listId);
                if (items == null){
                    adapter.clear();
                }else {
                    adapter.replaceAll(items);
                }
                setEditMode(false);
                break;
        }
    }

    /**
     * Presenter callback: type 0 refreshes a level-0 list, type 4 replaces the download list with
     * the delivered rows, and other types are ignored.
     */
    @Override
    public void callback(int type, Object data) {
        switch (type){
            case 0:
                Logger.logInfo(className,"课程页正在刷新");
                // Null data means reload the whole list, keeping the current rows when the
                // presenter returns null; otherwise the delivered bean replaces row 0 and only
                // that row is redrawn.
                if (data == null){
                    List<VideoDownLoadDBBean> items = presenter.getVideos(listId);
                    if (items != null){
                        adapter.replaceAll(items);
                    }
                }else {
                    adapter.getItems().set(0,(VideoDownLoadDBBean) data);
                    adapter.refreshItem(0);
                }
                break;
            case 4:
                Logger.logInfo(className,"下载页正在刷新");
                List<VideoDownLoadDBBean> lists = (List<VideoDownLoadDBBean>) data;
                adapter.replaceAll(lists);
                break;
        }
    }

    /**
     * Reloads the rows each time the screen comes back to the front, so changes made on deeper
     * levels show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<VideoDownLoadDBBean> items = presenter.getVideos(listId);
        adapter.replaceAll(items);
        // Only levels 0 and 4 call presenter.reload().
        if (fromType == 0 || fromType == 4) {
            presenter.reload();
        }
        if (fromType != 4) {
            if (statFs == null){
                statFs = new StatFs(Environment.getDataDirectory().getPath());
                cacheDir = new File(VideoDownloadUtils.videoDownloadPath);
            } else {
                statFs.restat(Environment.getDataDirectory().getPath());
            }
            // Free space is available blocks times block size, so 1000 blocks of 4096 bytes give
            // 4,096,000 bytes; the used figure is the total size of the download folder.
            long freeSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            long videoSize = FileUtils.getInstance().getFolderSize(cacheDir);
            String length_format = FileUtils.getInstance().formatSize(freeSize);
            String size_format = FileUtils.getInstance().formatSize(videoSize);
            ram_tv.setText("已缓存".concat(size_format).concat(", 剩余").concat(length_format).concat("可用"));
        }
    }

    /**
     * Calls the presenter's selectAll after the superclass stop handling; onDestroy likewise calls
     * deleteSelected.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.selectAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.deleteSelected();
    }
}
