/*
 * Drives the video features end to end. The courses tab leads to a course's books, a book's
 * chapter list, and the lesson screen with its player, slides, section list and report form. The
 * my tab leads to the downloads screen with offline playback. Helpers chain these steps: openBook
 * reaches a chapter list, openLesson taps its first lesson, and openDownloads clicks row 3 of the
 * my tab. Backend effects are read through api and stored. Download progress is read from
 * VideoDownloadManager rows, whose cache value the tests poll through cache().
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.google.gson.JsonElement;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.alivideo.AliyunVodPlayerView;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.ui.fragment.VideoFeedbackFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.WrittenExamFragment;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadManager;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Courses, a book's chapters, watching a lesson with its slides, buying, sharing,
 * reporting, downloading and the downloads screen with offline play.
 */
public class VideoLessonTest extends AppTestBase {

    @Test
    public void chapterListOpensAtTheLastWatchedVideo() throws Exception {
        NewMainActivity main = startLoggedIn();
        // Stores video 603 as the type-1 resume point before the book opens, so the chapter list
        // should expand the group that holds it, which is group 1.
        api("recordPreviousVideoAdd", "type", 1, "videoID", 603);
        VideoListActivity list = openBook(main, 0);
        assertEquals("综合素质精讲", text(list, R.id.commonTitle_title_tv));
        waitFor("the chapter of the resume point opened", () -> list.expandableLV.isGroupExpanded(1));
        assertFalse(list.expandableLV.isGroupExpanded(0));
        View row = row(list.expandableLV, "教师职业道德规范解读");
        // Only the resume row shows the last-watched icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.videoListChild_lastTime_img).getVisibility());
        // Downloading is for VIP users: batch download offers the purchase instead.
        click(list.findViewById(R.id.commonTitle_textRight_tv));
        assertNotNull(findText(decor(latestDialog()), "该功能需购买以下任一班次方可使用"));
        // The selection bar for batch download stays hidden, since the purchase prompt replaces
        // it.
        assertEquals(View.GONE, list.findViewById(R.id.videoList_select_ll).getVisibility());
    }

