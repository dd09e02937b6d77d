/*
 * Plays a downloaded video from its local path in the Aliyun player. The activity passes its
 * resume, stop and destroy calls on to the player and writes watch progress back into the video's
 * download row through VideoDownloadManager: 100 on completion and a percentage of the position on
 * stop.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.alivideo.AliyunVodPlayerView;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadManager;

/**
 * Plays a downloaded video (its "VideoID") from its file and keeps how far it was watched in its
 * row, which the downloads list shows.
 */
public class VideoNativeActivity extends BaseTitleActivity {

    private AliyunVodPlayerView vodPlayer;
    private VideoDownLoadDBBean video;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_native);
        // Looks up the download row by the "VideoID" extra; its name, file path and progress are
        // used below.
        video = VideoDownloadManager.getInstance().getByVideoId(getIntent().getStringExtra("VideoID"));
        setTitle(video.getVideoname());
        vodPlayer = findViewById(R.id.videoNative_vodPlayer);
        vodPlayer.setKeepScreenOn(true);
        vodPlayer.setTheme(AliyunVodPlayerView.Theme.Red);
        // Reaching the end records full progress, whatever the last saved value was.
        vodPlayer.setOnCompletionListener(() -> saveProgress(100));
        vodPlayer.setAutoPlay(true);
        AliyunLocalSource.AliyunLocalSourceBuilder source = new AliyunLocalSource.AliyunLocalSourceBuilder();
        source.setSource(video.getVideopath());
        vodPlayer.setLocalSource(source.build());
    }

    /** Keeps the furthest point reached, in percent. */
    private void saveProgress(int percent) {
        // Progress only moves forward: with 60 stored, stopping at 40 writes nothing.
        if (percent <= video.getStudyprogress()) return;
        video.setStudyprogress(percent);
        VideoDownloadManager.getInstance().updateVideo(video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vodPlayer.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long duration = vodPlayer.getDuration();
        // Position and duration are longs, so position*100/duration can't overflow int: 90 000 of
        // 300 000 gives 30. The duration check skips the division while the length is still
        // unknown.
        if (duration > 0) saveProgress((int) (vodPlayer.getCurrentPosition() * 100 / duration));
        // The position is read before the player is stopped.
        vodPlayer.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        vodPlayer.onDestroy();
        super.onDestroy();
    }
}
