package ru.selranex.car.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Permission requests of the car part, which runs in a service with no activity to ask from:
 * the handler gets the request code and those of the asked permissions the app holds.
 */
public final class Permissions {
    private Permissions() {
    }

    public static void request(@NonNull Context context, @NonNull String[] permissions, int requestCode,
                               @NonNull PermissionHandler handler) {
        ArrayList<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                granted.add(permission);
        }
        handler.onResult(requestCode, granted.toArray(new String[0]));
    }
}
