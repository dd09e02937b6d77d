/*
 * Looks up ShareSellActivity's image and share button in a root view and stores them in the
 * activity's fields. Clicks on the share and reward buttons are routed to onViewClicked through
 * debouncing listeners. unbind undoes this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ShareSellActivity_ViewBinding implements Unbinder {
    private ShareSellActivity target;

    /**
     * Kept only so unbind can remove their click listeners later.
     */
    private View rewardTvView;
    private View shareTvView;

    @UiThread

    public ShareSellActivity_ViewBinding(ShareSellActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread

    public ShareSellActivity_ViewBinding(final ShareSellActivity target, View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.shareSell_image, "field 'image'", ImageView.class);
        // The share button is both a bound field and a click target, so a single lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.shareSell_share_tv, "field 'share_tv' and method 'onViewClicked'");
        target.share_tv = Utils.castView(view, R.id.shareSell_share_tv, "field 'share_tv'", TextView.class);
        shareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareSell_reward_tv, "method 'onViewClicked'");
        rewardTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareSellActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.share_tv = null;

        shareTvView.setOnClickListener(null);
        shareTvView = null;
        rewardTvView.setOnClickListener(null);
        rewardTvView = null;
    }
}
