/*
 * Connects VideoDownloadActivity to its layout: each bound field is filled by view id through a
 * required-view lookup, the pause, select-all and delete views forward clicks to onViewClicked
 * through debouncing listeners, and five colour fields are read from resources. unbind reverses
 * this by nulling the fields and removing the three listeners, and may run only once per binding.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class VideoDownloadActivity_ViewBinding implements Unbinder {
  private VideoDownloadActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View pauseTvView;

  private View selectAllTvView;

  private View deleteTvView;

  @UiThread
  public VideoDownloadActivity_ViewBinding(VideoDownloadActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownloadActivity_ViewBinding(final VideoDownloadActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, naming the
    // field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.videoDownload_listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.videoDownload_pause_tv, "field 'pauseTv' and method 'onViewClicked'");
    target.pauseTv = Utils.castView(view, R.id.videoDownload_pause_tv, "field 'pauseTv'", TextView.class);
    pauseTvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoDownload_selectAll_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = Utils.castView(view, R.id.videoDownload_selectAll_tv, "field 'selectAllTv'", TextView.class);
    selectAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoDownload_delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.videoDownload_delete_tv, "field 'deleteTv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btn_group = Utils.findRequiredViewAsType(source, R.id.videoDownload_btn_group, "field 'btn_group'", Group.class);
    target.ram_progress = Utils.findRequiredViewAsType(source, R.id.videoDownload_ram_pro, "field 'ram_progress'", ProgressBar.class);
    target.ram_tv = Utils.findRequiredViewAsType(source, R.id.videoDownload_ram_tv, "field 'ram_tv'", TextView.class);
    target.ram_group = Utils.findRequiredViewAsType(source, R.id.videoDownload_ram_group, "field 'ram_group'", Group.class);

    // Colours are read once from the source view's context and stored as plain ints.
    Context context = source.getContext();
    target.red_240_25_30 = ContextCompat.getColor(context, R.color.blue_90_185_255);
    target.gray_155 = ContextCompat.getColor(context, R.color.gray_155);
    target.green_5_210_160 = ContextCompat.getColor(context, R.color.green_5_210_160);
    target.yellow_250_180_0 = ContextCompat.getColor(context, R.color.yellow_250_180_0);
    target.red_255_115_115 = ContextCompat.getColor(context, R.color.red_255_115_115);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDownloadActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pauseTv = null;
    target.selectAllTv = null;
    target.deleteTv = null;
    target.btn_group = null;
    target.ram_progress = null;
    target.ram_tv = null;
    target.ram_group = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    pauseTvView.setOnClickListener(null);
    pauseTvView = null;
    selectAllTvView.setOnClickListener(null);
    selectAllTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
