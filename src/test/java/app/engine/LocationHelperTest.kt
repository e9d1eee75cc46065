/*
 * Drives LocationHelper against Robolectric's shadow LocationManager. Each request's success and
 * failure callbacks only bump counters, and the test reads the raw latitude and longitude stored
 * in the shared AppSettings. Before each test the setup clears the manual flag, swaps the
 * listeners for no-ops and stores 1800, 7200, so any later change is visible.
 */
package app.engine

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Looper
import com.beldadex.staratlas.Jobs
import com.beldadex.staratlas.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLocationManager

/** LocationHelper: which provider it asks, and when it reports failure or success (the permission request is PanelJobsTest's). */
@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    private lateinit var activity: MainActivity
    private lateinit var manager: ShadowLocationManager
    private lateinit var helper: LocationHelper
    /**
     * The RenderState singleton, shared with the activity, so every test must reset what it relies
     * on.
     */
    private val settings = RenderState.appSettings
    private var successes = 0
    private var failures = 0

    @Before
    fun start() {
        // a first start: the consent dialog is up and nothing has asked for a location yet
        activity = Jobs.start(false).get()
        manager = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setLocationEnabled(true)
        helper = LocationHelper(activity)
        // Swapping both listeners keeps storing a location from running whatever the activity had
        // registered.
        settings.locationListener = {}
        settings.manualLocationListener = {}
        settings.updateManualLocation(false)
        settings.setLocationRaw(1800, 7200)
    }

    private fun fix(provider: String, lat: Double, lon: Double) = Location(provider).apply { latitude = lat; longitude = lon; time = 1L }
    /**
     * The false argument means no permission request is made, so a missing permission goes
     * straight to failure.
     */
    private fun request() = helper.requestLocation(false, { successes++ }, { failures++ })
    private fun grant() = shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Test
    fun networkIsPreferredToGpsAndWithoutProviderOrFixItFails() {
        grant()
        manager.setProviderEnabled(GPS_PROVIDER, true)
        manager.setProviderEnabled(NETWORK_PROVIDER, true)
        manager.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 10.0, 20.0))
        manager.setLastKnownLocation(NETWORK_PROVIDER, fix(NETWORK_PROVIDER, 40.0, -3.5))
        request()
        assertEquals(1 to 0, successes to failures)
        // Raw values are degrees × 60: 40.0 gives 2400 and -3.5 gives -210. These are the network
        // fix, preferred over the GPS fix at 10, 20.
        assertEquals(2400 to -210, settings.latitudeRaw to settings.longitudeRaw)

        manager.setProviderEnabled(NETWORK_PROVIDER, false)
        request()
        assertEquals(2 to 0, successes to failures)
        // With network off, the GPS fix is used: 10 × 60 = 600 and 20 × 60 = 1200.
        assertEquals(600 to 1200, settings.latitudeRaw to settings.longitudeRaw)

        manager.setProviderEnabled(GPS_PROVIDER, false)
        request()
        // With no provider enabled, the request fails and the stored position is left at 600,
        // 1200.
        assertEquals(2 to 1, successes to failures)

        // no fix yet: it fails at once, then the first update succeeds, and only that one
        manager.setProviderEnabled(GPS_PROVIDER, true)
        manager.setLastKnownLocation(GPS_PROVIDER, null)
        request()
        assertEquals(2 to 2, successes to failures)
        manager.simulateLocation(fix(GPS_PROVIDER, -33.5, -70.75))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3 to 2, successes to failures)
        // -33.5 × 60 = -2010 and -70.75 × 60 = -4245.
        assertEquals(-2010 to -4245, settings.latitudeRaw to settings.longitudeRaw)
        manager.simulateLocation(fix(GPS_PROVIDER, 10.0, 10.0))
        shadowOf(Looper.getMainLooper()).idle()
        // A second update changes neither the counters nor the stored latitude, so the update
        // listener is used once.
        assertEquals(3 to 2, successes to failures)
        assertEquals(-2010, settings.latitudeRaw)
    }

    @Test
    fun withoutPermissionAndNoRequestItFailsAndAManualLocationIsKept() {
        manager.setProviderEnabled(GPS_PROVIDER, true)
        manager.setLastKnownLocation(GPS_PROVIDER, fix(GPS_PROVIDER, 10.0, 20.0))
        request()
        // A last-known fix exists, yet without permission, and with no request made, only failure
        // fires.
        assertEquals(0 to 1, successes to failures)

        // a location set by hand is kept even when a fix could be had
        grant()
        settings.setLocationRaw(3000, 6000)
        settings.updateManualLocation(true)
        request()
        assertEquals(1 to 1, successes to failures)
        // Success is reported, but the manual 3000, 6000 stays instead of the GPS fix's 600, 1200.
        assertEquals(3000 to 6000, settings.latitudeRaw to settings.longitudeRaw)
    }
}
