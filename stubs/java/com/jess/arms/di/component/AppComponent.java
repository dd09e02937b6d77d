// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: its AppComponent, with the one
// member the app calls.
package com.jess.arms.di.component;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    RxErrorHandler rxErrorHandler();
}
