/*
 * DialogFragment configured through chained with* setters and shown with showIn, whose content is
 * bound by a caller-supplied ConvertListener. The configuration lives only in fields. onCreate
 * applies style and theme, and onCreateView inflates layoutResId and passes a ConvertViewHolder
 * and this fragment to the listener. onStart then writes size, gravity, dim, animation and
 * keyboard settings onto the dialog window. The setters must run before showIn, because the
 * lifecycle methods read the fields as the fragment manager brings the fragment up.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;

public class ConvertDialogFragment extends DialogFragment {

    private AppCompatActivity activity;
    private Context context;

    private int style = STYLE_NORMAL;
    private int theme = 0;//Theme resource to use to inflate the dialog.
    /**
     * Defaults to false, so the dialog can't be cancelled unless withCancelable(true) is called.
     */
    private boolean cancelable;
    private boolean noDim;
    /**
     * Zero means unset: applyLayoutParams turns a 0 width or height into WRAP_CONTENT and a 0
     * gravity into CENTER.
     */
    private int gravity;
    private int width;
    private int height;
    private int animStyle;
    private int layoutResId;
    private boolean adjustResize;

    private ConvertListener convertListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This cast throws ClassCastException if the host activity isn't an AppCompatActivity.
        this.activity = (AppCompatActivity) getActivity();
        this.context = context;
    }

    //    onCreate（）比onCreateView（）先调用
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NORMAL is 0, so both the default and an explicit STYLE_NORMAL become
        // STYLE_NO_TITLE.
        setStyle(style == 0 ? STYLE_NO_TITLE : style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dialog restored after recreation has neither its layout nor its listener; it gets no
        // view, and onStart dismisses it.
        if (convertListener == null)
            return null;
        View view = inflater.inflate(layoutResId, container, false);

        // The listener binds the freshly inflated view before it is returned, so its texts and
        // click handlers are in place when the dialog first draws.
        convertListener.convertView(new ConvertViewHolder(view), this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog restored after recreation has lost its listener and can't be bound again.
        if (convertListener == null) {
            dismissAllowingStateLoss();
            return;
        }

        applyLayoutParams();
    }

    public void applyLayoutParams() {
        // Relies on the dialog the fragment has already created by the time onStart calls this
        // method.
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the inflated layout alone define the
        // visible bounds, so a MATCH_PARENT width reaches the screen edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlParams = window.getAttributes();
        wlParams.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;// Dialog的宽度
        wlParams.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;// Dialog的高度
        wlParams.gravity = gravity == 0 ? Gravity.CENTER : gravity;// 将其放置在合适的位置
        // withNoDim(true) removes dimming; otherwise the dim amount is a fixed 0.5.
        wlParams.dimAmount = noDim ? 0f : 0.5f;// 背景变暗程度(0-1)
        wlParams.windowAnimations = animStyle;
        if (adjustResize) {
            // When adjustResize is true, the soft keyboard is requested visible when the window
            // shows. No resize mode is set here.
            wlParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        }
        window.setAttributes(wlParams);

        // DialogFragment.setCancelable also applies the value to the existing dialog.
        setCancelable(cancelable);
    }

    public ConvertDialogFragment withStyleAndTheme(@StyleRes int style, @StyleRes int theme) {
        this.style = style;
        this.theme = theme;

        return this;
    }

    public ConvertDialogFragment withCancelable(boolean cancelable) {
        this.cancelable = cancelable;

        return this;
    }

    public ConvertDialogFragment withNoDim(boolean noDim) {
        this.noDim = noDim;

        return this;
    }

    public ConvertDialogFragment withGravity(int gravity) {
        this.gravity = gravity;

        return this;
    }

    public ConvertDialogFragment withSize(int width, int height) {
        this.width = width;
        this.height = height;

        return this;
    }

    public ConvertDialogFragment withAnimStyle(@StyleRes int animStyle) {
        this.animStyle = animStyle;

        return this;
    }

    public ConvertDialogFragment withLayout(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;

        return this;
    }

    public ConvertDialogFragment withConvertListener(ConvertListener listener) {
        this.convertListener = listener;

        return this;
    }

    public ConvertDialogFragment showIn(FragmentManager manager) {
        // The current time in milliseconds serves as the fragment tag, so each call adds a
        // separate fragment under its own tag.
        show(manager, String.valueOf(System.currentTimeMillis()));

        return this;
    }

    public ConvertDialogFragment withAdjustResize(boolean adjustResize) {
        this.adjustResize = adjustResize;

        return this;
    }

    /**
     * An inner, non-static class, so dismissDialog can reach the enclosing fragment.
     */
    public class ConvertViewHolder {

        private SparseArray<View> views;
        private View rootView;

        public ConvertViewHolder(View rootView) {
            this.rootView = rootView;

            views = new SparseArray<>();
        }

        /**
         * Each id is looked up once and then cached. The cast is unchecked, so a wrong target type
         * fails with ClassCastException where the result is assigned.
         */
        public <T extends View> T findView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                views.put(viewId, view);
            }

            return (T) view;
        }

        public ConvertViewHolder setText(int viewId, CharSequence text) {
            TextView textView = findView(viewId);
            textView.setText(text);

            return this;
        }

        public ConvertViewHolder setTextColor(int viewId, int textColor) {
            TextView textView = findView(viewId);
            textView.setTextColor(textColor);

            return this;
        }

        public ConvertViewHolder setImageRes(int viewId, int resId) {
            ImageView imageView = findView(viewId);
            imageView.setImageResource(resId);

            return this;
        }

        public ConvertViewHolder loadImage(int viewId, String url) {
            ImageView imageView = findView(viewId);
            // Glide gets the application context, so the request follows the application's
            // lifecycle rather than this fragment's.
            Glide.with(MyApplication.getContext()).load(url).into(imageView);

            return this;
        }

        public ConvertViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = findView(viewId);
            view.setOnClickListener(listener);

            return this;
        }

        public void dismissDialog() {
            ConvertDialogFragment.this.dismiss();
        }
    }

    public interface ConvertListener {

        void convertView(ConvertViewHolder holder, ConvertDialogFragment dialogFragment);
    }
}
