/*
 * Stand-in for the vivo account SDK's real-name callback (com.vivo.unionsdk.open).
 */
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
