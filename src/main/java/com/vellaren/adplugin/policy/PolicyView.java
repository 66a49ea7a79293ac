/*
 * Shows the activity_policy layout, whose idWebView WebView loads a fixed policy page; pressing
 * back closes the activity.
 */
package com.vellaren.adplugin.policy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.vellaren.adplugin.R;

public class PolicyView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        load();
    }

    private void load() {
        // Returns null if activity_policy has no view with the id idWebView.
        WebView mWebView = findViewById(R.id.idWebView);
        mWebView.loadUrl("http://policy-host.example:8887/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
