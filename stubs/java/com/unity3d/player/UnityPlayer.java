/*
 * Stand-in for Unity's player (com.unity3d.player): the engine can't be had here and is not
 * rebuilt. A plain FrameLayout takes the game's place, and UnitySendMessage writes each message to
 * the log under the tag "Unity", where the game's scripts would receive it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    /** The activity that hosts the player, set when the player is created. */
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        Log.i(TAG, "created in " + activity.getClass().getSimpleName());
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("Unity", gameObject + "." + method + "(" + param + ")");
    }
}
