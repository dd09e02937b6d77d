/*
 * Covers the main screen's interview tab: its outline list, the mock interview reached through the
 * subject popup, favourites and recordings. openInterview builds InterviewSimulationActivity from
 * the started intent in steps. It creates the activity, waits for the sticky
 * SimulationBean.DataBean on EventBus, and only then starts and shows it, so the question set
 * arrives before the stage pages are laid out. page(i) then finds each stage fragment by its pager
 * tag. Tests check stage navigation, favourites shared between stages and deleted on the backend,
 * and recording with and without external storage.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.SimulationBean;
import com.norvetec.jszgksbd.newmvp.ui.fragment.InterviewFragment;
import com.norvetec.jszgksbd.newmvp.util.RecordUtils;

import java.io.File;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The interview tab, the mock interview with recordings, and interview favourites. */
public class InterviewSimulationActivityTest extends AppTestBase {

    /**
     * Set by openInterview; page reads it, so each test opens the interview first.
     */
    private InterviewSimulationActivity sim;

    private View interviewTab(NewMainActivity main) {
        selectTab(main, 2);
        // The interview fragment is found by type among all fragments after selecting tab 2.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InterviewFragment) return f.getView();
        }
        throw new AssertionError("no interview tab");
    }

    /**
     * 模拟面试, confirming the preselected subject (小学语文) in the subject popup. The question set
     * comes before the stage pages exist (the pager makes them at the first layout), as it may on
     * a device; they still show it.
     */
    private void openInterview(View tab) {
        tap(tab.findViewById(R.id.simulation_tv));
        // The wait needs the OK button in the popup's content, not just a popup window.
        waitFor("subjects", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupReply_ok_btn) != null);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertNotNull(findText(popup, "小学数学"));
        click(popup.findViewById(R.id.popupReply_ok_btn));
        // Built by hand rather than with next so it can be held between create and start while the
        // question set is awaited.
        ActivityController<InterviewSimulationActivity> screen = Robolectric.buildActivity(
                InterviewSimulationActivity.class, shadowOf(app).getNextStartedActivity()).create();
        controllers.add(screen);
        waitFor("the question set", () -> EventBus.getDefault().getStickyEvent(SimulationBean.DataBean.class) != null);
        sim = screen.start().resume().visible().get();
        // Confirming 小学语文 passes 语文 in DATA; 小学数学 being listed shows the popup also offers other
        // subjects.
        assertEquals("语文", sim.getIntent().getStringExtra("DATA"));
        waitFor("questions", () -> findTextContaining(page(1), "为什么选择当一名小学教师") != null);
    }

    /** The stage page: 0 抽题备课, 1 结构化, 2 试讲, 3 答辩. */
    private View page(int i) {
        // "android:switcher:<pager id>:<position>" is the tag the support FragmentPagerAdapter
        // gives its fragments, so a stage is found even when it is not current.
        return sim.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
    }

    @Test
    public void outlineOpensAndTheMockInterviewMovesOn() throws Exception {
        View tab = interviewTab(startLoggedIn());
        waitFor("outline", () -> findText(tab, "面试流程图") != null);
        ((ListView) tab.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        RechargeDetailActivity outline = next(RechargeDetailActivity.class);
        // The first outline row opens RechargeDetailActivity in type 2 with the flow-chart image.
        assertEquals(2, outline.getIntent().getIntExtra("type", 0));
        assertTrue(outline.getIntent().getStringExtra("imageUrl").endsWith("interview-process.png"));
        assertNotNull(findText(outline.getWindow().getDecorView(), "面试流程图"));

        openInterview(tab);
        assertNotNull(findTextContaining(page(0), "《静夜思》"));
        assertNotNull(findTextContaining(page(3), "表达了诗人怎样的情感"));
        ViewPager pager = sim.findViewById(R.id.viewpager);
        // next_tv on each of stages 0 to 2 advances exactly one page.
        for (int i = 0; i < 3; i++) {
            tap(page(i).findViewById(R.id.next_tv));
            assertEquals(i + 1, pager.getCurrentItem());
        }
        // 再次答辩 on the last stage draws the next question set and starts over.
        tap(page(3).findViewById(R.id.next_tv));
        assertEquals(0, pager.getCurrentItem());
        waitFor("next questions", () -> findTextContaining(page(0), "《小蝌蚪找妈妈》") != null);
        assertNotNull(findTextContaining(page(1), "家长质疑你的教学方法"));
        // The answer button reveals the reference answer on the same page.
        tap(page(1).findViewById(R.id.answer_tv));
        assertNotNull(findTextContaining(page(1), "耐心倾听"));
    }

    @Test
    public void favouriteIsListedAndDeletedOnTheBackend() throws Exception {
        NewMainActivity main = startLoggedIn();
        View tab = interviewTab(main);
        openInterview(tab);
        tap(page(1).findViewById(R.id.collect_tv));
        waitFor("favourite", () -> "收藏成功".equals(latestToast()));
        // 结构化 has its own favourite; 试讲 and 答辩 share one.
        assertEquals(false, page(2).findViewById(R.id.collect_tv).getTag());
        assertEquals(false, page(3).findViewById(R.id.collect_tv).getTag());
        tap(page(2).findViewById(R.id.collect_tv));
        // Favouriting 试讲 turns 答辩's tag true as well.
        waitFor("the shared favourite", () -> Boolean.TRUE.equals(page(3).findViewById(R.id.collect_tv).getTag()));
        sim.onBackPressed();
        // Leaving asks for confirmation before the screen finishes.
        click(latestDialog().findViewById(R.id.alertDialog_define_tv));
        assertTrue(sim.isFinishing());

        tap(tab.findViewById(R.id.collect_tv));
        InterviewCollectionActivity favourites = next(InterviewCollectionActivity.class);
        // The favourites screen's first pager page, found by the same adapter tag scheme.
        View list = favourites.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        waitFor("favourites", () -> findTextContaining(list, "为什么选择当一名小学教师") != null);
        // A favourite's answer stays hidden until its row is clicked.
        assertEquals(null, findTextContaining(list, "热爱教育事业"));
        ((ListView) list.findViewById(R.id.pleaCollect_list)).performItemClick(null, 0, 0);
        assertNotNull(findTextContaining(list, "热爱教育事业"));

        click(favourites.rightTextView);
        // 取消 on the right text view shows edit mode is on.
        assertEquals("取消", favourites.rightTextView.getText().toString());
        click(list.findViewById(R.id.delete_tv));
        // Deleting with nothing checked is refused with a toast; check_all then selects every row.
        assertEquals("请至少选择一个您要删除收藏!", latestToast());
        click(list.findViewById(R.id.check_all_tv));
        click(list.findViewById(R.id.delete_tv));
        waitFor("deleted", () -> "删除成功".equals(latestToast()));
        // The backend's type 1 interview favourites are empty, and the list then reloads without
        // the question.
        assertEquals(0, api("interviewCollection", "type", 1).getAsJsonArray("data").size());
        waitFor("list reloaded", () -> findTextContaining(list, "为什么选择当一名小学教师") == null);
    }

    @Test
    public void recordingIsListedWithItsLengthAndPlaysBack() throws Exception {
        // The storage state is set before opening, since recording writes to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openInterview(interviewTab(startLoggedIn()));
        View stage = page(1);
        tap(stage.findViewById(R.id.speak_iv));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Thread.sleep is used rather than advancing the main looper, so real time passes while
        // recording.
        Thread.sleep(1500);
        tap(stage.findViewById(R.id.speak_iv));
        // 1.5 s plus the tap's half second: a recording of 2 whole seconds.
        View row = findText(stage, "2''");
        assertNotNull(row);
        // Exactly one file is written under yuekao/record.
        File[] files = new File(Environment.getExternalStorageDirectory(), "yuekao/record").listFiles();
        assertEquals(1, files.length);

        // ShadowMediaPlayer needs media info for a data source before it can play it; the 2000 ms
        // duration ends playback within the 2500 ms advanced below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RecordUtils.toUri(files[0])), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(clickable(row));
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) stage.findViewById(R.id.record_play_iv)).getDrawable();
        // The play icon's frame animation runs while playing and is stopped when playback ends.
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(playing.isRunning());
        // Ended by itself, it plays again on one tap.
        click(clickable(row));
        assertTrue(((AnimationDrawable) ((ImageView) stage.findViewById(R.id.record_play_iv)).getDrawable()).isRunning());
    }

    @Test
    public void withoutStorageNothingIsRecorded() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        openInterview(interviewTab(startLoggedIn()));
        View stage = page(1);
        tap(stage.findViewById(R.id.speak_iv));
        tap(stage.findViewById(R.id.speak_iv));
        // Two taps with storage removed leave no row carrying the '' length mark.
        assertNull(findTextContaining(stage, "''"));
    }
}
