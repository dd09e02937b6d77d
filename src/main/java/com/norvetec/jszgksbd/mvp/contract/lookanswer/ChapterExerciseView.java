package com.norvetec.jszgksbd.mvp.contract.lookanswer;

/**
 * Review of the answers given in one chapter.
 */
public interface ChapterExerciseView {
    void loadData();

    void onPageChanged(int position);

    void onResetClick();
}
