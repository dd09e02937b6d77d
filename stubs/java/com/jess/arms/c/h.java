// Stand-in for MVPArms (me.jessyan:arms), which no registry serves: PermissionUtil under its obfuscated name.
package com.jess.arms.c;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** PermissionUtil: a(..) is requestPermission. */
public class h {
    /** RequestPermission: a() success, a(list) failure, b(list) failure with "never ask again". */
    public interface a_2 {
        void a();

        void a(List<String> permissions);

        void b(List<String> permissions);
    }

    public static void a(final a_2 callback, RxPermissions rxPermissions, RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String p : permissions) {
            if (!rxPermissions.isGranted(p)) needed.add(p);
        }
        if (needed.isEmpty()) {
            callback.a();
            return;
        }
        rxPermissions.request(needed.toArray(new String[0]), (denied, neverAsk) -> {
            if (!neverAsk.isEmpty()) callback.b(neverAsk);
            else if (!denied.isEmpty()) callback.a(denied);
            else callback.a();
        });
    }
}
