// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: the model interface.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
