/*
 * Launch gate. If the stored policy flag is true, it opens GameActivity and closes itself.
 * Otherwise it shows the policy dialog and stays open.
 */
package com.vellaren.adplugin;

import android.os.Bundle;
import android.util.Log;

import com.vellaren.adplugin.config.StorageKey;
import com.vellaren.adplugin.permission.PermissionActivity;
import com.vellaren.adplugin.policy.PolicyTool;
import com.vellaren.adplugin.util.SpUtil;
import com.vellaren.adplugin.util.Utils;

public class MainActivity extends PermissionActivity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false, so a first launch with nothing stored always shows the
        // dialog. finish removes this activity, so Back does not return to it.
        if(SpUtil.getInstance().getBoolean(StorageKey.policy, false)){
            Log.i(TAG, "onCreate: already agree policy");
            Utils.startActivity(this, GameActivity.class);
            finish();
        }else{
            Log.i(TAG, "onCreate: showPolicyDialog");
            PolicyTool.showPolicyDialog(this,this);
        }
    }
}
