/*
 * Round-trips AppSettings through stored preferences. One instance changes flags, magnitude,
 * location and time zone, then saves the three groups. A fresh instance loads them and must match
 * field by field.
 */
package app.engine

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What AppSettings saves is what a new AppSettings loads: display flags, magnitude, location, time zone. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    @Test
    fun savedSettingsAreRestoredByANewInstance() {
        val app = RuntimeEnvironment.getApplication()
        val saved = AppSettings()
        saved.displayFlags["displayMilkyWay"] = false
        saved.displayFlags["playBackgroundMusic"] = false
        saved.setVisibleMagnitude(5.5f, app)
        saved.setLocationRaw(-2010, -4437) // 33°30' S, 73°57' W
        saved.updateCityName("Santiago")
        saved.updateManualLocation(true)
        saved.timezoneType = 2
        saved.customTimezoneIndex = 19
        saved.saveDisplayFlags(app)
        saved.saveLocation(app)
        saved.saveTimezone(app)

        val loaded = AppSettings()
        // A separately created Context for the same package is used, so loading reads what was
        // stored rather than anything held by the saving instance.
        loaded.loadSettings(app.createPackageContext(app.packageName, 0))
        assertEquals(false, loaded.displayFlags["displayMilkyWay"])
        assertEquals(false, loaded.displayFlags["playBackgroundMusic"])
        assertEquals(saved.displayFlags, loaded.displayFlags)
        // Apart from the two flags cleared above, exactly 14 flags are true; changing the default
        // flag set changes this count.
        assertEquals(14, loaded.displayFlags.values.count { it })
        assertEquals(5.5f, loaded.visibleMagnitude, 0f)
        assertEquals(-2010, loaded.latitudeRaw)
        assertEquals(-4437, loaded.longitudeRaw)
        // Raw values are minutes of arc: 2010 is 33 × 60 + 30 and 4437 is 73 × 60 + 57. The 1
        // before each degree value goes with the negative raw values here.
        assertArrayEquals(intArrayOf(1, 33, 30, 1, 73, 57), loaded.locationParts)
        assertEquals("Santiago", loaded.cityName)
        assertEquals(true, loaded.manualLocation)
        assertEquals(2, loaded.timezoneType)
        assertEquals(19, loaded.customTimezoneIndex)
    }
}
