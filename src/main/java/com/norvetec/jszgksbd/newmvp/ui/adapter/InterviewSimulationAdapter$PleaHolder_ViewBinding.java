/*
 * Connects a PleaHolder to the views of its row. The constructor looks up each view by id, casts
 * it and stores it in the holder's fields; unbind later sets those fields to null. The binding
 * holds the holder only until unbind is called, and unbind may be called once.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InterviewSimulationAdapter$PleaHolder_ViewBinding implements Unbinder {
  private InterviewSimulationAdapter.PleaHolder target;

  @UiThread
  public InterviewSimulationAdapter$PleaHolder_ViewBinding(InterviewSimulationAdapter.PleaHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.plea_portrait_iv = Utils.findRequiredViewAsType(source, R.id.plea_portrait_iv, "field 'plea_portrait_iv'", CircleImageView.class);
    target.plea_content_tv = Utils.findRequiredViewAsType(source, R.id.plea_content_tv, "field 'plea_content_tv'", TextView.class);
    target.frame_white = Utils.findRequiredViewAsType(source, R.id.frame_white, "field 'frame_white'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewSimulationAdapter.PleaHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails here rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plea_portrait_iv = null;
    target.plea_content_tv = null;
    target.frame_white = null;
  }
}
