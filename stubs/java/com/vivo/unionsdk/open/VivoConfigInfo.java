/*
 * Stand-in for the vivo account SDK's init settings (com.vivo.unionsdk.open).
 */
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
