/*
 * Shows one chapter of a course, taken from the launching intent's "DATA" extra, as an Aliyun VOD
 * player above three tabbed pages: video list, PPT and feedback. The pages and the presenter
 * report back through callback(type, data). Type 1 brings a VideoBean whose vid and play auth are
 * loaded into the player, type 2 enables autoplay, and types 3 and 4 report download outcomes.
 * Player events reach the view-interface methods here through listener objects registered in
 * hideLoading. The first frame sends presenter events, and an expired auth resets the screen.
 * Orientation changes switch the player between a 16:9 portrait box and full-screen landscape, and
 * a successful recharge is passed back to the caller in finish.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.alivideo.AliyunVodPlayerView;
import com.norvetec.jszgksbd.alivideo.utils.DisplayUtils;
import com.norvetec.jszgksbd.newmvp.contract.VideoPlayContract;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.ChangeQualityListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.CompletionListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.FirstFrameListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.NetConnectedListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.OrientationListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.PlayStateClickListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.PlayerViewClickListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.PreparedListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.SeekCompleteListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.SeekStartListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.ShowMoreListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.StoppedListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.TimeExpiredErrorListener;
import com.norvetec.jszgksbd.newmvp.listener.VideoPlayerListeners.UrlTimeExpiredListener;
import com.norvetec.jszgksbd.newmvp.presenter.VideoPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.VideoFeedbackFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.VideoListFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.VideoPPTFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends BaseTitleActivity implements VideoPlayContract.VideoPlayView, ResultCallback {

    @BindView(R.id.activityVideo_vodPlayer)
    AliyunVodPlayerView vodPlayer;
    @BindView(R.id.activityVideo_download_img)
    ImageView download_img;
    @BindView(R.id.activityVideo_share_img)
    ImageView share_img;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activityVideo_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.start_learn_image)
    ImageView learn_image;
    /**
     * Built in onCreate from the course intent; updateLayoutForOrientation asks it whether
     * playback is running before it applies full-screen flags.
     */
    public VideoPresenter presenter;
    @BindView(R.id.activityVideo_group)
    Group activityVideo_group;

    /**
     * Both fragments are created in showLoading. The click handlers, callback and
     * onFirstFrameStart read the current section and knowledge id from listFragment.
     */
    public VideoListFragment listFragment;
    public VideoPPTFragment pptFragment;
    private VideoFeedbackFragment feedbackFragment;

    private CourseIntentBean courseIntent;
    /**
     * Set by callback type 1 and set back to null in onUrlTimeExpired. While it is null, download
     * shows a "nothing to download" dialog and the start image does not call start.
     */
    private VideoBean videoBean;
    /**
     * Set only after a successful recharge result, and read by finish to report RESULT_OK.
     */
    private boolean purchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // The extra must be present, because getChapterName two lines down dereferences it with no
        // null check.
        courseIntent = getIntent().getParcelableExtra("DATA");
        presenter = new VideoPresenter(this, courseIntent);
        setTitle(courseIntent.getChapterName());

        // showLoading builds the tabs and ends by calling hideLoading, which configures the
        // player, so both run once here. The bound views must already exist by this point.
        showLoading();

        // The course, book and chapter IDs are turned into strings and sent with the names as the
        // "YK_video" event.
        Map<String, Object> params = new HashMap<>();
        params.put("courseName", courseIntent.getCourseName());
        params.put("courseID", String.valueOf(courseIntent.getCourseID()));
        params.put("bookName", courseIntent.getBookName());
        params.put("bookID", String.valueOf(courseIntent.getBookID()));
        params.put("chapterName", courseIntent.getChapterName());
        params.put("chapterID", String.valueOf(courseIntent.getChapterID()));
        ToolsUtil.onEventWithParams(this, params, "YK_video");
    }

    @Override
    public void showLoading() {
        // Each of the three tabs takes a third of the screen width in dp; for example, a 360 dp
        // screen gives 120 dp tabs.
        tabLayout.setTabWidth(CommonUtil.getScreenWidthDp(this) / 3f);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("视频列表");
        titles.add("PPT");
        titles.add("视频反馈");

        ArrayList<Fragment> fragments = new ArrayList<>();
        listFragment = new VideoListFragment();
        pptFragment = new VideoPPTFragment();
        feedbackFragment = new VideoFeedbackFragment();
        fragments.add(listFragment);
        fragments.add(pptFragment);
        fragments.add(feedbackFragment);

        // A limit of 3 keeps all three pages in memory, so none is destroyed when it scrolls off
        // screen and the fragment fields stay attached.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Selecting a tab moves the pager to that page; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        hideLoading();
    }

    @Override
    public void callback(int type, Object data) {
        // Type codes not listed below are ignored.
        switch (type) {
            case 1:
                // This runs before videoBean is replaced, so the PPT fragment receives the list
                // fragment's record parameters at the moment a new video arrives.
                pptFragment.submitRecord(listFragment.getRecordParams());

                videoBean = (VideoBean) data;
                // The cover is set only when the URL is neither null nor empty; otherwise the
                // player keeps its previous cover.
                if (!StringUtils.isEmpty(videoBean.getVideoMeta().getCoverURL()))
                    vodPlayer.setCoverUri(videoBean.getVideoMeta().getCoverURL());
                onUrlChanged(videoBean.getVideoMeta().getVideoId(), videoBean.getPlayAuth());
                break;
            case 2:
                vodPlayer.setAutoPlay(true);
                break;
            case 3:
                CommonAlertDialog dialog = new CommonAlertDialog(this);
                dialog.setTitle("温馨提示");
                // For type 3, null means the download failed, true means the cache task was added
                // and false means the video was already queued. Types 3 and 4 both make the
                // download image clickable again, undoing the disable done on click.
                if (data == null) {
                    dialog.setMessage("视频下载失败");
                } else if ((Boolean) data) {
                    dialog.setMessage("缓存任务添加成功");
                } else {
                    dialog.setMessage("此视频已存在, 请勿重复添加");
                }
                dialog.setConfirmButton("确定", null);
                dialog.show();
                download_img.setClickable(true);
                break;
            case 4:
                CommonAlertDialog dialog1 = new CommonAlertDialog(this);
                dialog1.setTitle("温馨提示").setMessage("下载失败").setConfirmButton("确定", null).show();
                download_img.setClickable(true);
                break;
        }
    }


    @OnClick({R.id.activityVideo_download_img, R.id.activityVideo_share_img, R.id.start_learn_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activityVideo_download_img:
                // videoBean is null before the first video loads and after the play auth expired.
                if (videoBean == null) {
                    CommonAlertDialog dialog = new CommonAlertDialog(this);
                    dialog.setTitle("温馨提示").setMessage("暂无视频可下载")
                            .setConfirmButton("确定", null)
                            .show();
                } else if (listFragment.isVip()) {
                    download_img.setClickable(false);
                    presenter.onEvent(3, listFragment.getKnowledgeId());
                } else {
                    // Users who are not VIP get a buy dialog whose text comes from the intent's
                    // "dialogContent" extra, and its button leads to recharge.
                    ShareBuyDialog dialog = new ShareBuyDialog(this);

                    dialog.setContent(getIntent().getStringExtra("dialogContent"))
                            .setStateHint("去购买")
                            .setButtonClickListener(view1 -> goToRecharge(dialog, view1));
                    dialog.show();
                }
                break;
            case R.id.activityVideo_share_img:
                CommonUtil.share(this, null, null);
                break;
            case R.id.start_learn_image:
                // start is called only when a video is loaded. Autoplay is turned on either way,
                // so a video that arrives later starts by itself.
                if (videoBean != null) {
                    vodPlayer.start();
                }
                vodPlayer.setAutoPlay(true);
                learn_image.setVisibility(View.GONE);
                // After an expired auth has cleared the section, restoreSection selects it again
                // so a new play auth can be fetched.
                if (listFragment.getCurrentSection() == null) listFragment.restoreSection();
                break;
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks for a purchase. CLEAR_TOP with SINGLE_TOP
     * reuses a RechargeActivity already at the top of the task instead of stacking a second one.
     */
    private void goToRecharge(ShareBuyDialog dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1);
    }


    @Override
    public void hideLoading() {
        // The screen stays awake for as long as the player view is shown.
        vodPlayer.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        sdDir = sdDir + "/yuekao_aliplayer_cache";
        vodPlayer.setPlayingCache(false, sdDir, 3600, 300);
        // Each listener registered below is built from this activity, except the view-click
        // listener, which gets the player itself.
        vodPlayer.setTheme(AliyunVodPlayerView.Theme.Red);
        //设置当前倍速
        vodPlayer.setCurrentSpeed(1f);
        //准备成功事件监听
        vodPlayer.setOnPreparedListener(new PreparedListener(this));
        //网络连接监听
        vodPlayer.setNetConnectedListener(new NetConnectedListener(this));
        //视频播放结束监听
        vodPlayer.setOnCompletionListener(new CompletionListener(this));
        //首帧显示监听
        vodPlayer.setOnFirstFrameStartListener(new FirstFrameListener(this));
        //播放清晰度切换完成监听
        vodPlayer.setOnChangeQualityListener(new ChangeQualityListener(this));
        //停止监听
        vodPlayer.setOnStoppedListener(new StoppedListener(this));

        //播放器view点击监听
        vodPlayer.setmOnPlayerViewClickListener(new PlayerViewClickListener(vodPlayer));
        //界面横竖屏切换监听
        vodPlayer.setOrientationChangeListener(new OrientationListener(this));
        //视频过期监听
        vodPlayer.setOnUrlTimeExpiredListener(new UrlTimeExpiredListener(this));
        //错误事件监听
        vodPlayer.setOnTimeExpiredErrorListener(new TimeExpiredErrorListener(this));
        //设置点击“更多”的事件监听器
        vodPlayer.setOnShowMoreClickListener(new ShowMoreListener(this));
        //播放状态切换监听
        vodPlayer.setOnPlayStateBtnClickListener(new PlayStateClickListener(this));
        //seek开始监听
        vodPlayer.setOnSeekStartListener(new SeekStartListener(this));
        //seek结束监听
        vodPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
    }

    /**
     * Called from callback type 1 with the vid and auth of the newly delivered VideoBean. The auth
     * built here replaces whatever source the player had before.
     */
    @Override
    public void onUrlChanged(String vid, String playAuth) {
        AliyunPlayAuth.AliyunPlayAuthBuilder auth = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        auth.setVid(vid);
        auth.setPlayAuth(playAuth);
        //画质默认为标清
        auth.setQuality("LD");
        AliyunPlayAuth aliyunPlayAuth = auth.build();
        vodPlayer.setAuthInfo(aliyunPlayAuth);
    }

    @Override
    public void onChangeQualityFail(int code, String quality) {
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
    }

    @Override
    public void onReNetConnected(boolean mobileConnected) {
    }

    /**
     * Plays a file at the given path through a local source instead of a VOD play auth.
     */
    public void playLocalSource(String path) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(path);
        AliyunLocalSource localSource = alsb.build();
        vodPlayer.setLocalSource(localSource);
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onSeekStart() {
    }


    /**
     * The layout is worked out again because the orientation may have changed while the activity
     * was not in the foreground; the player is resumed after that.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLayoutForOrientation();
        vodPlayer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        vodPlayer.onStop();
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onTimeExpiredError() {
    }


    @Override
    public void showMore() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    /**
     * The bound group follows the title bar, so landscape hides both and portrait shows both.
     */
    @Override
    public void setTitleBarVisibility(int visibility) {
        super.setTitleBarVisibility(visibility);
        activityVideo_group.setVisibility(visibility);
    }

    /**
     * Landscape hides the bars and stretches the player to fill its parent. Full-screen window
     * flags and immersive UI flags are applied there only while the presenter reports that nothing
     * is playing. Portrait restores the bars and sets the player height to 9/16 of the screen
     * width; for example, 1080 px gives (int) 607.5 = 607. Any other orientation value leaves the
     * layout unchanged.
     */
    private void updateLayoutForOrientation() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            setTitleBarVisibility(View.GONE);
            if (!presenter.isPlaying()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                vodPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vodPlayer.getLayoutParams();
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTitleBarVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            vodPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vodPlayer.getLayoutParams();
            int height = (int) (DisplayUtils.getScreenWidth(this) * 9.0f / 16);
            layoutParams.height = height;
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * The player is destroyed and the field nulled before super runs; the null check keeps a
     * second call from touching it again.
     */
    @Override
    public void onDestroy() {
        if (vodPlayer != null) {
            vodPlayer.onDestroy();
            vodPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Presenter event 1 is sent with no data, event 2 with the knowledge id, and event 4 with a
     * map of section and video details. Both the current section and videoBean must be non-null by
     * the time the first frame arrives.
     */
    @Override
    public void onFirstFrameStart() {
        learn_image.setVisibility(View.GONE);
        presenter.onEvent(1, null);
        presenter.onEvent(2, listFragment.getKnowledgeId());

        Map<String, Object> params = new HashMap<>();
        params.put("KnowledgeID", listFragment.getCurrentSection().getKnowledgeID());
        params.put("KnowledgeName", listFragment.getCurrentSection().getSummary());
        params.put("videoID", videoBean.getVideoMeta().getVideoId());
        params.put("title", videoBean.getVideoMeta().getTitle());
        presenter.onEvent(4, params);
    }

    @Override
    public void onNetUnConnected() {
    }

    @Override
    public void onUrlTimeExpired(String vid, String format) {
        // An expired play auth resets the screen to its start state: the start image is shown, no
        // section is selected (so the start image fetches the section again) and there is no video
        // to download.
        learn_image.setVisibility(View.VISIBLE);
        listFragment.clearSection();
        videoBean = null;
    }

    /**
     * Only the Paused state hides the start image; every other state leaves it unchanged.
     */
    @Override
    public void onPlayBtnClick(IAliyunVodPlayer.PlayerState state) {
        switch (state) {
            case Paused:
                learn_image.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A purchase counts only for request code 1 with RESULT_OK and non-null data. The chapter menu
     * is then requested again so the list can reflect the new access.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    purchased = true;
                    listFragment.requestChapterMenu();
                }
            }
        }
    }

    /**
     * Without a purchase the result is left as is, so the caller sees the default cancelled
     * result.
     */
    @Override
    public void finish() {
        if (purchased) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    /**
     * Returns null before the first video arrives and after the auth expires.
     */
    public VideoBean getVideoBean() {
        return videoBean;
    }

    public ChapterMenuChildBean.NamesBean currentSection() {
        return listFragment.getCurrentSection();
    }

    public CourseIntentBean getCourseIntent() {
        return courseIntent;
    }
}
