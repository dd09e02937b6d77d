/*
 * Shows a bottom-docked dialog where the user types a reason for not accepting a feedback reply,
 * and passes a non-blank reason to the hosting activity's rejectReply. The presenter keeps one
 * dialog in its dialog field; closing it by either button clears that field through the dismiss
 * listener, so the next showNoteDialog call builds a new one. A BadgePresenter is held separately
 * for reporting hit types.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.model.BadgePresenter;
import com.norvetec.jszgksbd.newmvp.model.FeedbackReplyModel;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamFeedbackReplyDetailActivity;

public class ExamFeedbackPresenter extends BasePresenter
{
    private static final String TAG = "ExamFeedbackPresenter";
    private AlertDialog dialog;
    private final BadgePresenter badgeReporter;

    public ExamFeedbackPresenter(final Activity activity) {
        super(activity);
        this.badgeReporter = new BadgePresenter(activity);
    }

    @Override
    public FeedbackReplyModel createModel(final Activity activity) {
        return new FeedbackReplyModel(activity, this);
    }

    public void cancelRequest() {
        // Reports hit type 0 through the badge reporter; nothing else happens here.
        this.badgeReporter.reportHitType(0);
    }

    public void showNoteDialog() {
        // view must be an ExamFeedbackReplyDetailActivity, or the cast throws ClassCastException.
        final ExamFeedbackReplyDetailActivity activity = (ExamFeedbackReplyDetailActivity)this.view;
        // The dialog is built and shown when none is open. While it is non-null, later calls
        // return without showing it.
        if (this.dialog == null) {
            // Outside touches don't close the dialog, so it ends through the close icon, submit,
            // or a cancel such as the back key.
            this.dialog = new AlertDialog.Builder(activity, R.style.DialogTransparent).create();
            this.dialog.setCanceledOnTouchOutside(false);
            // Inflated without a parent; it becomes the dialog's content only at the end, after
            // show.
            final View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_answer_note, null, false);
            final ImageView cancel_iv = (ImageView)rootView.findViewById(R.id.dialogAnswerInputNote_close_iv);
            final Button submit_btn = (Button)rootView.findViewById(R.id.dialogAnswerInputNote_submit_btn);
            final EditText note_content_et = (EditText)rootView.findViewById(R.id.dialogAnswerInputNote_note_et);
            note_content_et.setHint("请输入不采纳的原因");
            cancel_iv.setOnClickListener(v -> this.onCloseClicked(v));
            submit_btn.setOnClickListener(v -> this.onSubmitClicked(note_content_et, activity, v));
            // The submit button is only enabled while a reason has been typed.
            note_content_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable s) {
                    if (s.length() == 0) {
                        submit_btn.setEnabled(false);
                    }
                    else {
                        submit_btn.setEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }
            });
            this.dialog.setOnCancelListener(d -> onDialogCancel(d));
            this.dialog.setOnDismissListener(d -> {
                // Clearing only when the dismissed dialog is the current one keeps an older
                // dialog's dismissal from dropping a newer one.
                if (this.dialog == d) {
                    this.dialog = null;
                }
            });
            this.dialog.show();
            final Window window = this.dialog.getWindow();
            assert window != null;
            // Docks the dialog at the bottom, dims what is behind it to half, spans the full width
            // and keeps the soft keyboard visible.
            window.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            // Assigning FLAG_DIM_BEHIND replaces every other window flag.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            window.setAttributes(params);
            this.dialog.setContentView(rootView);
        }
    }

    private void onCloseClicked(final View v) {
        // cancel() rather than dismiss() makes the cancel listener run. The dismiss listener then
        // clears the field.
        this.dialog.cancel();
    }

    private void onSubmitClicked(final EditText note_content_et, final ExamFeedbackReplyDetailActivity activity, final View v) {
        final String note_content = note_content_et.getText().toString().trim();
        // The text is trimmed, so a reason of three spaces enables the button (length 3) yet
        // closes the dialog without calling rejectReply.
        if (note_content.isEmpty()) {
            this.dialog.dismiss();
        }
        else {
            activity.rejectReply(note_content);
            this.dialog.dismiss();
        }
    }

    private static void onDialogCancel(final DialogInterface dialog) {
    }
}
