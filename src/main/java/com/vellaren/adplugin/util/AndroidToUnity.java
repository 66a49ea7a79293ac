/*
 * Sends string calls from Android to Unity through UnityPlayer.UnitySendMessage. ADCallBack always
 * targets the AdManager object.
 */
package com.vellaren.adplugin.util;

import com.unity3d.player.UnityPlayer;

public class AndroidToUnity {
    /**
     * 调用Unity回调接口
     */
    public static void ADCallBack(String behaviour,String param){
        SendMessage("AdManager",behaviour,param);
    }

    /**
     * 调用Unity方法
     */
    public static void SendMessage(String obj, String behaviour, String param){
        UnityPlayer.UnitySendMessage(obj,behaviour,param);
    }
}
