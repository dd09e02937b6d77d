/*
 * Connects ExamResultActivity's progress bar, three texts, grid and review button to their layout
 * views. A click on the review button is forwarded to onViewClicked through a
 * DebouncingOnClickListener. The button's view is also stored separately so that unbind can detach
 * the listener it attached.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.util.AttendanceProgressBar;

/**
 * 考试结果
 */
public class ExamResultActivity_ViewBinding implements Unbinder {
  private ExamResultActivity target;

  /**
   * Holds the same view that was bound as reviewBtn. It is used only by unbind to remove the click
   * listener.
   */
  private View reviewBtnView;

  @UiThread
  public ExamResultActivity_ViewBinding(ExamResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type. The progress bar must
    // therefore be an AttendanceProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.examResult_progressBar, "field 'progressBar'", AttendanceProgressBar.class);
    target.correctRateTv = Utils.findRequiredViewAsType(source, R.id.examResult_correctRate_tv, "field 'correctRateTv'", TextView.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.examResult_rightNum_tv, "field 'rightNumTv'", TextView.class);
    target.scoreAndTimeTv = Utils.findRequiredViewAsType(source, R.id.examResult_scoreAndTime_tv, "field 'scoreAndTimeTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.examResult_grid, "field 'gridView'", GridView.class);
    // The description names both the field and the method, so a missing-view error shows
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.examResult_review_btn, "field 'reviewBtn' and method 'onViewClicked'");
    target.reviewBtn = Utils.castView(view, R.id.examResult_review_btn, "field 'reviewBtn'", Button.class);
    reviewBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them. A
    // rapid double tap therefore reaches onViewClicked, and from there onBackPressed, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws rather than working on a released
    // activity.
    this.target = null;

    target.progressBar = null;
    target.correctRateTv = null;
    target.rightNumTv = null;
    target.scoreAndTimeTv = null;
    target.gridView = null;
    target.reviewBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity from the
    // button.
    reviewBtnView.setOnClickListener(null);
    reviewBtnView = null;
  }
}
