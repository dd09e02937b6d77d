// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: its PermissionUtil.
package com.jess.arms.utils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Asks for the permissions not yet granted and reports the outcome. */
public class PermissionUtil {
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * errorHandler is ignored here, while MVPArms subscribes to the RxPermissions request through
     * it, so errors in the request reach that handler.
     */
    public static void requestPermission(final RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String p : permissions) {
            if (!rxPermissions.isGranted(p)) needed.add(p);
        }
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(needed.toArray(new String[0]), (denied, neverAsk) -> {
            if (!neverAsk.isEmpty()) callback.onRequestPermissionFailureWithAskNeverAgain(neverAsk);
            else if (!denied.isEmpty()) callback.onRequestPermissionFailure(denied);
            else callback.onRequestPermissionSuccess();
        });
    }
}
