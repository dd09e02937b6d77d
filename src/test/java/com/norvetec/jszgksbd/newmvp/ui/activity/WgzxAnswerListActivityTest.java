/*
 * Tests for the review hub and its question-list screen. Each test logs in, opens the hub from the
 * question-bank grid through openHub and then a card through openCard, and checks the list's
 * titled count and its rows against the backend. Most expected counts are read from the backend
 * through api or count when the test runs. The exceptions are data the test creates itself: a
 * wrong answer given first in one test, and 55 questions pushed into the backend's store by
 * reflection so the search spans two pages.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.WenGuZhiXinActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

import backend.BackendServer;

/** The review hub (温故知新) and its question lists, 50 a page, and the keyword search. */
public class WgzxAnswerListActivityTest extends AppTestBase {

    @Test
    public void aWrongAnswerInAChapterIsInMyMistakes() throws Exception {
        // The main activity is kept because the hub is opened from it only after the answer is
        // stored.
        NewMainActivity main = startLoggedIn();
        // Answer 1004 ("...不要考试。", answer 错) wrongly in its chapter, as the chapter row opens it.
        AnswerActivity answer = launch(AnswerActivity.class, new Intent(app, AnswerActivity.class).putExtra("FROM", "题库")
                .putExtra("title", "第一节 教育观").putExtra("cptID", 111).putExtra("bookID", 1).putExtra("chapterType", 1));
        ViewPager pager = answer.findViewById(R.id.answer_viewPager);
        // The pager has no adapter until the chapter's questions have loaded, so moving pages
        // before this would do nothing.
        waitFor("the chapter's questions", () -> pager.getAdapter() != null);
        // Index 3 is zero-based, so this is the chapter's fourth question; jumping without
        // animation lets its page be built right away.
        pager.setCurrentItem(3, false);
        // The list can exist before its rows are laid out, so the wait also needs at least one
        // option row.
        waitFor("the question's options", () -> options(pager, "不要考试") != null && options(pager, "不要考试").getChildCount() > 0);
        ListView options = options(pager, "不要考试");
        options.performItemClick(options.getChildAt(0), 0, 0);
        // The mistake count across all chapters (cptID -1) reaching 2 shows the tap was stored
        // next to the one mistake already listed.
        waitFor("the wrong answer stored", () -> count("getErrorTest") == 2);

        WgzxAnswerListActivity list = openCard(openHub(main), "我的错题");
        waitFor("the mistake listed", () -> findTextContaining(decor(list), "素质教育就是不要考试") != null);
        assertNotNull(findTextContaining(decor(list), "“一切为了学生”"));
        assertNotNull(findText(decor(list), "我的错题(2)"));
    }

    @Test
    public void favouritesAndNotesListWhatTheUserSaved() throws Exception {
        WenGuZhiXinActivity hub = openHub(startLoggedIn());
        // The expected title is built before the card opens, so it follows whatever favourite
        // count the backend holds.
        String favTitle = "我的收藏(" + count("getUserFav") + ")";
        WgzxAnswerListActivity favs = openCard(hub, "我的收藏");
        waitFor("the favourite listed", () -> findText(decor(favs), favTitle) != null);
        // The list pager's first child is the first page, a ListView of question rows.
        ListView rows = (ListView) ((ViewPager) favs.findViewById(R.id.wgzxAnswerList_viewPager)).getChildAt(0);
        assertNotNull(findTextContaining(rows, "素质教育的核心是"));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The click is handled asynchronously, so the row's expanded text is only checked after
        // idling.
        idle();
        assertNotNull(findTextContaining(rows, "正确答案：B"));

        WgzxAnswerListActivity notes = openCard(hub, "我的笔记");
        waitFor("the note listed", () -> findText(decor(notes), "笔记：多选题注意四个选项都要选。") != null);
        assertNotNull(findText(decor(notes), "我的笔记(" + count("getUserNoteTest") + ")"));
    }

    @Test
    public void rankingsListErrorProneAndHotQuestions() throws Exception {
        WenGuZhiXinActivity hub = openHub(startLoggedIn());
        // The expected count comes from the ranking endpoint itself, so the title check does not
        // depend on how many answers have been seeded.
        String errorTitle = "易错试题(" + api("getFavOrErrorRankTest", "queryType", 3, "cptID", -1, "curPage", 0)
                .getAsJsonObject("data").get("count").getAsInt() + ")";
        WgzxAnswerListActivity errors = openCard(hub, "易错试题");
        waitFor("the error-prone list", () -> findText(decor(errors), errorTitle) != null);
        assertNotNull(findTextContaining(decor(errors), "“一切为了学生”"));
        WgzxAnswerListActivity hot = openCard(hub, "热点试题");
        // The hot list is checked only by its first row, numbered from 1.
        waitFor("the hot list", () -> findTextContaining(decor(hot), "1. 素质教育的核心是") != null);
    }

