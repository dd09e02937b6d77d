/*
 * Drives the personal-info screen from a logged-in main screen, where the my tab's first row opens
 * it. The test edits the nickname with the inline editor and picks the part-time answer from a
 * bottom popup, then backs out. It checks the result three ways: the result intent handed back to
 * the my tab, the record the backend stores (read through api), and the rows shown when the screen
 * is opened again. The private open helper is used for both openings and returns only once the
 * list is fully bound.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;

import org.junit.Test;

/** Personal info, opened from the my tab's first row. */
public class PersonalInfoActivityTest extends AppTestBase {

    /**
     * Taps row 0 of the my tab's list, so the caller must have selected tab 3 first; the second
     * call reuses main, which is still on that tab.
     */
    private PersonalInfoActivity open(NewMainActivity main) {
        tap((ListView) main.findViewById(R.id.upMy_listView), 0);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        ListView rows = info.findViewById(R.id.personalInfo_listView);
        assertNotNull(findText(rows, "2020"));
        // Nine children means every profile row is laid out; the fixed positions 0 and 4 clicked
        // below depend on this row order.
        waitFor("profile rows", () -> rows.getChildCount() == 9);
        return info;
    }

    @Test
    public void profileEditIsSavedAndReadBack() throws Exception {
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        PersonalInfoActivity info = open(main);
        ListView rows = info.findViewById(R.id.personalInfo_listView);
        // Nickname through the inline editor.
        rows.performItemClick(null, 0, 0);
        ((EditText) info.findViewById(R.id.personalInfo_inputEdit_et)).setText("新昵称");
        click(info.findViewById(R.id.personalInfo_inputSave_btn));
        // "是否愿意兼职" through the bottom list: 愿意.
        rows.performItemClick(null, 4, 4);
        // The choice list lives in the most recent popup window, outside the activity's view tree,
        // so it is reached through the application shadow.
        ListView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popupBottomPersonal_listView);
        choices.performItemClick(null, 0, 0);
        idle();
        // Back saves and closes with the new nickname for the my tab.
        info.onBackPressed();
        waitFor("saved", info::isFinishing);
        assertEquals("新昵称", shadowOf(info).getResultIntent().getStringExtra("NickName"));
        // WillPartTime 1 goes with the first choice, 愿意, which was clicked at position 0 of the
        // popup list.
        JsonObject stored = api("getPersonalInfo").getAsJsonObject("data").getAsJsonObject("PersonalInfo");
        assertEquals("新昵称", stored.get("NickName").getAsString());
        assertEquals(1, stored.get("WillPartTime").getAsInt());

        // Reopening shows that the screen loads the saved values from the backend instead of
        // keeping them in memory.
        PersonalInfoActivity again = open(main);
        ListView shown = again.findViewById(R.id.personalInfo_listView);
        assertNotNull(findText(shown, "新昵称"));
        assertNotNull(findText(shown, "愿意"));
    }
}
