/*
 * Unity player activity that also starts the union SDK and passes permission and activity results
 * on to PermissionTool.
 */
package com.vellaren.adplugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vellaren.adplugin.permission.PermissionTool;
import com.vellaren.adplugin.util.UnionHelper;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameActivity extends UnityPlayerActivity {
    private static final String TAG = "GameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        Log.e(TAG, "onCreate: " + mUnityPlayer);

        // SDK init and the privacy-agreed signal run before super.onCreate, which builds the Unity
        // player.
        UnionHelper.initSdk(this, false);
        VivoUnionSDK.onPrivacyAgreed(this);

        super.onCreate(savedInstanceState);

        Log.e(TAG, "onCreate: " + mUnityPlayer);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // After super.onResume, the player is resumed again and told it has focus.
        mUnityPlayer.resume();
        mUnityPlayer.windowFocusChanged(true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionTool after the base class has handled them. The false flag is
        // passed through as is.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionTool.onActivityResult(this, requestCode, resultCode, data);
    }
}
