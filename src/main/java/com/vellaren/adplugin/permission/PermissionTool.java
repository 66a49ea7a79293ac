package com.vellaren.adplugin.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Asks the system for runtime permissions and reports the outcome to the callback of the request.
 */
public class PermissionTool {
    /**
     * onRequestPermissionsResult answers only results that carry this code.
     */
    private static final int REQUEST_CODE = 1001;

    public interface PermissionCallBack {
        void Success();

        void Failure();

        /**
         * Called after Success or Failure.
         */
        void Completed();
    }

    /**
     * The permissions that Request asks for; the caller sets them first.
     */
    public static String[] currentNeedPermissions;
    /**
     * Only one request can be pending at a time. A second Request before the first result arrives
     * replaces the first callback, and that callback is never called.
     */
    private static PermissionCallBack callBack;

    /**
     * Returns true for an empty array. A single denied permission makes it false.
     */
    public static boolean hasNecessaryPMSGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set currentNeedPermissions first. The outcome arrives only if the activity forwards its
     * onRequestPermissionsResult here.
     */
    public static void Request(Activity activity, PermissionCallBack back) {
        callBack = back;
        activity.requestPermissions(currentNeedPermissions, REQUEST_CODE);
    }

    /**
     * Results of other request codes are left alone. goToSettings would send a denied user to the
     * settings screen; every caller passes false, so no screen is opened.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, boolean goToSettings) {
        if (requestCode != REQUEST_CODE || callBack == null) {
            return;
        }
        // The callback is cleared before it is called, so a late or repeated result is dropped and
        // the callback may start a new Request.
        PermissionCallBack back = callBack;
        callBack = null;
        // An empty result means the request was interrupted.
        boolean allGranted = grantResults.length > 0;
        // A single denial fails the whole request.
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            back.Success();
        } else {
            back.Failure();
        }
        back.Completed();
    }

    /**
     * Returns whether the result belongs to an activity that PermissionTool started. It starts
     * none (no caller asks for the settings screen), so no result is its own.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