    @Test
    public void searchRefusesOneCharacterAndFindsByKeyword() throws Exception {
        WgzxAnswerListActivity search = openCard(openHub(startLoggedIn()), "查找试题");
        EditText keyword = search.findViewById(R.id.wgzxAnswerList_search_et);
        keyword.setText("考");
        tap(search.findViewById(R.id.wgzxAnswerList_search_iv));
        // A one-character keyword is refused with a toast instead of starting a search.
        assertEquals("请输入两个以上字符,以便更精确查找", latestToast());

        keyword.setText("不要考试");
        tap(search.findViewById(R.id.wgzxAnswerList_search_iv));
        waitFor("the search result", () -> findText(decor(search), "查找试题(1)") != null);
        assertNotNull(findTextContaining(decor(search), "1. 素质教育就是不要考试。"));

        // A keyword that matches nothing must give a 0 in the title, a toast and the visible
        // empty-state view, all three.
        keyword.setText("没有这种题");
        tap(search.findViewById(R.id.wgzxAnswerList_search_iv));
        waitFor("no result", () -> findText(decor(search), "查找试题(0)") != null);
        assertEquals("没有找到相关试题~", latestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.wgzxAnswerList_none_tv).getVisibility());
    }

    @Test
    public void aListOfMoreThanFiftyLoadsItsSecondPage() throws Exception {
        NewMainActivity main = startLoggedIn();
        // 55 questions is more than the 50 a page, so the results need two pages; they are added
        // before the search screen opens.
        addQuestions(55, "分页练习");
        WgzxAnswerListActivity search = openCard(openHub(main), "查找试题");
        ((EditText) search.findViewById(R.id.wgzxAnswerList_search_et)).setText("分页练习");
        tap(search.findViewById(R.id.wgzxAnswerList_search_iv));
        waitFor("55 found", () -> findText(decor(search), "查找试题(55)") != null);
        tap(search.findViewById(R.id.wgzxAnswerList_next_tv));
        assertEquals("第 2 页", ((TextView) search.findViewById(R.id.wgzxAnswerList_pageNum_tv)).getText().toString());
        // Numbering carries across pages: the second page starts at 51, that is 50 + 1.
        waitFor("the second page's questions", () -> findTextContaining(decor(search), "51. 分页练习51：") != null);
    }

    /** Opens the review hub from the question-bank grid. */
    private WenGuZhiXinActivity openHub(NewMainActivity main) {
        // The grid fills in after startup, so the label is waited for before tapping the clickable
        // view that holds it.
        waitFor("the question-bank grid", () -> findText(decor(main), "温故知新") != null);
        tap(clickable(findText(decor(main), "温故知新")));
        return next(WenGuZhiXinActivity.class);
    }

    private WgzxAnswerListActivity openCard(WenGuZhiXinActivity hub, String card) {
        waitFor(card, () -> findText(decor(hub), card) != null);
        click(clickable(findText(decor(hub), card)));
        return next(WgzxAnswerListActivity.class);
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The option list on the answer page whose title contains text. */
    private static ListView options(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (findTextContaining(pager.getChildAt(i), text) != null) {
                return pager.getChildAt(i).findViewById(R.id.itemAnswer_multipleChoice_lv);
            }
        }
        return null;
    }

    /** The size of one of the user's lists as the backend holds it. */
    private int count(String list) {
        try {
            return api(list, "cptID", -1, "curPage", 0).getAsJsonObject("data").get("count").getAsInt();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds true/false questions titled title1, title2... to an open chapter of the backend's bank. */
    private void addQuestions(int n, String title) throws Exception {
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(backend);
        Method add = store.getClass().getDeclaredMethod("question", com.google.gson.JsonObject.class);
        add.setAccessible(true);
        // The additions run under the store's own monitor so they do not interleave with other
        // code that locks the same object.
        synchronized (store) {
            for (int i = 1; i <= n; i++) {
                add.invoke(store, JsonParser.parseString("{\"id\":" + (9000 + i) + ",\"c\":111,\"s\":3,\"t\":\"" + title + i
                        + "：说法正确吗？\",\"a\":\"对\"}").getAsJsonObject());
            }
        }
    }
}
