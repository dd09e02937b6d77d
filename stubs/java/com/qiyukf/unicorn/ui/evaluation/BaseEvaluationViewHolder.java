// Stand-in for the customer-service SDK: the base of the evaluation-style bubbles: a picture, a divider
// and one button, whose clicks go to onClick().
package com.qiyukf.unicorn.ui.evaluation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.uikit.session.module.message.MessageListAdapter;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseEvaluationViewHolder extends MsgViewHolderBase {
    /** Sessions still open, by id; a session leaves when it ends. */
    public static final Set<String> activeSessions = new HashSet<>();
    /** The chat the bubble belongs to. */
    public Adapter adapter;
    protected ImageView imageView;
    protected TextView button;
    protected View divider;

    public interface Adapter {
        MessageListAdapter.QueueEventListener getEventListener();
    }

    @Override
    protected void bindContentView() {
        if (button == null) {
            view.addView(imageView = new ImageView(context));
            view.addView(divider = new View(context));
            view.addView(button = new TextView(context));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseEvaluationViewHolder.this.onClick(v);
                }
            });
        }
    }

    protected void onClick(View v) {
    }

    protected Adapter getAdapter() {
        return adapter;
    }

    protected boolean isSessionActive(String sessionId) {
        return activeSessions.contains(sessionId);
    }

    /** Whether an ended session may still be evaluated; this stand-in keeps no such window. */
    protected boolean canEvaluate() {
        return false;
    }
}
