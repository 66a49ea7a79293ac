/*
 * Opens a full-screen WebView that shows the policy page, with zoom, DOM storage and JavaScript
 * turned on and file URL access turned off.
 */
package com.vellaren.adplugin.policy;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class PolicyActivity extends Activity {
    //加载的url
    private static final String url = "https://policy-host.example/index.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView fills a LinearLayout and is sized by MATCH_PARENT in both directions.
        LinearLayout linearLayout = new LinearLayout(this);
        WebView webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(webView,params);
        setContentView(linearLayout);
        // 设置WebView缩放与视口属性
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport and overview mode make the page load zoomed out so it fits the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //加载需要显示的网页
        webView.loadUrl(url);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        //不显示webView缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置适应Html5
        webSettings.setDomStorageEnabled(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        //开启内容URL访问
        webSettings.setAllowContentAccess(true);
        //关闭文件URL访问
        webSettings.setAllowFileAccess(false);
        //关闭文件访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        //关闭通过文件URL跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置混合内容模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // This mode is set only above LOLLIPOP, so it runs on API 22 and later.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
