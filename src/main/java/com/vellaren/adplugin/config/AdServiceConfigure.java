package com.vellaren.adplugin.config;

/**
 * Global ad settings read by the ad classes; the ID fields start as null and must be assigned
 * before Init builds the request.
 */
public class AdServiceConfigure {
    // 1、AppID，vivo广告平台已注册的应用标识ID。
    public static String appId =  "YOUR_APP_ID";
    // 2、AppKey，vivo广告平台已注册应用的应用密钥。
    public static String appKey =  "YOUR_APP_KEY";
    // 3、CPID，合作方的唯一标识。
    public static String cpId = "YOUR_CP_ID";
    // 4、广告策略ID
    //开屏广告
    public static String splashId;
    //插屏 图片
    public static String interstitialImageId;
    //插屏 视频
    public static String interstitialVideoId;
    //原生
    public static String nativeId;
    //原生大图
    public static String nativeBigId;
    //横幅广告（Banner）
    public static String bannerId;
    //原生 横幅广告
    public static String nativeBannerId;
    //奖励激励广告
    public static String rewardVideoId;
    //ICON广告
    public static String iconId;
    //文本海报广告
    public static String mediaId;

    //标题
    public static String appTitle;
    //描述
    public static String appDesc;
    //广告跳转按钮文案
    public static String btnName = "点击安装";
}
