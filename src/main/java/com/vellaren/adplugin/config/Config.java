/*
 * Gates access to device data on two checks and reads that data for the ad plugin. Each isCanUse
 * method first needs the consent flag stored in SpUtil under StorageKey.policy to be true. It then
 * asks the current activity whether this process holds one runtime permission. getImei and the
 * location getters call these gates first. When consent, permission or the lookup fails, they fall
 * back to this class's default constants instead of throwing.
 */
package com.vellaren.adplugin.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.vellaren.adplugin.util.SpUtil;
import com.vellaren.adplugin.util.Utils;

public class Config  {
    static final String TAG= "PhoneInfo";

    /**
     * These defaults are returned on every failure path of the getters below.
     */
    private static final String defaultLocationLat = "";
    private static final String defaultLocationLng = "";
    private static final String defaultImei = "";

    /**
     * Returns true only when consent is stored as true and ACCESS_COARSE_LOCATION is granted. A
     * missing consent entry reads as false because of the default passed to getBoolean.
     */
    public static boolean isCanUseLocation() {

        if(!SpUtil.getInstance().getBoolean(StorageKey.policy,false)){
            Log.i(TAG, "isCanUsePhoneState: userPolicy not agree");
            return false;
        }

        // Starts as granted, but BASE_1_1 is API level 2, so the real check below replaces this
        // value on any supported device.
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1) {
            // Checks with this process's own pid and uid, so the answer is whether this app holds
            // the permission. The activity used comes from Utils.getCurrentActivity().
            permission = Utils.getCurrentActivity().checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.os.Process.myPid(),
                    android.os.Process.myUid());
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same consent-then-permission check as isCanUseLocation, applied to READ_PHONE_STATE. getImei
     * depends on it.
     */
    public static boolean isCanUsePhoneState() {

        if(!SpUtil.getInstance().getBoolean(StorageKey.policy,false)){
            Log.i(TAG, "isCanUsePhoneState: userPolicy not agree");
            return false;
        }

        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1) {
            permission = Utils.getCurrentActivity().checkPermission(
                    Manifest.permission.READ_PHONE_STATE,
                    android.os.Process.myPid(),
                    android.os.Process.myUid());
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same gate pattern, for ACCESS_WIFI_STATE.
     */
    public static boolean isCanUseWifiState() {
        if(!SpUtil.getInstance().getBoolean(StorageKey.policy,false)){
            Log.i(TAG, "isCanUsePhoneState: userPolicy not agree");
            return false;
        }
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1) {
            permission = Utils.getCurrentActivity().checkPermission(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    android.os.Process.myPid(),
                    android.os.Process.myUid());
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same gate pattern, for WRITE_EXTERNAL_STORAGE.
     */
    public static boolean isCanUseWriteExternal() {
        if(!SpUtil.getInstance().getBoolean(StorageKey.policy,false)){
            Log.i(TAG, "isCanUsePhoneState: userPolicy not agree");
            return false;
        }
        int permission = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE_1_1) {
            permission = Utils.getCurrentActivity().checkPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.os.Process.myPid(),
                    android.os.Process.myUid());
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On API 26 and up, asks for the IMEI of slot 0 and then slot 1 if the first is null. Older
     * versions use getDeviceId. A null result or any exception, including a SecurityException from
     * the platform, returns defaultImei.
     */
    public static String getImei(Context context){
        if(!isCanUsePhoneState()){
            Log.i(TAG, "getIMEI failed not have permission-READ_PHONE_STATE");
            return defaultImei;
        }

        try {
            TelephonyManager telephonyManger =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManger==null){
                return defaultImei;
            }
            String imei = "";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                imei = telephonyManger.getImei(0);
                if(imei == null){
                    Log.w(TAG, "getImei: fail, try to get imei2");
                    imei = telephonyManger.getImei(1);
                }
            }else {
                imei =  telephonyManger.getDeviceId();
            }

            if(imei == null){
                // Throwing here sends a null IMEI down the same catch path as a platform
                // exception, so both end at defaultImei.
                throw new Exception("iemi get fail");
            }
            Log.i(TAG, "getIMEI success");
            return imei;
        }catch (Exception e){
            Log.i(TAG, "getIMEI failed");
        }
        return defaultImei;
    }

    /**
     * Tries the network provider's last known fix first and falls back to GPS. No fresh location
     * is requested, so a device with no cached fix returns defaultLocationLat.
     */
    public static String getLocationLat(Context context) {

        if(!isCanUseLocation()){
            Log.i(TAG, "getLocationLat failed not have permission-ACCESS_COARSE_LOCATION");
            return defaultLocationLat;
        }

        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (location == null) {
            Log.e(TAG, "getLocationLat[NETWORK]: failed");
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                // GPS needs fine location; with coarse location alone there is no GPS fix.
            }
        }

        if (location == null) {
            Log.e(TAG, "getLocationLat[GPS]: failed");
            return defaultLocationLat;
        }

        // Concatenating with an empty string turns the double into its decimal text, so 31.5
        // becomes "31.5".
        String result = location.getLatitude() + "";
        return result;
    }

    /**
     * Mirrors getLocationLat but returns longitude. Each call queries the providers on its own, so
     * a latitude and longitude fetched one after the other can come from different fixes.
     */
    public static String getLocationLng(Context context) {

        if(!isCanUseLocation()){
            Log.i(TAG, "getLocationLng failed not have permission-ACCESS_COARSE_LOCATION");
            return defaultLocationLng;
        }

        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (location == null) {
            Log.e(TAG, "getLocationLng[NETWORK]: failed");
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                // GPS needs fine location; with coarse location alone there is no GPS fix.
            }
        }

        if (location == null) {
            Log.e(TAG, "getLocationLng[GPS]: failed");
            return defaultLocationLng;
        }

        String result = location.getLongitude() + "";
        return result;
    }

}
