/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): the error type of the banner's listener.
 */
package com.vivo.mobilead.model;

public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }
}
