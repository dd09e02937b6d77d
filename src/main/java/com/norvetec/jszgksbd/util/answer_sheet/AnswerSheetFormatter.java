package com.norvetec.jszgksbd.util.answer_sheet;

/**
 * Titles of answer-sheet style sets (past papers) carry the paper's own number ("12．", "12、",
 * "（12）"); the answer pages put "n/total" in front themselves, so the number is dropped.
 */
public class AnswerSheetFormatter {

    /** "12．素质教育是（ ）" gives "素质教育是（ ）"; null gives "". */
    public String format(String title) {
        if (title == null) return "";
        return title.replaceFirst("^\\s*(\\d+\\s*[.．、]|[(（]\\s*\\d+\\s*[)）])\\s*", "");
    }
}
