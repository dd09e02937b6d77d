/*
 * Handles playback page events for one course intent and records which books have been synced. The
 * constructor checks the book id against the set stored under VIDEO_BOOK_ID. A new book, or no
 * stored set, clears needsSync, so the first event 1 sends request 1 and saves the updated set.
 * Events 2 and 3 build params for requests keyed by a video id. Event 4 completes a caller's map
 * with user and course fields and passes it to the model without sending it.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.os.Build;

import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.contract.VideoPlayContract;
import com.norvetec.jszgksbd.newmvp.model.CourseIntentModel;
import com.norvetec.jszgksbd.newmvp.util.PreferenceUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VideoPresenter implements VideoPlayContract.VideoPlayCallback {

    private static final String TAG ="VideoPresenter=" ;
    private CourseIntentModel model;
    private CourseIntentBean courseIntent;
    private Set<String> bookIds;
    /**
     * False only while this book still has to be synced; it becomes true as soon as the sync is
     * sent, so later event 1 calls do nothing.
     */
    private boolean needsSync = true;

    public VideoPresenter(Activity activity, CourseIntentBean courseIntent) {
        this.courseIntent = courseIntent;
        // The book id is compared and stored as a string, matching the string set in preferences.
        String bookID = String.valueOf(courseIntent.getBookID());
         bookIds = PreferenceUtil.getInstance().getStringSet("VIDEO_BOOK_ID");
        if (bookIds == null) {
            needsSync = false;
            bookIds = new HashSet<>();
            bookIds.add(bookID);

        } else {
            if (!bookIds.contains(bookID)) {
                needsSync = false;
                bookIds.add(bookID);

            }
        }
        model = new CourseIntentModel(activity, courseIntent);
    }

    @Override
    public void onEvent(int mode, Object obj) {
        switch (mode) {
            case 1:
                if (!needsSync) {
                    needsSync = true;
                    model.request(1);
                    // The set including this book is saved right after the request, so a later
                    // presenter for the same book starts with needsSync true.
                    PreferenceUtil.getInstance().putStringSet("VIDEO_BOOK_ID", bookIds);
                }
                break;
            case 2:
                model.params.clear();
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("type", 1);
                model.params.put("videoID", obj);
                model.request(2);
                break;

            case 3:

                model.params.clear();
                model.params.put("guid", model.userInfo.getGuid());
                model.params.put("appID", model.userInfo.getAppID());
                model.params.put("courseID", courseIntent.getCourseID());
                model.params.put("videoID", obj);
                model.request(3);

                break;

            case 4:
                // Fills the caller's map in place, sending a missing phone number as an empty
                // string; only model.setParams is called, and no request is made here.
                HashMap map = (HashMap) obj;
                map.put("userName", model.userInfo.getUserPhone() == null ? "" : model.userInfo.getUserPhone());
                map.put("appID", model.userInfo.getAppID());
                map.put("userID",model.userInfo.getUserID());
                map.put("courseID", courseIntent.getCourseID());
                map.put("courseName",courseIntent.getCourseName());
                map.put("bookID", courseIntent.getBookID());
                map.put("bookName",courseIntent.getBookName());
                map.put("chapterName",courseIntent.getChapterName());
                map.put("chapterID", courseIntent.getChapterID());

                model.setParams(map);


                break;
            default:
                break;
        }
    }

    /**
     * Whether the current device is one of the listed models.
     */
    @Override
    public boolean isPlaying() {
        // Each && binds tighter than the surrounding ||, so the last two device names match only
        // together with the manufacturer paired with them.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "hermes".equalsIgnoreCase(android.os.Build.DEVICE) ||
                "V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER) ||
                "m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
