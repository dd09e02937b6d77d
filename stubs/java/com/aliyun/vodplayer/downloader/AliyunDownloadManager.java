// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.vodplayer.downloader): downloads each
// media's url with HttpURLConnection into the download dir, at most maxNum at a time (the rest
// wait), and reports prepare/start/progress/stop/completion/error on the main thread. A media
// goes to savePath (default <dir>/<vid>_<format>.<format>); while it downloads the bytes sit in
// savePath without its extension, so a stopped download resumes from there (HTTP Range).
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunDownloadManager {
    public static final int ERROR_NETWORK = 4002;
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadMediaInfo> running = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> waiting = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> stopping = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> removing = new ArrayList<>();
    private String downloadDir;
    private int maxNum = 1;
    private AliyunDownloadInfoListener listener;

    private AliyunDownloadManager(Context context) {
        downloadDir = new File(context.getFilesDir(), "download").getPath();
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setMaxNum(int num) {
        maxNum = num;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener l) {
        listener = l;
    }

    /** Asks the server for the size, fills format and savePath and reports onPrepared. */
    public void prepareDownloadMedia(final AliyunDownloadMediaInfo info) {
        fillPaths(info);
        new Thread(() -> {
            try {
                HttpURLConnection c = open(info.getUrl(), 0, "HEAD");
                info.setSize(Math.max(0, c.getContentLengthLong()));
                c.disconnect();
                info.setStatus(Status.Prepare);
                post(() -> listener.onPrepared(Collections.singletonList(info)));
            } catch (IOException e) {
                fail(info, e);
            }
        }).start();
    }

    /** Starts (or resumes) a download, or queues it while maxNum are running. */
    public synchronized void startDownloadMedia(AliyunDownloadMediaInfo info) {
        if (running.contains(info) || waiting.contains(info)) return;
        fillPaths(info);
        if (running.size() >= maxNum) {
            waiting.add(info);
            info.setStatus(Status.Wait);
            post(() -> listener.onWait(info));
            return;
        }
        running.add(info);
        info.setStatus(Status.Start);
        post(() -> listener.onStart(info));
        new Thread(() -> download(info)).start();
    }

    public synchronized void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        if (running.contains(info)) {
            stopping.add(info);
        } else if (waiting.remove(info)) {
            info.setStatus(Status.Stop);
            post(() -> listener.onStop(info));
        }
    }

    /** Stops the download without a report and deletes its file, finished or not. */
    public synchronized void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        waiting.remove(info);
        info.setStatus(Status.Delete);
        if (running.contains(info)) {
            removing.add(info);
        } else {
            deleteFiles(info);
        }
    }

    private void fillPaths(AliyunDownloadMediaInfo info) {
        if (TextUtils.isEmpty(info.getFormat())) {
            String path = info.getUrl() == null ? null : Uri.parse(info.getUrl()).getPath();
            if (path == null) path = "";
            int dot = path.lastIndexOf('.');
            info.setFormat(dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "mp4");
        }
        if (TextUtils.isEmpty(info.getSavePath())) {
            info.setSavePath(new File(downloadDir, info.getVid() + "_" + info.getFormat() + "." + info.getFormat()).getPath());
        }
    }

    private static File partFile(AliyunDownloadMediaInfo info) {
        String path = info.getSavePath();
        int dot = path.lastIndexOf('.');
        return new File(dot > path.lastIndexOf('/') ? path.substring(0, dot) : path + ".part");
    }

    private static HttpURLConnection open(String url, long from, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return c;
    }

    private void download(AliyunDownloadMediaInfo info) {
        File part = partFile(info);
        try {
            part.getParentFile().mkdirs();
            long have = part.length();
            HttpURLConnection c = open(info.getUrl(), have, "GET");
            if (c.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) have = 0;
            long length = c.getContentLengthLong();
            long total = length < 0 ? 0 : have + length;
            info.setSize(total);
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part, have > 0)) {
                byte[] buf = new byte[8192];
                int n, last = -1;
                while (!isCancelled(info) && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    have += n;
                    final int percent = total > 0 ? (int) (have * 100 / total) : 0;
                    if (percent != last) {
                        last = percent;
                        info.setProgress(percent);
                        post(() -> listener.onProgress(info, percent));
                    }
                }
            } finally {
                c.disconnect();
            }
            if (!isCancelled(info)) {
                File done = new File(info.getSavePath());
                if (!part.renameTo(done)) throw new IOException("cannot move " + part + " to " + done);
                info.setSize(done.length());
                info.setProgress(100);
                info.setStatus(Status.Complete);
                post(() -> listener.onCompletion(info));
            }
        } catch (IOException e) {
            if (!isCancelled(info)) fail(info, e);
        }
        finish(info);
    }

    private synchronized boolean isCancelled(AliyunDownloadMediaInfo info) {
        return stopping.contains(info) || removing.contains(info);
    }

    private synchronized void finish(AliyunDownloadMediaInfo info) {
        running.remove(info);
        boolean stopped = stopping.remove(info);
        if (removing.remove(info)) {
            deleteFiles(info);
        } else if (stopped && info.getStatus() != Status.Complete) {
            info.setStatus(Status.Stop);
            post(() -> listener.onStop(info));
        }
        if (!waiting.isEmpty() && running.size() < maxNum) {
            AliyunDownloadMediaInfo next = waiting.remove(0);
            next.setStatus(Status.Idle);
            startDownloadMedia(next);
        }
    }

    private void fail(AliyunDownloadMediaInfo info, IOException e) {
        info.setStatus(Status.Error);
        post(() -> listener.onError(info, ERROR_NETWORK, e.getMessage()));
    }

    private static void deleteFiles(AliyunDownloadMediaInfo info) {
        if (info.getSavePath() == null) return;
        partFile(info).delete();
        new File(info.getSavePath()).delete();
    }

    private void post(Runnable report) {
        main.post(() -> {
            if (listener != null) report.run();
        });
    }
}
