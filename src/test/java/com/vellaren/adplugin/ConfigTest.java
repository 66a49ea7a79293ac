/*
 * Tests of how Config gates device data. With the stored policy consent and granted permissions it
 * reads location and IMEI from the device; without consent it returns empty strings. The setup
 * launches the game, grants coarse location and phone state, and plants a network location and an
 * IMEI in Robolectric's shadows.
 */
package com.vellaren.adplugin;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.location.ILocationManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.vellaren.adplugin.config.AdServiceConfigure;
import com.vellaren.adplugin.config.Config;
import com.vellaren.adplugin.config.StorageKey;
import com.vellaren.adplugin.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfigTest extends GameTest {
    private GameActivity game;

    @Before
    public void deviceWithPermissions() {
        game = launchGame();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, READ_PHONE_STATE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        shadowOf(game.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        shadowOf(game.getSystemService(TelephonyManager.class)).setImei(0, "865000000000017");
    }

    @Test
    public void withoutConsentNothingIsUsed() {
        // Clearing the stored consent turns both gates off even though the permissions stay
        // granted, and the getters then give empty strings.
        SpUtil.getInstance().putBoolean(StorageKey.policy, false);
        assertFalse(Config.isCanUseLocation());
        assertFalse(Config.isCanUsePhoneState());
        assertEquals("", Config.getImei(game));
        assertEquals("", Config.getLocationLat(game));
    }

    @Test
    public void withCoarseLocationOnlyAGpsRefusalGivesTheDefault() {
        // The activity is wrapped so that only the location service is replaced, by a
        // LocationManager that throws SecurityException for GPS and has no fix for any other
        // provider. Config returns empty strings instead of passing the exception on.
        ContextWrapper coarseOnly = new ContextWrapper(game) {
            @Override
            public Object getSystemService(String name) {
                return !LOCATION_SERVICE.equals(name) ? super.getSystemService(name) : new LocationManager(game, new ILocationManager.Default()) {
                    @Override
                    public Location getLastKnownLocation(String provider) {
                        if (GPS_PROVIDER.equals(provider)) throw new SecurityException("GPS needs ACCESS_FINE_LOCATION");
                        return null;
                    }
                };
            }
        };
        assertEquals("", Config.getLocationLat(coarseOnly));
        assertEquals("", Config.getLocationLng(coarseOnly));
    }

    @Test
    public void withConsentGrantedPermissionsAnswerFromTheDevice() {
        // The values come from the planted network location and IMEI; wifi state stays off here.
        assertEquals("31.2", Config.getLocationLat(game));
        assertEquals("121.5", Config.getLocationLng(game));
        assertEquals("865000000000017", Config.getImei(game));
        assertFalse(Config.isCanUseWifiState());

        AdServiceConfigure.mediaId = "media-1";
        AdServiceConfigure.bannerId = "banner-1";
        AdService.getInstance().InitSdk();
        // Init logs what the ad SDK may use, with longitude before latitude.
        assertTrue(logged("VivoAdManager", "may use: location true 121.5,31.2, phone state true imei '865000000000017', wifi state false"));
    }
}
