/*
 * Binds WrittenTwoActivity's ListView field to the view with id listview, searching the window's
 * decor view when given only the activity, and clears the field in unbind, which throws if called
 * a second time.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class WrittenTwoActivity_ViewBinding implements Unbinder {
    private WrittenTwoActivity target;

    @UiThread
    public WrittenTwoActivity_ViewBinding(WrittenTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrittenTwoActivity_ViewBinding(WrittenTwoActivity target, View source) {
        this.target = target;

        // Throws if the layout has no ListView with that id.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrittenTwoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
    }
}
