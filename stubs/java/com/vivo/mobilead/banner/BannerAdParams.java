/*
 * Stand-in for the vivo ad SDK (com.vivo.mobilead): a banner request's settings.
 */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public String positionId;
    public int refreshIntervalSeconds;

    public static class Builder {
        private final BannerAdParams params = new BannerAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public BannerAdParams build() {
            return params;
        }
    }
}
