/*
 * Records microphone audio into timestamped files under a record directory on external storage,
 * and plays them back. startRecording creates the file, starts MediaRecorder and begins a Handler
 * loop that reports the normalized amplitude and elapsed seconds every 100 ms. stopRecording ends
 * that loop and reports a RecordBean holding the duration and path. A RecordCallback must be set
 * before recording, because both reports call it without a null check. Playback keeps at most one
 * MediaPlayer, and StopListener hears both natural completion and stopPlayback. release tears down
 * both.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.bean.RecordBean;

import java.io.File;
import java.io.IOException;

public class RecordUtils {
    private static final String TAG = "RecordUtils";//标注日志
    private MediaRecorder recorder;//音频录制MediaRecorder
    private MediaPlayer player;    // 播放录音的MediaPlayer
    private long startTime;
    private long elapsedMs;
    private RecordCallback callback;
    private StopListener stopListener;

    private String fileName;
    /**
     * 10 × 60 × 1000 = 600000 ms. Once this limit is reached, MediaRecorder stops recording by
     * itself.
     */
    private static final int MAX_DURATION_MS = 10 * 60 * 1000;

    /**
     * 录音文件存储目录
     */
    private String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            .concat("/yuekao")
            .concat("/record/");

    /**
     * 音量显示更新handler
     */
    private Handler handler;
    private Runnable updateTask;
    //音量显示 更新时间
    private int updateIntervalMs;

    public RecordUtils() {
        // A Handler built this way binds to the constructing thread's looper. The object must be
        // created on a looper thread, and the amplitude callbacks run there.
        handler = new Handler();
        updateIntervalMs = 100;
        updateTask = new Runnable() {
            @Override
            public void run() {
                updateAmplitude();
            }
        };
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        // Returns without any callback when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        createRecordFile();

        // A start call while a recorder already exists leaves that recorder running.
        if (recorder == null) {
            try {
                recorder = new MediaRecorder();
                // MediaRecorder requires this order: source, output format, encoder and
                // parameters, then prepare, then start. Setting the encoder before the format
                // throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(44100); //44.1Khz采样率
                recorder.setAudioEncodingBitRate(192000);
                recorder.setOutputFile(recordDir.concat(fileName));
                recorder.setMaxDuration(MAX_DURATION_MS);
                recorder.prepare();
                recorder.start();
                startTime = System.currentTimeMillis();
                // The first amplitude report is sent immediately, and it schedules the ones that
                // follow.
                updateAmplitude();
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed prepare the recorder is released and nulled, so the next
                // startRecording builds a fresh one.
                recorder.release();
                recorder = null;
            }

        }
    }

    private void updateAmplitude() {
        if (recorder != null) {
            // Whole seconds, truncated: 2900 ms elapsed gives 2.
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
            // getMaxAmplitude returns the peak since the previous call, from 0 to 32767. Dividing
            // by 32768 maps that into [0, 1), so 16384 gives 0.5.
            float amplitude = 1.0f * recorder.getMaxAmplitude() / 32768;//0-1;
            callback.onAmplitude(amplitude, time);
            // Reschedules itself as long as recorder is non-null. stopRecording and release end
            // the loop by removing updateTask.
            handler.postDelayed(updateTask, updateIntervalMs);
        }
    }

    /**
     * 创建录音文件
     */
    private void createRecordFile() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {

                // The name comes from the current milliseconds, for example record_123456789.mp3.
                // The suffix is only a name; the content is whatever setOutputFormat selects.
                fileName = "record_".concat(String.valueOf(System.currentTimeMillis())).concat( ".mp3");
                File file = new File(recordDir, fileName);
                // An existing file with this name is deleted and not recreated here. The recorder
                // opens the output path itself.
                if (file.exists()) {//如果文件存在了，先删了
                    file.delete();
                }else {
                    File dir = new File(recordDir);
                    if (!dir.exists()) { //如果没存在，则创建此目录
                        if (dir.mkdirs()) { //判断是否创建成功
                            file.createNewFile();//创建文件
                        }
                    } else {//如果已经存在目录，直接创建文件，
                        file.createNewFile();//创建文件
                    }
                }
            } catch (IOException e) {
                // An IOException from createNewFile is discarded, and recording still proceeds.
                e.getMessage();
            }

        }
    }

    public void release() {
        // Cancels polling first. stopRecording then fires onRecordSaved, and any player is paused,
        // rewound and released.
        handler.removeCallbacks(updateTask);
        if (recorder != null) {
            stopRecording();
            recorder = null;
        }
        if (player != null) {
            stopPlayback();
            player.release();
            player = null;
        }
    }//销毁记录音频的Activity时，要将 释放录音的MediaRecorder对象的资源
    //删除所有录音文件
    public void clearRecordDir() {
        // Removes the files, then the directory itself. The next createRecordFile recreates the
        // directory.
        deleteRecursively(new File(recordDir));
    }

    /**
     * Does nothing when no recording was started. stop throws RuntimeException when no valid audio
     * was captured, for example when called right after start. Both paths release the recorder and
     * report onRecordSaved.
     */
    public void stopRecording() {
        if (recorder == null) return;

        try {
            recorder.stop();
            handler.removeCallbacks(updateTask);//移除定时任务
            // Measured after stop returns, so it includes the time stop itself took.
            elapsedMs = System.currentTimeMillis() - startTime;
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            // handle cleanup here
            e.getMessage();
            // A failed stop reports 0 seconds. The path is still reported, even though the file
            // may hold no usable audio.
            elapsedMs = 0;
            recorder.reset();   // You can reuse the object by going back to setAudioSource() step
            recorder.release(); // Now the object cannot be reused
            recorder = null;
        }

        // Milliseconds to whole seconds: 65400 ms becomes 65.
        int time = (int) (elapsedMs / 1000);

        RecordBean record = new RecordBean();
        record.setRecordtime(time);
        // Uses the fileName set by the most recent createRecordFile.
        record.setFilePath(recordDir.concat(fileName));
        callback.onRecordSaved(record);
    }
    /**
     * 播放录音文件
     */
    public void playRecord(Context context, String filePath) {

        File dir = new File(filePath);
        // Any earlier player is released even if the new file is missing. In that case nothing
        // plays and StopListener is not called.
        if (player != null) {
            player.release();
            player = null;
        }
        if (dir.exists()) {
            // MediaPlayer.create prepares synchronously and returns null on failure, which skips
            // start below.
            player = MediaPlayer.create(context, toUri(dir));
        }

        if (player != null) {
            player.start();

            // The listener is attached after start. StopListener therefore fires when playback
            // ends naturally, as well as from stopPlayback.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Logger.logError(TAG,"ADDSFSD");
                    if (stopListener != null) {
                        stopListener.onStop();
                    }
                }
            });
        }
    }
    /**
     * 停止播放录音文件
     */
    public void stopPlayback() {
        // Pausing and rewinding to 0 keeps the player reusable. When it is not playing, nothing
        // happens and the listener is not notified.
        if (player != null && player.isPlaying()) {
            player.pause();
            player.seekTo(0);
            Log.e(TAG, "停止播放");
            if (stopListener != null) {
                stopListener.onStop();
            }
        }
    }

    public interface RecordCallback {
        /**
         * 回调录制音量
         *
         * @param amplitude
         */
        void onAmplitude(float amplitude, int time);

        void onRecordSaved(RecordBean record);

    }

    /**
     * From Android N this builds a content URI through the provider whose authority is the package
     * name plus ".fileProvider". Below N it returns a plain file URI.
     */
    public static Uri toUri(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String fileProvider = MyApplication.getContext().getPackageName().concat(".fileProvider");
            uri = FileProvider.getUriForFile(MyApplication.getContext(), fileProvider, file);
        } else {
            uri = Uri.fromFile(file);
        }

        return uri;

    }

    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public interface StopListener {
        void onStop();
    }

    public void setStopListener(StopListener listener) {
        this.stopListener = listener;
    }

    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // If the listing is empty or null, the method returns before file.delete(), so
                // that directory itself is left in place.
                if (files == null || files.length == 0) {
                    return;
                }
                for (File f : files) {
                    deleteRecursively(f);
                }
                file.delete();
            }
        }
    }
}
