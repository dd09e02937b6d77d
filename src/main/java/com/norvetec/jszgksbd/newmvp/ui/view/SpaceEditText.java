package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Activation-code field: shows the code in groups of four split by spaces and reports the code
 * without them to its listener.
 */
public class SpaceEditText extends AppCompatEditText {
    private TextChangeListener listener;

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                for (int i = 0; i < code.length(); i++) {
                    if (i > 0 && i % 4 == 0) spaced.append(' ');
                    spaced.append(code.charAt(i));
                }
                if (!spaced.toString().equals(s.toString())) {
                    // Runs this watcher again with the spaced text, which then reports the code.
                    s.replace(0, s.length(), spaced);
                    setSelection(s.length());
                } else if (listener != null) {
                    listener.onTextChanged(code);
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }
}
