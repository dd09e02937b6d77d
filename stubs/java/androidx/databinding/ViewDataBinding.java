// Stand-in for the androidx data-binding runtime: the base of a layout's binding, holding its
// root view; d() is the obfuscated executePendingBindings.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    /** executePendingBindings: writes the variables set so far into the views. */
    public void d() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
