/*
 * Wraps the union SDK's account features for a Unity game: login, real-name verification and the
 * exit dialog. Each feature reports back to the Unity object "AccountManager" through
 * AndroidToUnity.SendMessage. One lazily created instance holds the account callback, while the
 * login state lives in the static uid that the callback writes. LoginAccount registers that
 * callback before it starts a login, so the SDK's login, logout and cancel events land in it.
 * Unity receives both logout and cancel as a login failure.
 */
package com.vellaren.adplugin;

import android.text.TextUtils;
import android.util.Log;

import com.vellaren.adplugin.util.AndroidToUnity;
import com.vellaren.adplugin.util.UnionHelper;
import com.vellaren.adplugin.util.Utils;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AccountService {
    private  static  final String TAG = "AccountService";
    private static AccountService Instance;
    /**
     * Static, so one login is shared by all callers; it stays null until a login callback sets it
     * and is cleared by logout.
     */
    private static String mUid;


    /**
     * Shared account listener. A login stores openId as the uid that LoginAccount checks. A logout
     * clears it, so the next LoginAccount call logs in again. A cancelled login leaves the uid as
     * it was.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            mUid = openId;
            Log.i(TAG, "account login success");
            AndroidToUnity.SendMessage("AccountManager", "OnUserLoginSuccess", "");
        }
        @Override
        public void onVivoAccountLogout(int i) {
            mUid = null;
            Log.i(TAG, "account logout");
            AndroidToUnity.SendMessage("AccountManager", "OnUserLoginFailure", "");
        }
        @Override
        public void onVivoAccountLoginCancel() {
            Log.i(TAG, "account login cancel");
            AndroidToUnity.SendMessage("AccountManager", "OnUserLoginFailure", "");
        }
    };

    public static AccountService getInstance()
    {
        if (Instance == null) {
            Instance = new AccountService();
        }
        return Instance;
    }

    public void LoginAccount()
    {
        Log.i(TAG, "InitService: enter");
        // Any non-empty uid counts as logged in, so a second call does nothing until a logout
        // clears it. TextUtils.isEmpty treats null the same as an empty string.
        if (!TextUtils.isEmpty(mUid)) {
            Log.i(TAG, "already login");
            return;
        }

        Log.i(TAG, "try to login");

        // The callback is registered before login starts, so the result of this login is delivered
        // to mAccountCallback.
        VivoUnionSDK.registerAccountCallback(Utils.getCurrentActivity(), mAccountCallback);
        UnionHelper.login(Utils.getCurrentActivity());
        Log.i(TAG, "InitService: exit");
    }

    public void FillRealName()
    {
        Log.i(TAG, "fillRealName: enter");
        VivoUnionSDK.fillRealNameInfo(Utils.getCurrentActivity(), new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                // Statuses 0 and 1 only log. Statuses 2 to 5 show a tip and then exit the app. Any
                // other value is ignored.
                switch (status){
                    case 0://已经实名认证
                        Log.i(TAG, "fillRealName: already file real name");
                        break;
                    case 1://实名认证成功
                        Log.i(TAG, "fillRealName: file real name success");
                        break;
                    case 2://实名认证失败
                        Utils.showTip(Utils.getCurrentContext(), "实名失败");
                        Utils.exit();
                        break;
                    case 3://实名状态未知
                        Utils.showTip(Utils.getCurrentContext(), "实名状态未知");
                        Utils.exit();
                        break;
                    case 4://版本不支持
                        Utils.showTip(Utils.getCurrentContext(), "apk版本不支持，请去应用商店更新vivo服务安全插件");
                        Utils.exit();
                        break;
                    case 5://非vivo机型
                        Utils.showTip(Utils.getCurrentContext(), "非vivo手机不支持");
                        Utils.exit();
                        break;
                }
            }
        });

        Log.i(TAG, "fillRealName: exit");
    }

    public void Exit()
    {
        Log.i(TAG, "Exit");
        // The SDK runs the exit dialog, and this code only forwards the user's choice to Unity.
        // Nothing here closes the activity.
        VivoUnionSDK.exit(Utils.getCurrentActivity(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                AndroidToUnity.SendMessage("AccountManager", "OnUserCancelExit", "");
            }

            @Override
            public void onExitConfirm() {
                AndroidToUnity.SendMessage("AccountManager", "OnUserExitGame", "");
            }
        });
    }

}
