/*
 * Stand-in for the vivo account SDK (com.vivo.unionsdk.open), a sign-in service that can't be had
 * here and is not rebuilt. Plain dialogs take the place of its screens; nothing leaves the device.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static String appId;
    private static boolean privacyPassed;
    private static boolean realNameDone;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo info) {
        appId = id;
        privacyPassed = info.passPrivacy;
        Log.i(TAG, "initSdk appId " + id + ", privacy passed " + privacyPassed);
    }

    public static void onPrivacyAgreed(Context context) {
        privacyPassed = true;
        Log.i(TAG, "onPrivacyAgreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Refused as a cancel before init and the privacy consent. */
    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        if (appId == null || !privacyPassed) {
            new Handler(Looper.getMainLooper()).post(callback::onVivoAccountLoginCancel);
            return;
        }
        show(activity, "vivo账号登录", "登录", "取消", () -> {
            // Here the open id is made from the app id and build fingerprint and the token is
            // random; in the vivo SDK both come from the signed-in vivo account.
            String openId = UUID.nameUUIDFromBytes((appId + Build.FINGERPRINT).getBytes()).toString();
            callback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
        }, callback::onVivoAccountLoginCancel);
    }

    /** 1 once confirmed, 2 when cancelled; 0 at once after a confirmation. */
    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        if (realNameDone) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onRealNameStatus(0));
            return;
        }
        show(activity, "实名认证", "确认", "取消", () -> {
            realNameDone = true;
            callback.onRealNameStatus(1);
        }, () -> callback.onRealNameStatus(2));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        show(activity, "确定退出游戏吗？", "退出", "取消", callback::onExitConfirm, callback::onExitCancel);
    }

    private static void show(Activity activity, String title, String ok, String cancel, Runnable onOk, Runnable onCancel) {
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> onOk.run())
                .setNegativeButton(cancel, (dialog, which) -> onCancel.run())
                .show();
    }
}
