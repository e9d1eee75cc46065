/*
 * Drives MainActivity end to end under Robolectric. Each test starts it through Jobs and clicks
 * views or calls callbacks as a user or the system would. It then reads RenderState, shared
 * preferences, shadows and view state. RenderState outlives a test, so tidy() returns it to start
 * values through Jobs.reset(). Helpers write a selection straight into RenderState before panels
 * are refreshed. startManual() marks the location as set by hand, so the main overlay shows at
 * once. start(true) leaves the location overlay up, which the location tests need.
 */
package com.beldadex.staratlas

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.dialog.CityConfirmDialog
import app.dialog.CompassCalibrateDialog
import app.dialog.LocationInputDialog
import app.engine.ColorIds
import app.engine.ConstellationCatalog
import app.engine.RenderState
import app.engine.SoundPlayer
import com.beldadex.staratlas.Jobs.dialogRoot
import com.beldadex.staratlas.Jobs.idle
import com.beldadex.staratlas.databinding.CityConfirmDialogBinding
import com.beldadex.staratlas.databinding.CompassCalibrateDialogBinding
import com.beldadex.staratlas.databinding.LocationInputDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import kotlin.math.abs

/** The panels, dialogs and controls over the sky. */
@RunWith(RobolectricTestRunner::class)
class PanelJobsTest {

    @After
    fun tidy() = Jobs.reset()

    /**
     * isShown needs the button and every ancestor visible, so it reports whether the whole
     * location overlay is up.
     */
    private fun MainActivity.locationShown() = findViewById<View>(R.id.locationSelectTopButton)!!.isShown

