/*
 * Declares the chapter contract: the model loads chapters, takes a selected chapter entry and
 * saves an order from two int arrays, the view shows settings, highlights one tab of an array by
 * index and shows the list, and a callback receives coded events with an untyped parameter.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import android.widget.TextView;

import com.norvetec.jszgksbd.newmvp.bean.ChapterDirectoryBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCommonBean;

import java.util.ArrayList;

public interface ChapterContract {
    interface ChapterView{
        void showSettings(ArrayList<ExamSettingCommonBean> chapters);

        void highlightTabs(TextView[] tabs, int index);

        void showChapterList();
    }

    interface ChapterModel{
        void loadChapters();

        void selectChapter(ChapterDirectoryBean.DataBean item);

        void saveOrder(int[] data, int[] positionArray);
    }

    interface ChapterCallback{
        void onEvent(int code, Object param);
    }

}
