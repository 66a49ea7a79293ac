/*
 * Shows a consent dialog that cannot be dismissed and links to the policy page before the game
 * starts. Agreeing stores true under StorageKey.policy, starts GameActivity and finishes the
 * calling activity. Refusing shows a toast and ends the process one second later. The static
 * currentActivity connects the dialog to the shared clickableSpan, which opens PolicyActivity.
 */
package com.vellaren.adplugin.policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vellaren.adplugin.GameActivity;
import com.vellaren.adplugin.config.StorageKey;
import com.vellaren.adplugin.util.SpUtil;
import com.vellaren.adplugin.util.Utils;

public class PolicyTool {
    /**
     * Kept static so the shared clickableSpan can reach it; it is null until showPolicyDialog
     * runs, and again once consent is given.
     */
    private static Activity currentActivity;

    public static void showPolicyDialog(final Activity activity,Context context){
        // This must be set before the link can be tapped, because openUrlWebView starts the policy
        // page from it.
        currentActivity = activity;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(false);
        dialog.setTitle("隐私协议说明");
        TextView msg = new TextView(context);

        // The text before the link is exactly 51 characters long, so the spans that start at 51
        // cover only the link text; changing that text means changing the 51 as well.
        String str = "游戏收集的信息，仅用于改善您的游戏体验，我们将保护您的信息安全和个人隐私。继续游戏前，建议您阅读并同意" + "<<用户隐私保护协议>>";
        SpannableString sp = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        sp.setSpan(colorSpan, 51, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan, 51, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Indents only the first line by 70 px; wrapped lines keep no margin.
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(70, 0);
        sp.setSpan(leadingMarginSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        msg.setText(sp);

        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setView(msg);
        dialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(activity, "游戏退出", Toast.LENGTH_SHORT).show();
                //结束游戏进程
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }, 1000);
            }
        });

        dialog.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                //存储隐私信息处理结果
                SpUtil.getInstance().putBoolean(StorageKey.policy, true);
                Utils.startActivity(activity, GameActivity.class);
                activity.finish();
                // Cleared after consent, so openUrlWebView may run only while the dialog is
                // showing.
                currentActivity = null;
            }
        });
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    /**
     * A single static span is shared by every dialog; it reaches the current activity only through
     * currentActivity.
     */
    private static ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link text is not underlined, so it stands out only by its black colour.
            ds.setUnderlineText(false);//设置文字没有下划线
        }
        @Override
        public void onClick(View widget) {
            //在这里打开webVIew显示隐私协议
            openUrlWebView();
        }
    };

    /**
     * Requires showPolicyDialog to have run first, because currentActivity is null before then and
     * again after consent.
     */
    public static void openUrlWebView() {
        Intent intent = new Intent(currentActivity, PolicyActivity.class);
        currentActivity.startActivity(intent);
    }
}
