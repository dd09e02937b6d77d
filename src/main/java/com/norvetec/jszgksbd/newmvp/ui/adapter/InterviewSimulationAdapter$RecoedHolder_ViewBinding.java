/*
 * Connects a RecoedHolder to the five views of a recording row. The constructor looks up each view
 * by id, casts it and stores it in the holder's field of the same name; unbind sets them back to
 * null. unbind is one-shot: once the target is cleared, a further call throws.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterviewSimulationAdapter$RecoedHolder_ViewBinding implements Unbinder {
  private InterviewSimulationAdapter.RecoedHolder target;

  @UiThread
  public InterviewSimulationAdapter$RecoedHolder_ViewBinding(InterviewSimulationAdapter.RecoedHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw; the quoted
    // field name is used in that error text.
    target.record_portrait_iv = Utils.findRequiredViewAsType(source, R.id.record_portrait_iv, "field 'record_portrait_iv'", CircleImageView.class);
    target.record_play_iv = Utils.findRequiredViewAsType(source, R.id.record_play_iv, "field 'record_play_iv'", ImageView.class);
    target.record_content_tv = Utils.findRequiredViewAsType(source, R.id.record_content_tv, "field 'record_content_tv'", TextView.class);
    target.record_relative = Utils.findRequiredViewAsType(source, R.id.record_relative, "field 'record_relative'", RelativeLayout.class);
    // frame_white is the same id that the plea row binding reads, so both row layouts must contain
    // it.
    target.frame_white = Utils.findRequiredViewAsType(source, R.id.frame_white, "field 'frame_white'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewSimulationAdapter.RecoedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the exception above instead of
    // nulling fields twice.
    this.target = null;

    target.record_portrait_iv = null;
    target.record_play_iv = null;
    target.record_content_tv = null;
    target.record_relative = null;
    target.frame_white = null;
  }
}
