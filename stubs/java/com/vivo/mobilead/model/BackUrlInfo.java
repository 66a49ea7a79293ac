/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): the link back to the app and its button text.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String url;
    public final String buttonName;

    public BackUrlInfo(String url, String buttonName) {
        this.url = url;
        this.buttonName = buttonName;
    }
}
