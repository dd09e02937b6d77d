/*
 * Declares only the view side: callbacks for page selection, refresh and load failure.
 */
package com.norvetec.jszgksbd.mvp.contract;

/**
 * Chapter exercise list.
 */
public interface ChapterExerciseContract {

    interface ChapterExerciseView {
        void onPageSelected(int position);

        void refresh();

        void onLoadError();
    }
}
