/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): the type of an ad's action view.
 */
package com.qq.e.comm.plugin.apkmanager.z;

public interface a {
}
