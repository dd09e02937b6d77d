// Stand-in for the androidx data-binding runtime. This build generates no binding classes (no
// data-binding compiler runs), so no layout is a binding layout: inflate does what the real one
// does for a plain layout, inflating it (attached, if asked) and answering null.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        if (attachToParent) {
            inflater.inflate(layoutId, parent, true);
        }
        return null;
    }
}