    /**
     * Opens the preference files the app writes, so saved values can be checked.
     */
    private fun pref(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Selects the star with this HIP number as a tap on it does. */
    private fun selectStar(hip: Int) {
        val ids = RenderState.catalogNumbers
        // catalogNumbers holds three ints per star, HIP, HD and HR. first throws
        // NoSuchElementException if no star has this HIP.
        val i = (0 until 15399).first { ids[3 * it] == hip }
        // vertexBuffer holds five floats per star. The first three, the position, are copied into
        // the selection.
        val stars = RenderState.vertexBuffer
        RenderState.selection.reset()
        for (k in 0..2) RenderState.selection.position[k] = stars[5 * i + k]
        // The fourth float plus 2 gives the type, so stars come after planets (0) and
        // constellations (1).
        RenderState.selection.type = stars[5 * i + 3].toInt() + 2
        RenderState.selection.objectIndex = hip
        RenderState.selection.hdNumber = ids[3 * i + 1]
        RenderState.selection.hrNumber = ids[3 * i + 2]
    }

    private fun select(type: Int, index: Int) {
        RenderState.selection.reset()
        RenderState.selection.type = type
        RenderState.selection.objectIndex = index
        // Only a constellation gets a position, three floats per entry in
        // ConstellationCatalog.positions. A planet keeps the position reset left.
        if (type == 1) for (k in 0..2) RenderState.selection.position[k] = ConstellationCatalog.positions[3 * index + k]
    }

    @Test
    fun detailPanelDescribesPlanetConstellationAndStar() {
        val activity = Jobs.startManual().get()
        val panel = activity.detailView
        val ui = panel.binding
        fun rows() = ui.recyclerView.adapter!!.itemCount

        // Type 0, index 5 is Jupiter, and the solar text arrays use the same index.
        select(0, 5)
        panel.refresh()
        assertEquals("Jupiter", panel.title)
        assertEquals("Jupiter", ui.textDetailStarName.text.toString())
        assertEquals(activity.resources.getStringArray(R.array.solar_texts)[5], ui.firstText.text.toString())
        assertEquals(activity.resources.getStringArray(R.array.solar_descriptions)[5], ui.fourthText.text.toString())
        // Ten detail rows for a planet and three for a constellation. The star's count is checked
        // against buildItems.
        assertEquals(10, rows())

        val orion = ConstellationCatalog.abbreviations.indexOf("Ori")
        select(1, orion)
        panel.refresh()
        assertEquals("Orion", panel.title)
        assertEquals(activity.resources.getStringArray(R.array.constellation_texts)[orion], ui.firstText.text.toString())
        assertEquals(3, rows())

        selectStar(32349)
        panel.refresh()
        assertEquals("Sirius", panel.title)
        assertTrue(ui.textDetailStarName.text.contains("Sirius"))
        // The adapter's rows match buildItems: the constellation first, the HIP number last.
        val items = panel.buildItems()
        assertEquals(rows(), items.size)
        assertEquals("Canis Major", items.first().value)
        assertEquals("HIP" to "32349", items.last().name to items.last().value)
        assertEquals(View.VISIBLE, ui.firstText.visibility)
    }

    @Test
    fun searchByTypingThenChoosingAResultSelectsAndShowsIt() {
        val activity = Jobs.startManual().get()
        // secondIconButton opens search. Jobs.row lays the results out so the first row's views
        // exist.
        activity.mainView.binding.secondIconButton.performClick()
        assertTrue(activity.searchView.isOpen)
        activity.searchView.binding.starNameInput.setText("Sirius")
        val row = Jobs.row(activity.searchView.binding.resultsList, 0)
        assertTrue(row.findViewById<TextView>(R.id.searchItemName)!!.text.startsWith("Sirius"))
        row.findViewById<View>(R.id.buttonSearchItem)!!.performClick()
        // idle runs posted work before the selection and panels are read.
        idle()
        assertEquals(32349, RenderState.selection.objectIndex)
        assertTrue(RenderState.selection.type >= 2)
        assertTrue(RenderState.selection.hdNumber != 0)
        assertFalse(activity.searchView.isOpen)
        assertEquals("Sirius", activity.detailView.title)
        assertEquals("Sirius", activity.mainView.binding.secondaryButton.text.toString())
        assertEquals(View.VISIBLE, activity.mainView.binding.secondaryButton.visibility)
    }

    @Test
    fun settingsSwitchesMagnitudeLocationDocsAndAbout() {
        val activity = Jobs.startManual().get()
        activity.mainView.binding.firstIconButton.performClick()
        val ui = activity.settingsView.binding
        val settings = RenderState.appSettings

        ui.displayMilkyWaySwitch.performClick()
        assertEquals(false, settings.displayFlags["displayMilkyWay"])
        assertFalse(pref("displayConfig").getBoolean("displayMilkyWay", true))
        // Progress 3 on volumeSeekBar sets visibleMagnitude to 5.5, saves it in magnitudeConfig
        // and shows it in magnitudeText.
        ui.volumeSeekBar.progress = 3
        assertEquals(5.5f, settings.visibleMagnitude)
        assertEquals(5.5f, pref("magnitudeConfig").getFloat("visibleMagnitude", 0f))
        assertTrue(ui.magnitudeText.text.contains("5.5"))

        // manual -> automatic asks for the location permission; automatic -> manual keeps the last location
        assertTrue(ui.locationInputButton.isEnabled)
        ui.autoLocationSwitch.performClick()
        assertFalse(settings.manualLocation)
        assertFalse(ui.locationInputButton.isEnabled || ui.cityPickerButton.isEnabled)
        // Request code 100 is also the code passed to onRequestPermissionsResult in the location
        // test.
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)
        ui.autoLocationSwitch.performClick()
        assertTrue(settings.manualLocation && pref("locationConfig").getBoolean("useManualLocation", false))
        // Going back to manual names the location with the cacheLocation string.
        assertEquals(activity.getString(R.string.cacheLocation), settings.cityName)

        ui.locationInputButton.performClick()
        val input = ShadowDialog.getLatestDialog() as LocationInputDialog
        // Clicking the input dialog's secondText names the location customLocation, shown in
        // locationSummary.
        LocationInputDialogBinding.bind(dialogRoot(input)).secondText.performClick()
        assertEquals(activity.getString(R.string.customLocation), settings.cityName)
        assertTrue(ui.locationSummary.text.contains(settings.cityName))

        ui.cityPickerButton.performClick()
        assertTrue(activity.cityView.isOpen)
        ui.docPageZeroButton.performClick()
        assertTrue(activity.docsView.isOpen)
        assertTrue(activity.docsView.binding.titleText.text.startsWith("Privacy Policy"))
        ui.aboutButton.performClick()
        assertTrue(activity.aboutView.isOpen)
        assertEquals("1.0", activity.aboutView.binding.firstText.text.toString())
        // shown again while it slides off, a panel stays shown
        activity.aboutView.hide()
        activity.aboutView.show()
        idle(1000)
        assertEquals(View.VISIBLE, activity.aboutView.binding.root.visibility)
    }

