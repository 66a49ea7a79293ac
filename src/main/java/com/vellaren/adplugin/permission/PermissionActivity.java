/*
 * A bare Activity whose only job is to hand permission-request results and activity results to
 * PermissionTool's static handlers, passing itself as the context.
 */
package com.vellaren.adplugin.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 权限Activity及其回调
 */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base Activity handling runs first through super, then PermissionTool processes the
        // result.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionTool.onActivityResult(this, requestCode, resultCode, data);
    }
}
