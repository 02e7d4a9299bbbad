/*
 * Stand-in for the toolkit's PermissionUtils (com.toolkit.lib, not served): checks the
 * permissions, asks for the missing ones, then tells the callback the answer.
 */
package com.toolkit.lib.util.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionUtils {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public interface Callback {
        void onGranted();

        void onDenied();

        /** The default answers, as Kotlin's interface defaults are called from Java. */
        final class DefaultImpls {
            private DefaultImpls() {
            }

            /** A refusal needs nothing by default. */
            public static void onDenied(Callback callback) {
            }
        }
    }

    private PermissionUtils() {
    }

    /** reason names what the permissions are for. */
    public static void request(ComponentActivity activity, String reason, Callback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register(
                "permission#" + REQUESTS.incrementAndGet() + " " + reason,
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get(0).unregister();
                    if (result.isEmpty() || result.containsValue(false)) {
                        callback.onDenied();
                    } else {
                        callback.onGranted();
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