    @Test
    public void freeLessonPlaysAndRecordsThePlayWithSlidesAndFullScreen() throws Exception {
        VideoActivity video = openLesson(startLoggedIn());
        assertEquals("第一章 职业理念", text(video, R.id.commonTitle_title_tv));
        AliyunVodPlayerView player = video.findViewById(R.id.activityVideo_vodPlayer);
        waitFor("the lesson prepared", () -> player.getPlayerState() == PlayerState.Prepared);
        // resumePoint gives -1 when the backend holds no record, so nothing has been stored before
        // the start image is tapped.
        assertEquals(-1, resumePoint());

        click(video.findViewById(R.id.start_learn_image));
        waitFor("the resume point stored", () -> resumePoint() == 601);
        assertEquals(PlayerState.Started, player.getPlayerState());
        assertEquals(View.GONE, video.findViewById(R.id.start_learn_image).getVisibility());
        // Each map counts one play, one keyed by the book and one keyed by the lesson's knowledge
        // id.
        assertEquals(1, ((Map<?, ?>) stored("bookCounts")).get(11));
        assertEquals(1, ((Map<?, ?>) stored("knowledgeHits")).get(601));

        View slides = video.pptFragment.getView();
        TextView pageNum = slides.findViewById(R.id.videoPPT_pagerNum_tv);
        // The counter reads page/total, so after one right tap it shows 2/3.
        waitFor("the slides", () -> "1/3".equals(pageNum.getText().toString()));
        click(slides.findViewById(R.id.videoPPT_right_img));
        assertEquals("2/3", pageNum.getText().toString());

        // The control bar ends with full screen; in full screen its download button shows before it.
        ViewGroup bar = (ViewGroup) player.getChildAt(1);
        click(bar.getChildAt(bar.getChildCount() - 1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
        // For a non-VIP user, tapping download in full screen returns to portrait and shows the
        // purchase dialog.
        click(bar.getChildAt(bar.getChildCount() - 2));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertNotNull(findText(decor(latestDialog()), "去购买"));
    }

    @Test
    public void vipOnlyLessonLeadsToRechargeAndTheAppCanBeShared() {
        VideoActivity video = openLesson(startLoggedIn());
        ExpandableListView sections = video.listFragment.getView().findViewById(R.id.videoList_expandableLV);
        // Group 0, child 1 is VIP-only, so tapping it only offers the purchase, and the current
        // section stays on the free lesson 601.
        tapChild(sections, 0, 1);
        Dialog buy = latestDialog();
        assertEquals("去购买", ((TextView) buy.findViewById(R.id.btn)).getText().toString());
        assertEquals(601, video.currentSection().getKnowledgeID());
        click(buy.findViewById(R.id.btn));
        next(RechargeActivity.class);

        passTapGuard();
        click(video.findViewById(R.id.activityVideo_share_img));
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("微信好友分享成功", latestToast());
    }

    @Test
    public void videoReportNeedsTextAndIsStored() throws Exception {
        VideoActivity video = openLesson(startLoggedIn());
        // The report carries the lesson's ids, so the form is used only after the video bean has
        // loaded.
        waitFor("the lesson", () -> video.getVideoBean() != null);
        View form = fragment(video, VideoFeedbackFragment.class).getView();
        ViewGroup tags = form.findViewById(R.id.flowLayout);
        EditText text = form.findViewById(R.id.feedBack_content_et);
        View submit = form.findViewById(R.id.feedBack_commit_btn);
        // A tag alone leaves submit disabled; it needs text as well.
        click(tags.getChildAt(0));
        assertFalse(submit.isEnabled());
        text.setText("画面卡顿");
        assertTrue(submit.isEnabled());
        click(submit);
        waitFor("the report answered", () -> "反馈成功".equals(latestToast()));
        // A successful report clears both the text and the selected tags, which turns submit off
        // again.
        assertEquals("", text.getText().toString());
        assertFalse(submit.isEnabled());
        // The tags were cleared with the text, so new text alone doesn't enable it.
        text.setText("再次反馈");
        assertFalse(submit.isEnabled());

        List<?> feedbacks = (List<?>) stored("feedbacks");
        Object report = feedbacks.get(feedbacks.size() - 1);
        // The stored report's class is not in scope here, so its fields are read by reflection;
        // errorType [1] comes from the first tag.
        assertEquals(1, field(report, "type"));
        assertEquals("画面卡顿", field(report, "content"));
        assertEquals("[1]", field(report, "errorType").toString());
        assertEquals(601, ((com.google.gson.JsonObject) field(report, "extra")).get("knowledgeID").getAsInt());
    }

    @Test
    public void downloadIsQueuedPausedAndResumed() {
        NewMainActivity main = startLoggedIn();
        VideoActivity video = openLesson(main);
        waitFor("the lesson", () -> video.getVideoBean() != null);
        click(video.findViewById(R.id.activityVideo_download_img));
        assertNotNull(findText(decor(latestDialog()), "去购买"));
        latestDialog().dismiss();
        // The backend grants no VIP, so the test sends what the VIP branch sends; the downloader
        // has no free slot yet, so the task waits.
        AliyunDownloadManager.getInstance(app).setMaxNum(0);
        video.presenter.onEvent(3, 601);
        waitFor("the task added", () -> findText(decor(latestDialog()), "缓存任务添加成功") != null);
        // Rows are keyed by the vid- prefix plus the knowledge id.
        VideoDownLoadDBBean row = VideoDownloadManager.getInstance().getByVideoId("vid-601");
        assertEquals("素质教育观概述", row.getVideoname());
        assertEquals("第一章 职业理念", row.getChaptertitle());

        VideoDownloadActivity courses = openDownloads(main);
        ListView courseRows = courses.findViewById(R.id.videoDownload_listView);
        waitFor("the caching row", () -> findText(courseRows, "正在缓存1个视频") != null);
        tap(courseRows, 0);
        VideoDownloadActivity queue = next(VideoDownloadActivity.class);
        ListView queueRows = queue.findViewById(R.id.videoDownload_listView);
        waitFor("the queued video", () -> findText(queueRows, "等待缓存") != null);
        TextView pauseAll = queue.findViewById(R.id.videoDownload_pause_tv);
        passTapGuard();
        click(pauseAll);
        assertEquals("全部开始", pauseAll.getText().toString());
        // cache() returns the row's cache state; the wait labels pair 2 with paused and 0 with
        // downloaded.
        waitFor("paused", () -> cache("vid-601") == 2);

        // Restoring the downloader's slot count from VideoDownloadUtils lets the waiting task
        // start when resumed.
        AliyunDownloadManager.getInstance(app).setMaxNum(VideoDownloadUtils.maxDownloadNum);
        passTapGuard();
        click(pauseAll);
        assertEquals("全部暂停", pauseAll.getText().toString());
        waitFor("downloaded", () -> cache("vid-601") == 0);
        assertTrue(new File(VideoDownloadManager.getInstance().getByVideoId("vid-601").getVideopath()).isFile());
        // A finished video leaves the in-progress queue, so its adapter empties.
        waitFor("the queue emptied", () -> queueRows.getAdapter().getCount() == 0);
    }

    @Test
    public void downloadedVideoPlaysOfflineAndIsDeleted() {
        NewMainActivity main = startLoggedIn();
        VideoActivity video = openLesson(main);
        waitFor("the lesson", () -> video.getVideoBean() != null);
        video.presenter.onEvent(3, 601);
        // The slot count is not zeroed in this test, so the first request downloads straight
        // through.
        waitFor("downloaded", () -> cache("vid-601") == 0);
        video.presenter.onEvent(3, 601);
        waitFor("a second request refused", () -> findText(decor(latestDialog()), "此视频已存在, 请勿重复添加") != null);
        video.presenter.onEvent(3, 602);
        // 602 is VIP-only, so the request fails and no row is written.
        waitFor("a VIP-only video refused", () -> findText(decor(latestDialog()), "下载失败") != null);
        assertNull(VideoDownloadManager.getInstance().getByVideoId("vid-602"));
        File file = new File(VideoDownloadManager.getInstance().getByVideoId("vid-601").getVideopath());

        VideoDownloadActivity level = openDownloads(main);
        // The header shows the total cached size; the one downloaded file counts as 4.00KB.
        assertTrue(((TextView) level.findViewById(R.id.videoDownload_ram_tv)).getText().toString().startsWith("已缓存4.00KB, 剩余"));
        // Course, book and chapter are each a further VideoDownloadActivity, so level is replaced
        // after every tap and ends at the list of videos.
        for (String name : new String[]{"小学教师资格笔试精讲班", "综合素质精讲", "第一章 职业理念"}) {
            ListView rows = level.findViewById(R.id.videoDownload_listView);
            waitFor(name, () -> findText(rows, name) != null);
            tap(rows, 0);
            level = next(VideoDownloadActivity.class);
        }
        ListView videos = level.findViewById(R.id.videoDownload_listView);
        assertNotNull(findText(row(videos, "素质教育观概述"), "未学习"));
        tap(videos, 0);
        VideoNativeActivity offline = next(VideoNativeActivity.class);
        assertEquals("素质教育观概述", text(offline, R.id.commonTitle_title_tv));
        AliyunVodPlayerView player = offline.findViewById(R.id.videoNative_vodPlayer);
        waitFor("playing the file", () -> player.getPlayerState() == PlayerState.Started);

        // Edit mode, select all and delete remove both the database row and the file on disk.
        click(level.findViewById(R.id.commonTitle_textRight_tv));
        click(level.findViewById(R.id.videoDownload_selectAll_tv));
        click(level.findViewById(R.id.videoDownload_delete_tv));
        assertEquals(0, videos.getAdapter().getCount());
        assertNull(VideoDownloadManager.getInstance().getByVideoId("vid-601"));
        assertFalse(file.exists());
    }

    @Test
    public void unknownCourseSaysNotOpenYetAndCloses() {
        startLoggedIn();
        CourseIntentBean course = new CourseIntentBean();
        course.setCourseID(99);
        course.setCourseName("已下架课程");
        // Launched directly with an unknown course id, so the books screen gets no books and shows
        // its notice.
        WrittenTwoActivity books = launch(WrittenTwoActivity.class,
                new Intent(app, WrittenTwoActivity.class).putExtra("DATA", course).putExtra("POSITION", 0));
        waitFor("the notice", () -> latestDialog() != null && findText(decor(latestDialog()), "暂未开课，请您耐心等待") != null);
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        assertTrue(books.isFinishing());
    }

    VideoDownloadActivity openDownloads(NewMainActivity main) {
        selectTab(main, 3);
        passTapGuard();
        ((ListView) main.findViewById(R.id.upMy_listView)).performItemClick(null, 3, 3);
        return next(VideoDownloadActivity.class);
    }

    /**
     * -1 marks a missing row, so callers can tell "no download" apart from state 0.
     */
    static int cache(String videoId) {
        VideoDownLoadDBBean row = VideoDownloadManager.getInstance().getByVideoId(videoId);
        return row == null ? -1 : row.getVideocache();
    }

    /** Courses tab, the course, then book `book` of it. */
    VideoListActivity openBook(NewMainActivity main, int book) {
        // Tab 1 is the courses tab; its list is found through WrittenExamFragment rather than the
        // activity.
        selectTab(main, 1);
        ListView courses = fragment(main, WrittenExamFragment.class).getView().findViewById(R.id.listview);
        waitFor("the course shown", () -> findText(courses, "小学教师资格笔试精讲班") != null);
        assertNotNull(findText(courses, "由资深讲师系统讲解《综合素质》与《教育教学知识与能力》两科核心考点。"));
        tap(courses, 0);
        WrittenTwoActivity books = next(WrittenTwoActivity.class);
        ListView bookList = books.findViewById(R.id.listview);
        waitFor("the books shown", () -> findText(bookList, "教育教学知识与能力精讲") != null);
        tap(bookList, book);
        VideoListActivity list = next(VideoListActivity.class);
        // The adapter is checked so callers can use the groups and tapChild straight away.
        waitFor("the chapters", () -> list.expandableLV.getExpandableListAdapter() != null);
        return list;
    }

    /** The first (free) lesson of the first book, opened from its chapter list. */
    VideoActivity openLesson(NewMainActivity main) {
        VideoListActivity list = openBook(main, 0);
        tapChild(list.expandableLV, 0, 0);
        return next(VideoActivity.class);
    }

    int resumePoint() {
        // Returns the stored knowledgeID, or -1 when data is absent or not an object, and rethrows
        // any failure as AssertionError so callers such as waitFor lambdas need no throws clause.
        try {
            JsonElement data = api("recordPreviousVideoGet", "type", 1).get("data");
            return data != null && data.isJsonObject() ? data.getAsJsonObject().get("knowledgeID").getAsInt() : -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    void tapChild(ExpandableListView list, int group, int child) {
        // Converts group and child into the list's flat index. For example, with group 0 expanded,
        // child 0 of group 0 is flat 1, right after the group header at 0. Subtracting the first
        // visible position then turns that index into a child view index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        waitFor("the row", () -> list.getChildAt(flat - list.getFirstVisiblePosition()) != null);
        passTapGuard();
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, child);
        idle();
    }

    /** The list row showing text. */
    View row(ListView list, String text) {
        waitFor(text, () -> findText(list, text) != null);
        View view = findText(list, text);
        // Climbs parents from the matched text view until it reaches the direct child of list,
        // which is the whole row.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        // Returns the first fragment of the given class and fails the test when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
