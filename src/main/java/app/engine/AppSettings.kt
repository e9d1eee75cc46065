/*
 * Holds the sky view's user settings in memory: location in integer arcminutes, display toggles,
 * magnitude limit and timezone choice. loadSettings fills them from four SharedPreferences files,
 * and a separate save method writes each group back, so changes stay in memory until their save
 * runs; setVisibleMagnitude is the exception and writes at once. Every location change goes
 * through setLocationRaw, which rebuilds the camera orbit matrix and locationParts before calling
 * locationListener. updateRotation also reads the simulation clock, so the matrix only reflects a
 * new time after it runs again.
 */
package app.engine

import android.content.Context
import android.location.Location
import android.opengl.Matrix
import android.util.Log
import java.util.TimeZone

// Tracks display toggles, sky visibility, location, timezone. Persists to
// SharedPreferences and provides listener hooks.
class AppSettings {
    var manualLocation = false; private set
    var timezoneType = 0
    /**
     * Values are in arcminutes, so the defaults 1800 and 7200 give 30° and 120°, the same defaults
     * loadSettings uses.
     */
    var latitudeRaw = 1800; private set
    var longitudeRaw = 7200; private set
    var cityName = ""; private set
    var locationParts = intArrayOf(0, 0, 0, 0, 0, 0); private set
    /**
     * Each key is also the preference key in displayConfig. Only these keys are loaded and saved,
     * and a value that was never stored reads as true.
     */
    var displayFlags = mutableMapOf(
        "onlyShowCenterSte" to true,
        "textDirectionGravity" to true,
        "starsShining" to true,
        "autoHideButtons" to true,
        "displaySolar" to true,
        "displayMilkyWay" to true,
        "displayStarName" to true,
        "displaySteShape" to true,
        "displaySteName" to true,
        "displayStePic" to true,
        "displayEcliptic" to true,
        "displayAtmosphere" to true,
        "displayOcean" to true,
        "displayDirection" to true,
        "displayHorizon" to true,
        "playBackgroundMusic" to true
    )

    val latitude: Float get() = latitudeRaw / 60f      // degrees (raw = arcminutes)
    val longitude: Float get() = longitudeRaw / 60f
    var followSensor = true
    var visibleMagnitude = 7f; private set   // user's visible magnitude
    /**
     * Read once when the object is built, so a later change to the device default is not picked up
     * here.
     */
    val timeZone: TimeZone = TimeZone.getDefault()
    var customTimezoneIndex = 8

    var locationListener: () -> Unit = {}
    var manualLocationListener: () -> Unit = {}

    // Read persisted lat/lon/timezone from SharedPreferences on startup.
    fun loadSettings(context: Context) {
        val locationPrefs = context.getSharedPreferences("locationConfig", Context.MODE_PRIVATE)
        val savedLatRaw = locationPrefs.getInt("latitudeRaw", 1800)
        val savedLonRaw = locationPrefs.getInt("longitudeRaw", 7200)
        // Goes through setLocationRaw so the matrix and locationParts are rebuilt, but its
        // listener fires before cityName and manualLocation below are loaded.
        setLocationRaw(savedLatRaw, savedLonRaw)
        cityName = locationPrefs.getString("cityName", context.resources.getString(StringIds.defaultCityName))!!
        manualLocation = locationPrefs.getBoolean("useManualLocation", false)

        // Load display settings
        val displayPrefs = context.getSharedPreferences("displayConfig", Context.MODE_PRIVATE)
        displayFlags.keys.forEach { key ->
            displayFlags[key] = displayPrefs.getBoolean(key, true)
        }
        // Load visible magnitude from SharedPreferences.
        val magnitudePrefs = context.getSharedPreferences("magnitudeConfig", Context.MODE_PRIVATE)
        visibleMagnitude = magnitudePrefs.getFloat("visibleMagnitude", 7f)
        // Load timezone settings from SharedPreferences.
        val timezonePrefs = context.getSharedPreferences("timezoneConfig", Context.MODE_PRIVATE)
        timezoneType = timezonePrefs.getInt("timezoneType", 0)
        customTimezoneIndex = timezonePrefs.getInt("customTimezoneIndex", 8)
    }

    // Persist display flags to SharedPreferences.
     fun saveDisplayFlags(context: Context) {
        val editor = context.getSharedPreferences("displayConfig", Context.MODE_PRIVATE).edit()
        for (key in displayFlags.keys) { editor.putBoolean(key, displayFlags[key]!!) }
        editor.apply()
    }

    fun saveLocation(context: Context) {
        context.getSharedPreferences("locationConfig", Context.MODE_PRIVATE)
            .edit().apply {
                putInt("latitudeRaw", latitudeRaw); putInt("longitudeRaw", longitudeRaw)
                putString("cityName", cityName); putBoolean("useManualLocation", manualLocation); apply()
            }
    }

    // Save timezone settings to SharedPreferences.
    fun saveTimezone(context: Context) {
        context.getSharedPreferences("timezoneConfig", Context.MODE_PRIVATE)
            .edit().apply {
                putInt("timezoneType", timezoneType)
                putInt("customTimezoneIndex", customTimezoneIndex)
                apply()
            }
    }

    /**
     * Notifies locationListener but stores nothing; call saveLocation to keep the name.
     */
    fun updateCityName(name: String) { cityName = name; locationListener() }

    // Convert decimal degrees to integer arcminutes.
    fun updateLocation(location: Location) {
        // Multiplies by 60 and truncates toward zero, so 35.5° gives 2130 and -12.345° gives -740
        // (from -740.7).
        setLocationRaw((location.latitude * 60).toInt(), (location.longitude * 60).toInt())
    }

    /**
     * The rotation and locationParts are rebuilt before the listener runs. Nothing is persisted
     * until saveLocation is called.
     */
    fun setLocationRaw(latRaw: Int, lonRaw: Int) {
        latitudeRaw = latRaw
        longitudeRaw = lonRaw
        updateRotation()
        locationParts = StarChartUtils.splitCoordinates(latRaw, lonRaw)
        locationListener()
        Log.d("locationDisplay", "${locationParts[0]},${locationParts[1]},${locationParts[2]},${locationParts[3]},${locationParts[4]},${locationParts[5]}")
    }

    fun updateManualLocation(value: Boolean) { manualLocation = value; manualLocationListener() }

    fun updateRotation() {
        // Dividing longitude by 15 turns degrees into hours. Kotlin's % keeps the sign of the
        // dividend, so the result lies between -24 and 24, and either sign gives the same
        // rotation.
        val localSiderealHours = ((RenderState.simulationClock.getTime() * 2.78538308e-7) - 279113.3179 + longitude / 15) % 24
        val localSiderealDegrees = (localSiderealHours * 15).toFloat()
        // setRotateM replaces the whole matrix with a tilt about X of -latitude - 90, which is
        // -120° at latitude 30. rotateM then multiplies in the spin about Z, so this line must run
        // first.
        Matrix.setRotateM(RenderState.camera.orbitMatrix, 0, -latitude - 90f, 1f, 0f, 0f)
        Matrix.rotateM(RenderState.camera.orbitMatrix, 0, RenderState.camera.orbitMatrix, 0, 90f - localSiderealDegrees, 0f, 0f, 1f)
    }

    /**
     * Unlike the other setters, this writes to magnitudeConfig immediately and notifies no
     * listener.
     */
    fun setVisibleMagnitude(mag: Float, context: Context) {
        visibleMagnitude = mag
        val prefs = context.getSharedPreferences("magnitudeConfig", Context.MODE_PRIVATE)
        prefs.edit().putFloat("visibleMagnitude", mag).apply()
    }

}
