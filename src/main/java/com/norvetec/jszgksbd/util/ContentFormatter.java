package com.norvetec.jszgksbd.util;

import android.app.Activity;

import com.norvetec.jszgksbd.network.netrequest.CommonHttpUtils;

/**
 * Prepares the backend's question texts (plain text with line breaks, or HTML) for
 * Html.fromHtml: normalize first, then format for where the text is shown.
 */
public class ContentFormatter {

    public ContentFormatter(Activity activity) {
    }

    /**
     * Line breaks become &lt;br&gt;, paragraphs become lines (a &lt;p&gt; would open a new
     * paragraph after the "1/20[style]" prefix), and breaks at either end are dropped. null gives "".
     */
    public String normalize(String text) {
        if (text == null) return "";
        return text.replaceAll("\r\n|\r|\n", "<br>")
                .replaceAll("(?i)</p>\\s*<p[^>]*>", "<br>")
                .replaceAll("(?i)</?p[^>]*>", "")
                .replaceAll("^(\\s|<br\\s*/?>)+|(\\s|<br\\s*/?>)+$", "");
    }

    /**
     * mode 1 is a question title, whose blanks ("____") show as an underlined gap; mode 0 is an
     * answer, explanation or option. In both, image sources given as server paths are made full
     * addresses on the backend.
     */
    public String format(String html, int mode) {
        if (mode == 1) {
            html = html.replaceAll("_{3,}", "<u>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</u>");
        }
        return html.replaceAll("(?i)(<img[^>]*\\ssrc=['\"])/?(?![a-z]+:)", "$1" + CommonHttpUtils.baseUrl());
    }
}
