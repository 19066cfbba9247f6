/*
 * Callback that receives a permission request's result code and the requested permission names.
 */
package ru.selranex.car.permissions;

import androidx.annotation.NonNull;

public interface PermissionHandler {
    void onResult(int result, @NonNull String[] permissions);
}
