/*
 * Bottom-anchored dialog for editing one item's note, which reports each outcome through
 * ResultCallback with a code. Code 1 follows a long press on the close icon that clears a
 * non-empty note. Code 2 follows a submit that saves a non-blank trimmed note and closes. Code 3
 * follows a cancel and carries whatever text is in the box. Each path changes the
 * AnswerTestItemsBean before calling back, and the constructor already shows the dialog.
 * show(item) later reuses the same views for another item.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.AlertDialog;
import android.content.Context;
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

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;

public class AnswerNoteDialog {

    private AlertDialog dialog;
    private EditText noteEditText;
    private Button submitButton;
    private AnswerTestItemsBean item;
    private ResultCallback callback;

    public AnswerNoteDialog(Context context, AnswerTestItemsBean item, ResultCallback callback) {
        this.item = item;
        this.callback = callback;

        dialog = new AlertDialog.Builder(context, R.style.DialogTransparent).create();
        dialog.setCanceledOnTouchOutside(false);// 点击非Dialog的外部区域时触发，默认为true即点击Dialog外部时关闭

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_answer_note, null, false);
        ImageView close = contentView.findViewById(R.id.dialogAnswerInputNote_close_iv);
        submitButton = contentView.findViewById(R.id.dialogAnswerInputNote_submit_btn);
        noteEditText = contentView.findViewById(R.id.dialogAnswerInputNote_note_et);
        if (!StringUtils.isEmpty(item.getUserNote())) {
            noteEditText.setText(item.getUserNote());
        }
        close.setOnClickListener(v -> onCloseClick(v));
        // A long press on close clears the note instead of closing.
        close.setOnLongClickListener(longClickListener);
        submitButton.setOnClickListener(clickListener);
        noteEditText.addTextChangedListener(textWatcher);
        // Fires for the close icon, which calls cancel(), and for back, but not for submit, which
        // uses dismiss().
        dialog.setOnCancelListener(cancelListener);

        Window mWindow = dialog.getWindow();
        assert mWindow != null;//如果有什么特殊原因使得window对象为null,就抛出异常
        mWindow.setGravity(Gravity.BOTTOM);// 设置dialog从底部出现
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.dimAmount = 0.5f;
        // The dialog is shown before the remaining attributes are filled in. They take effect
        // through setAttributes below, and the content view is attached only after that.
        dialog.show();
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Keeps the soft keyboard open while the note dialog is up.
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;

        mWindow.setAttributes(attributes);
        dialog.setContentView(contentView);
    }

    private void onCloseClick(View v) {
        dialog.cancel();
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // With nothing to clear, the long press is consumed without touching the item or
            // calling back.
            if (noteEditText.getText().length() == 0) {
                return true;
            }

            noteEditText.setText("");
            item.setUserNote("");
            item.setHaveNote(0);
            callback.callback(1, item);
            return true;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String noteStr = noteEditText.getText().toString().trim();
            // Whitespace-only input is ignored and the dialog stays open.
            if (noteStr.length() == 0) {
                return;
            }

            item.setUserNote(noteStr);
            item.setHaveNote(1);
            callback.callback(2, item);
            dialog.dismiss();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged (CharSequence s,int start, int count, int after){
        }

        @Override
        public void onTextChanged (CharSequence s,int start, int before, int count){
        }

        @Override
        public void afterTextChanged (Editable s){
            // This only ever enables submit; clearing the text leaves the button enabled, and the
            // empty check in the click handler covers that case.
            if (s.length() > 0) {
                submitButton.setEnabled(true);
            }
        }
    };

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // The typed text is copied into the item even when not submitted, so a draft reaches
            // the callback. haveNote keeps its previous value.
            String noteStr = noteEditText.getText().toString().trim();
            item.setUserNote(noteStr);
            callback.callback(3, item);
        }
    };

    public void show(AnswerTestItemsBean item) {
        // Ignored while showing, so the current item is not swapped mid-edit.
        if (dialog.isShowing())
            return;

        this.item = item;
        // An empty note disables submit until the watcher sees text. A non-empty note leaves the
        // button in whatever state it had.
        if (StringUtils.isEmpty(item.getUserNote())) {
            noteEditText.setText("");
            submitButton.setEnabled(false);
        } else {
            noteEditText.setText(item.getUserNote());
        }

        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
