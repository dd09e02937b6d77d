// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: checks and requests runtime permissions.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for permissions through a headless fragment, which receives the system's answer and hands
 * the granted and denied lists on.
 */
public class RxPermissions {
    public interface Result {
        /** denied holds the refused permissions; neverAsk those the user will not be asked for again. */
        void onResult(java.util.List<String> denied, java.util.List<String> neverAsk);
    }

    final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Requests the permissions; the answer arrives later in result. */
    public void request(String[] permissions, Result result) {
        RequestFragment f = new RequestFragment();
        f.permissions = permissions;
        f.result = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "RxPermissions").commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        Result result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grants) {
            java.util.List<String> denied = new java.util.ArrayList<>(), neverAsk = new java.util.ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (grants[i] == PackageManager.PERMISSION_GRANTED) continue;
                denied.add(names[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), names[i])) neverAsk.add(names[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) result.onResult(denied, neverAsk);
        }
    }
}
