/*
 * Gathers shared string constants, including intent keys, test-type tags, the alphabet and Chinese
 * card titles. It also offers small stateless static helpers: a mobile-number pattern check, JSON
 * parsing, a null-tolerant contains, reading text from an EditText, and splitting characters into
 * groups of four.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    public static final String INTENT_WELCOME_KEY = "INTENT_WELCOME";

    public static final String A_TEST = "ATEST";

    public static final String B_TEST = "BTEST";

    public static final String A3_TEST = "A3TEST";

    public static final String PD_TEST = "PDTEST";

    public static final String X_TEST = "XTEST";

    public static final String JD_TEST = "JDTEST";

    public static final String TK_TEST = "TKTEST";

    /**
     * Index i gives the (i+1)th capital letter, so charAt(0) is 'A' and charAt(25) is 'Z'.
     */
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final String LOG_TAG = "StringUtil=";
    /**
     * 首页testCard的名字
     */
    public static final String QUESTION_BANK = "题库";

    public static final String ANSWER_QUESTION = "答题";

    public static final String PAST_EXAMS = "历年真题";

    public static final String QUESTION_UPDATE = "试题更新";

    public static final String QUESTION_FEEDBACK = "试题反馈";

    public static final String SEARCH_QUESTION = "查找试题";

    public static final String WRONG_QUESTION = "易错试题";

    public static final String HOT_QUESTION = "热点试题";

    public static final String MY_NOTES = "我的笔记";

    public static final String MY_FAVORITES = "我的收藏";

    public static final String MY_WRONG_QUESTIONS = "我的错题";

    public static final String CHAPTER_WRONG_QUESTIONS = "本章错题";

    public static final String CHAPTER_FAVORITES = "本章收藏";

    public static final String CHAPTER_NOTES = "本章笔记";

    public static final String KEY_FROM = "FROM";

    /**
     * 判断是否是手机号码
     *
     * @param str
     * @return
     */
    public static boolean isMobileNumber(String str) {
        // Every alternative is a three-digit prefix, followed by exactly 8 digits, 11 in all.
        // "13812345678" matches, while "15412345678" fails because 154 is excluded. A null str
        // throws NullPointerException from matcher.
        Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 获取JSONObject
     *
     * @return
     */
    public static JSONObject toJsonObject(Object object) {
        JSONObject jsonObject = null;
        try {
            // The argument is turned into text with String.valueOf and parsed. Any JSONException
            // is logged and null is returned, for example for text that is not a JSON object.
            jsonObject = new JSONObject(String.valueOf(object));
        } catch (JSONException e) {
            Logger.logError(LOG_TAG, "getJSONObject: ".concat(e.getMessage()));
        }
        return jsonObject;
    }

    public static boolean contains(CharSequence s, CharSequence searchStr) {
        // If either argument is null the result is false instead of an exception.
        if (s != null && searchStr != null) {
            return s.toString().contains(searchStr);
        } else {
            return false;
        }
    }

    public static String getTextWithoutSpaces(EditText et_input) {
        // Removes only the space character; tabs and line breaks are kept.
        return et_input.getText().toString().replaceAll(" ", "");
    }

    public static String getText(EditText et_input) {

        return et_input.getText().toString();
    }

    public static String formatWithSpaces(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // Spaces are stripped first so the groups are rebuilt from scratch. Input made only of
        // spaces returns "".
        input = input.replaceAll(" ", "");
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // A space follows every fourth character except the last one. "1234567890" becomes "1234
        // 5678 90", and "12345678" becomes "1234 5678" with no trailing space.
        for (int i = 1; i <= input.length(); i++) {
            if (i % 4 == 0 && i != input.length()) {//末尾的数字不要
                sb.append(input.charAt(i - 1));
                sb.append(" ");
            } else {
                sb.append(input.charAt(i - 1));
            }
        }
        return sb.toString();

    }

    public static boolean isNotEmpty(List list){
        // Null and empty both give false.
        return list != null && !list.isEmpty();
    }
}