    @Test
    fun cityListFiltersAndAConfirmedCitySetsAndSavesTheLocation() {
        val activity = Jobs.start(true).get()
        // The location overlay's fourth button opens the city list, whose row 0 has view type 1
        // before filtering.
        activity.findViewById<View>(R.id.locationSelectFourthButton)!!.performClick()
        assertTrue(activity.cityView.isOpen)
        val list = activity.cityView.binding.recyclerView
        assertEquals(1, list.adapter!!.getItemViewType(0))
        activity.cityView.binding.cityNameInput.setText("Be")
        // The filter "Be" leaves two rows. Row 0 is clicked, and the confirm dialog's secondText
        // applies it.
        assertEquals(2, list.adapter!!.itemCount)
        Jobs.row(list, 0).findViewById<View>(R.id.cityNameItem)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog() as CityConfirmDialog
        CityConfirmDialogBinding.bind(dialogRoot(confirm)).secondText.performClick()
        idle()
        val settings = RenderState.appSettings
        assertEquals("Beijing", settings.cityName)
        // Coordinates are compared within 0.02 degrees.
        assertEquals(39.904f, settings.latitude, 0.02f)
        assertEquals(116.407f, settings.longitude, 0.02f)
        assertTrue(settings.manualLocation)
        assertEquals("Beijing", pref("locationConfig").getString("cityName", ""))
        // A chosen city hides the location overlay and shows the main overlay.
        assertEquals(View.VISIBLE, activity.mainView.binding.root.visibility)
        assertFalse(activity.locationShown())
    }

