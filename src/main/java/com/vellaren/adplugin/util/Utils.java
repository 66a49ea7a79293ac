/*
 * Static helpers for code that has no context of its own: they return the Unity player's current
 * activity, show a short toast, start an activity by its class, check portrait orientation and end
 * the process.
 */
package com.vellaren.adplugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class Utils {
    /**
     * The activity that hosts the Unity player; null until the player is created.
     */
    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    public static Context getCurrentContext() {
        return UnityPlayer.currentActivity;
    }

    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the app's process.
     */
    public static void exit() {
        // Nothing after this call runs, and the activities get no finishing callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static boolean isPortrait(Activity activity) {
        // Only the portrait value counts, so landscape and undefined orientations both give false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
