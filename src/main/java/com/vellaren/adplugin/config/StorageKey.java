/*
 * Names the SpUtil storage keys. policy is the user-consent flag that every Config gate reads
 * before checking a permission.
 */
package com.vellaren.adplugin.config;

public class StorageKey {
    public static String policy = "userPolicy";
    public static String isCanUseLocation = "isCanUseLocation";
    public static String isCanUsePhoneState = "isCanUsePhoneState";
    public static String isCanUseWifiState = "isCanUseWifiState";
    public static String isCanUseWriteExternal = "isCanUseWriteExternal";
}
