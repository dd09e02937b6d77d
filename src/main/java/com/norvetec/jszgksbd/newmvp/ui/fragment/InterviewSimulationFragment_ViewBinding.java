/*
 * Attaches an interview-simulation fragment's views to its fields and routes clicks on five of
 * them to the fragment's onViewClicked; unbind undoes all of it. The constructor looks up each
 * view by id in the source view. It keeps its own reference to every clickable view so that unbind
 * can detach the listener after the fragment's fields are cleared. Binding happens once per
 * instance, and unbind may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class InterviewSimulationFragment_ViewBinding implements Unbinder {
  private InterviewSimulationFragment target;

  /**
   * Each of these five holders exists only so that unbind can reach the clickable view and clear
   * its listener once the target's field has been nulled.
   */
  private View viewCollect;

  private View viewAnswer;

  private View viewNext;

  private View viewChangeTopic;

  private View viewSpeak;

  @UiThread
  public InterviewSimulationFragment_ViewBinding(final InterviewSimulationFragment target,
      View source) {
    this.target = target;

    View view;
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    // A clickable view is found once as a plain View, then cast for the field and reused for the
    // listener, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collect_tv' and method 'onViewClicked'");
    target.collect_tv = Utils.castView(view, R.id.collect_tv, "field 'collect_tv'", TextView.class);
    viewCollect = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass.
    // It hands the clicked view through, so onViewClicked has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_tv, "field 'answer_tv' and method 'onViewClicked'");
    target.answer_tv = Utils.castView(view, R.id.answer_tv, "field 'answer_tv'", TextView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onViewClicked'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_topic_iv, "field 'change_topic_iv' and method 'onViewClicked'");
    target.change_topic_iv = Utils.castView(view, R.id.change_topic_iv, "field 'change_topic_iv'", ImageView.class);
    viewChangeTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speak_iv, "field 'speak_iv' and method 'onViewClicked'");
    target.speak_iv = Utils.castView(view, R.id.speak_iv, "field 'speak_iv'", ImageView.class);
    viewSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // plea_rlv has no click handler, so it gets no holder field and nothing to detach in unbind.
    target.plea_rlv = Utils.findRequiredViewAsType(source, R.id.plea_rlv, "field 'plea_rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewSimulationFragment target = this.target;
    // A second unbind throws here instead of passing silently, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.hint_tv = null;
    target.time_tv = null;
    target.collect_tv = null;
    target.answer_tv = null;
    target.next_tv = null;
    target.change_topic_iv = null;
    target.speak_iv = null;
    target.plea_rlv = null;

    // The listeners are still reachable through the holders after the fragment's fields are
    // cleared; each one is removed before its holder is dropped.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewChangeTopic.setOnClickListener(null);
    viewChangeTopic = null;
    viewSpeak.setOnClickListener(null);
    viewSpeak = null;
  }
}