    @Test
    fun locationFailsWithoutPermissionThenComesFromUpdatesOnceGranted() {
        val activity = Jobs.start(true).get()
        // With no manual location stored, the location overlay is up and the main overlay
        // invisible.
        assertTrue(activity.locationShown())
        assertEquals(View.INVISIBLE, activity.mainView.binding.root.visibility)
        activity.findViewById<View>(R.id.locationSelectTopButton)!!.performClick()
        assertEquals(100, shadowOf(activity).lastRequestedPermission.requestCode)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val granted = PackageManager.PERMISSION_GRANTED
        // Both permissions are reported granted by calling the callback the system would call.
        activity.onRequestPermissionsResult(100, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(granted, granted))
        // No fix yet: still failing, and listening for one
        assertTrue(activity.locationShown())
        // Only this simulated network fix supplies the location. idle delivers it.
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.857; longitude = 2.352 })
        idle()
        assertEquals(48.857f, RenderState.appSettings.latitude, 0.02f)
        assertEquals(2.352f, RenderState.appSettings.longitude, 0.02f)
        assertEquals(View.VISIBLE, activity.mainView.binding.root.visibility)
        assertFalse(activity.locationShown())
    }

    @Test
    fun closingTheAppStopsWaitingForAFixAndReleasesTheMusic() {
        val controller = Jobs.start(true)
        val activity = controller.get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(activity.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        activity.findViewById<View>(R.id.locationSelectTopButton)!!.performClick()
        // Once permission exists, the top button registers exactly one update listener.
        assertEquals(1, manager.locationUpdateListeners.size)
        // Pause, stop and destroy run in device order, after which no listener may remain.
        controller.pause().stop().destroy()
        assertTrue(manager.locationUpdateListeners.isEmpty())
        for (name in listOf("currentPlayer", "nextPlayer")) {
            // Reflection reads SoundPlayer's private players. ShadowMediaPlayer reports END once a
            // player has been released.
            val player = SoundPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(activity.backgroundMusic)
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player as MediaPlayer).state)
        }
    }

    @Test
    fun timePanelStepsPausesResetsChangesSpeedAndFollowsTheZone() {
        val activity = Jobs.startManual().get()
        val ui = activity.timeView.binding
        val clock = RenderState.simulationClock
        // thirdIconButton opens the time panel, and idle(400) lets it become visible.
        activity.mainView.binding.thirdIconButton.performClick()
        idle(400)
        assertEquals(View.VISIBLE, ui.root.visibility)
        // A seek shows on the next tick, and idle runs the panel's update.
        fun show(time: Long) { clock.seekTo(time); clock.tick(); idle() }

        // The location's zone: GMT+8 at the default 120°E
        activity.settingsView.binding.followLocationZoneCheck.performClick()
        // At GMT+8, 12:00 UTC shows as hour 20.
        show(1907755200000L) // 2030-06-15 12:00 UTC
        assertEquals("2030" to "20", ui.yearText.text to ui.hourText.text)
        // The step changes the clock, the tick applies it, and idle refreshes the year text.
        ui.yearUp.performClick()
        clock.tick()
        idle()
        assertEquals("2031", ui.yearText.text)

        // Near 2050 the year can no longer go up, only down
        show(2496528000000L) // 2049-02-10
        // One more year from 2049-02-10 would pass 2050-01-01, so yearUp is disabled.
        assertFalse(ui.yearUp.isEnabled)
        assertTrue(ui.yearDown.isEnabled)

        ui.playPause.performClick()
        assertFalse(clock.isRunning())
        ui.playPause.performClick()
        assertTrue(clock.isRunning())
        ui.reset.performClick()
        // Reset returns to the OS time, checked within 5 s.
        assertTrue(abs(clock.getTime() - System.currentTimeMillis()) < 5000)

        // Progress 23 is ×7200. In 50 ms the clock must gain over 50 × 3600 ms, half the nominal
        // amount, which leaves room for timing.
        ui.progressSeekBar.progress = 23
        assertEquals("×7200", ui.speedText.text.toString())
        val start = clock.getTime()
        Thread.sleep(50)
        clock.tick()
        assertTrue(clock.getTime() - start > 50 * 3600)
        // The speed bar and zone check are set again, the zone back to following the device.
        ui.progressSeekBar.progress = 12
        activity.settingsView.binding.followCurrentZoneCheck.performClick()
    }

    @Test
    fun overlayButtonsOpenPanelsTrackAgainRequestAScreenshotAndAutoHide() {
        val activity = Jobs.startManual().get()
        val ui = activity.mainView.binding
        assertEquals(View.VISIBLE, ui.root.visibility)
        ui.firstIconButton.performClick()
        assertTrue(activity.settingsView.isOpen)
        ui.secondIconButton.performClick()
        assertTrue(activity.searchView.isOpen)
        ui.thirdIconButton.performClick()
        idle(400)
        assertEquals(View.VISIBLE, activity.timeView.binding.root.visibility)

        RenderState.appSettings.followSensor = false
        RenderState.camera.dragging = true
        // actionButton turns sensor tracking back on and ends any drag. fourthIconButton sets
        // screenshotRequested.
        ui.actionButton.performClick()
        assertTrue(RenderState.appSettings.followSensor)
        assertFalse(RenderState.camera.dragging)
        ui.fourthIconButton.performClick()
        assertTrue(activity.screenshotRequested)

        // With nothing selected the secondary button is gone. Once Jupiter is selected and both
        // panels refreshed, it shows the name and opens the detail panel.
        assertEquals(View.GONE, ui.secondaryButton.visibility)
        select(0, 5)
        activity.detailView.refresh()
        activity.mainView.refresh()
        assertEquals("Jupiter", ui.secondaryButton.text.toString())
        ui.secondaryButton.performClick()
        assertTrue(activity.detailView.isVisible)

        // After 3.5 s idle the overlay buttons are invisible, and a touch on the GL view brings
        // them back.
        idle(3500)
        assertEquals(View.INVISIBLE, ui.firstIconButton.visibility)
        Jobs.touch(activity, MotionEvent.ACTION_DOWN, 10f, 10f)
        assertEquals(View.VISIBLE, ui.firstIconButton.visibility)
    }

    @Test
    fun compassDialogFollowsMagnetometerAccuracyWhileTrackingAndClosesWhenHigh() {
        val activity = Jobs.start(true).get()
        val sensor = RenderState.orientationSensor
        val magnet = SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build()
        // With tracking off, low magnetometer accuracy opens no dialog.
        RenderState.appSettings.followSensor = false
        sensor.onAccuracyChanged(magnet, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        assertNull(ShadowDialog.getLatestDialog())

        RenderState.appSettings.followSensor = true
        sensor.onAccuracyChanged(magnet, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        val dialog = ShadowDialog.getLatestDialog() as CompassCalibrateDialog
        assertTrue(dialog.isShowing)
        val text = CompassCalibrateDialogBinding.bind(dialogRoot(dialog)).secondText
        assertEquals(activity.getString(R.string.calibrateLow), text.text.toString())
        // The text colour follows the accuracy, calibrateLowColor at low and calibrateHighColor at
        // high.
        assertEquals(AppCompatResources.getColorStateList(activity, ColorIds.calibrateLowColor).defaultColor, text.currentTextColor)

        sensor.onAccuracyChanged(magnet, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        assertEquals(activity.getString(R.string.calibrateHigh), text.text.toString())
        assertEquals(AppCompatResources.getColorStateList(activity, ColorIds.calibrateHighColor).defaultColor, text.currentTextColor)
        // The dialog survives the first gravity event after high accuracy. The same event 2.1 s
        // later closes it.
        val gravity = SensorEventBuilder.newBuilder(SensorBuilder.newBuilder().setType(Sensor.TYPE_GRAVITY).build(), floatArrayOf(0f, 9.8f, 0f)).build()
        sensor.onSensorChanged(gravity)
        assertTrue(dialog.isShowing)
        Thread.sleep(2100)
        sensor.onSensorChanged(gravity)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun musicPausesAndResumesWithTheActivityAndFollowsItsSwitch() {
        val controller = Jobs.start(true)
        val activity = controller.get()
        // Music plays after a later start and pauses and resumes with the activity.
        assertTrue(activity.backgroundMusic.isPlaying())
        controller.pause()
        assertFalse(activity.backgroundMusic.isPlaying())
        controller.resume()
        assertTrue(activity.backgroundMusic.isPlaying())

        val switch = activity.settingsView.binding.playBackgroundMusicSwitch
        switch.performClick()
        assertFalse(activity.backgroundMusic.isPlaying())
        assertFalse(pref("displayConfig").getBoolean("playBackgroundMusic", true))
        // With the switch off, pausing and resuming does not restart the music, and the off state
        // is saved.
        controller.pause().resume()
        assertFalse(activity.backgroundMusic.isPlaying())
        switch.performClick()
        assertTrue(activity.backgroundMusic.isPlaying())

        // A later start with the switch left off stays silent once its player is prepared.
        switch.performClick()
        // The switch is left off, so the saved false carries into a new start, and its music stays
        // silent.
        assertFalse(Jobs.start(true).get().backgroundMusic.isPlaying())
    }
}
