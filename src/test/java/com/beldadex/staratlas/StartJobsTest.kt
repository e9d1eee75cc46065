/*
 * Covers how MainActivity starts and navigates, using the Jobs helpers. start(false) must leave
 * the consent dialog up with the activity not initialized, and start(true) must give an
 * initialized activity with no dialog. The tests check views, the appConfig preferences, the
 * sensor registration and RenderState.camera, and Jobs.reset runs after each test.
 */
package com.beldadex.staratlas

import android.content.Context
import android.content.res.Configuration
import android.hardware.SensorManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Surface
import android.view.View
import app.dialog.InitDialog
import app.engine.RenderState
import com.beldadex.staratlas.Jobs.dialogRoot
import com.beldadex.staratlas.Jobs.idle
import com.beldadex.staratlas.databinding.InitDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first start, a later start, the back key and rotation. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @After
    fun tidy() = Jobs.reset()

    @Test
    fun firstStartShowsConsentWhoseLinksOpenDocsAndWhoseConfirmStartsTheApp() {
        val activity = Jobs.start(false).get()
        val consent = ShadowDialog.getLatestDialog() as InitDialog
        assertTrue(consent.isShowing)
        assertFalse(activity.initialized)
        val ui = InitDialogBinding.bind(dialogRoot(consent))

        // The first link (Terms of Service) opens the docs on page 1; closing them brings the dialog back.
        val text = ui.thirdText.text as Spanned
        // getSpans does not promise text order, so the earliest span start picks the first link.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).minByOrNull { text.getSpanStart(it) }!!
        link.onClick(ui.thirdText)
        // idle runs the posted work that opens the docs and hides the dialog.
        idle()
        assertTrue(activity.docsView.isOpen)
        assertFalse(consent.isShowing)
        assertTrue(activity.docsView.binding.titleText.text.startsWith("Terms of Service"))
        activity.docsView.binding.backIcon.root.performClick()
        idle()
        assertTrue(consent.isShowing)

        // firstText marks the activity finishing, but the same instance stays usable, so the
        // confirm below still runs on it.
        ui.firstText.performClick()
        assertTrue(activity.isFinishing)

        ui.secondText.performClick()
        idle()
        assertTrue(activity.initialized)
        assertTrue(activity.backgroundMusic.isPlaying())
        assertFalse(consent.isShowing)
        // Confirming writes the app's version name into the appConfig preferences.
        assertEquals("1.0", activity.getSharedPreferences("appConfig", Context.MODE_PRIVATE).getString("versionName", null))
    }

    @Test
    fun laterStartHidesSplashAfterNoAdStartsSensorsAndMusic() {
        val activity = Jobs.start(true).get()
        assertTrue(activity.initialized)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The splash is the parent of the ad container, and it must be GONE once no ad arrives.
        val splash = activity.findViewById<View>(R.id.splashAdContainer)!!.parent as View
        assertEquals(View.GONE, splash.visibility)
        assertTrue(activity.backgroundMusic.isPlaying())
        val sensors = activity.getSystemService(SensorManager::class.java)
        assertTrue(shadowOf(sensors).hasListener(RenderState.orientationSensor))
    }

    @Test
    fun backClosesTopmostPanelThenLeavesAndRotationReachesCamera() {
        val controller = Jobs.startManual()
        val activity = controller.get()
        activity.mainView.binding.firstIconButton.performClick()
        // Opens the docs over the settings panel, so both are open for the back sequence.
        activity.settingsView.binding.docPageOneButton.performClick()
        idle()
        assertTrue(activity.docsView.isOpen && activity.settingsView.isOpen)

        // Back closes the topmost panel first: the docs, then the settings. Only the third press,
        // with nothing open, finishes the activity.
        activity.onBackPressed()
        assertFalse(activity.docsView.isOpen)
        assertTrue(activity.settingsView.isOpen)
        activity.onBackPressed()
        assertFalse(activity.settingsView.isOpen)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        // The display rotation is set before the configuration change is delivered, so the camera
        // reads ROTATION_90 when the change arrives.
        shadowOf(activity.display).setRotation(Surface.ROTATION_90)
        val config = Configuration(activity.resources.configuration)
        config.orientation = Configuration.ORIENTATION_LANDSCAPE
        controller.configurationChange(config)
        assertEquals(Surface.ROTATION_90, RenderState.camera.orientation)
    }
}
