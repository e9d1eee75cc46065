/*
 * Drives the sky screen of MainActivity through the Jobs helpers and reads the results back from
 * RenderState and the activity's views. Each test starts an activity and gives it a surface. It
 * then pushes frames or touch events and checks camera matrices, the selection, the screenshot
 * share intent or body positions. RenderState is reached statically and is shared by every test,
 * so tidy resets it through Jobs after each one.
 */
package com.beldadex.staratlas

import android.content.Intent
import android.net.Uri
import android.opengl.Matrix
import android.view.MotionEvent
import androidx.core.content.FileProvider
import app.engine.RenderState
import com.beldadex.staratlas.Jobs.frame
import com.beldadex.staratlas.Jobs.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** Drawing the sky, touching it, sharing a screenshot, the ephemeris. */
@RunWith(RobolectricTestRunner::class)
class SkyJobsTest {

    @After
    fun tidy() = Jobs.reset()

    /**
     * Takes a copy taken earlier and reports whether any entry of the live orbitMatrix has moved
     * by more than 0.1 from it, so float noise does not count as a turn. The caller must pass a
     * copy, because comparing the live array with itself always gives 0.
     */
    private fun turned(before: FloatArray) = before.indices.maxOf { abs(before[it] - RenderState.camera.orbitMatrix[it]) } > 0.1f

    @Test
    fun everyFrameDrawsByTheSettingsAndTurnsTheSkyWithTimeAndPlace() {
        val activity = Jobs.start(true).get()
        Jobs.surface(activity)
        // The tap test maps clip coordinates onto a 1080 by 1920 screen, so the smaller side is
        // expected here.
        assertEquals(1080, RenderState.camera.minDimension)
        // The 85 constellation pictures are decoded on a timer thread; the picture renderer takes them on a frame that draws it.
        var wait = 0
        // Polls at most 200 times at 50 ms each, about ten seconds, before the assertion below
        // gives up.
        while (RenderState.constellationPictures == null && wait++ < 200) Thread.sleep(50)
        assertNotNull(RenderState.constellationPictures)
        // With the flag off, the frame leaves the decoded set in place. With it on, the next frame
        // hands the set off and the field reads null.
        RenderState.appSettings.displayFlags["displayStePic"] = false
        frame(activity)
        assertNotNull(RenderState.constellationPictures)
        RenderState.appSettings.displayFlags["displayStePic"] = true
        frame(activity)
        assertNull(RenderState.constellationPictures)

        val clock = RenderState.simulationClock
        val start = clock.getTime()
        // The sleep lets the running clock advance visibly, so the next frame must report a later
        // time than start.
        Thread.sleep(20)
        frame(activity)
        assertTrue(clock.getTime() > start)
        var before = RenderState.camera.orbitMatrix.copyOf()
        // Jumps 21,600,000 ms ahead, a quarter of a day, which swings the sky roughly a quarter
        // turn about the pole.
        clock.seekTo(clock.getTime() + 6 * 3600_000L)
        frame(activity)
        assertTrue(turned(before))
        before = RenderState.camera.orbitMatrix.copyOf()
        // Changes only the first raw coordinate to -2400 and keeps longitudeRaw, so any turn comes
        // from the new place alone.
        RenderState.appSettings.setLocationRaw(-40 * 60, RenderState.appSettings.longitudeRaw)
        frame(activity)
        assertTrue(turned(before))
    }

    @Test
    fun tapSelectsTheStarUnderTheFingerDragTurnsPinchZooms() {
        val activity = Jobs.startManual().get()
        Jobs.surface(activity)
        frame(activity)
        // Steps the camera 100 times before its modelViewMatrix is read for the projection below.
        repeat(100) { RenderState.camera.update() }
        // A star that is shown, near the middle of the screen
        val stars = RenderState.vertexBuffer
        val out = FloatArray(4)
        var star = -1
        var x = 0f
        var y = 0f
        // vertexBuffer holds five floats per star: a position in the first three and, at offset 4,
        // a value that is added to zoom. When that sum is at most 2.5, the star is skipped as not
        // shown; for example, zoom 1 plus 1.2 gives 2.2 and is skipped.
        for (s in 0 until 15399) {
            if (RenderState.camera.zoom + stars[5 * s + 4] <= 2.5f) continue
            // The position gets w = 1 and passes through modelViewMatrix. Dividing by out[3] gives
            // coordinates from -1 to 1, and w > 0 keeps only stars in front of the camera.
            Matrix.multiplyMV(out, 0, RenderState.camera.modelViewMatrix, 0, floatArrayOf(stars[5 * s], stars[5 * s + 1], stars[5 * s + 2], 1f), 0)
            if (out[3] > 0 && abs(out[0] / out[3]) < 0.5f && abs(out[1] / out[3]) < 0.5f) {
                // Maps the middle-half hit to pixels, with y flipped. An x of 0.2 gives 1.2 / 2 ×
                // 1080 = 648, and a y of 0.2 gives 0.8 / 2 × 1920 = 768.
                star = s; x = (out[0] / out[3] + 1) / 2 * 1080; y = (1 - out[1] / out[3]) / 2 * 1920; break
            }
        }
        touch(activity, MotionEvent.ACTION_DOWN, x, y)
        touch(activity, MotionEvent.ACTION_UP, x, y)
        // catalogNumbers holds three entries per star, and the first of the star's triple is what
        // the tap must select.
        assertEquals(RenderState.catalogNumbers[3 * star], RenderState.selection.objectIndex)
        assertTrue(RenderState.selection.type >= 2)
        assertTrue(activity.detailView.isVisible)
        assertEquals(activity.detailView.title, activity.mainView.binding.secondaryButton.text.toString())

        val view = RenderState.camera.viewMatrix.copyOf()
        // The first MOVE at the touch-down point gives the drag its start. The second, 100 px
        // across and 150 px down, must change viewMatrix and hand the view over from the sensor.
        touch(activity, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(activity, MotionEvent.ACTION_MOVE, 100f, 100f)
        touch(activity, MotionEvent.ACTION_MOVE, 200f, 250f)
        assertFalse(view.contentEquals(RenderState.camera.viewMatrix))
        assertFalse(RenderState.appSettings.followSensor)
        touch(activity, MotionEvent.ACTION_UP, 200f, 250f)

        // Two-finger moves scale fov by the start spread over the current spread, from 70. A 200
        // px start spread and 600 px now give 70 × 200 / 600 = 70/3. A 1900 px spread would give
        // about 7.4 and is held at 20. A 10 px spread would give 1400 and is held at 70.
        touch(activity, MotionEvent.ACTION_MOVE, 100f, 100f, 300f, 100f)
        touch(activity, MotionEvent.ACTION_MOVE, 100f, 100f, 700f, 100f)
        assertEquals(70f / 3, RenderState.camera.fov, 0.01f)
        touch(activity, MotionEvent.ACTION_MOVE, 100f, 100f, 2000f, 100f)
        assertEquals(20f, RenderState.camera.fov, 0f)
        touch(activity, MotionEvent.ACTION_MOVE, 100f, 100f, 110f, 100f)
        assertEquals(70f, RenderState.camera.fov, 0f)
    }

    @Test
    fun screenshotButtonSavesTheNextFrameAndSharesItThroughTheFileProvider() {
        // FileProvider keeps the roots of the first data dir it served, and each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val activity = Jobs.startManual().get()
        // A 64 by 32 surface is enough for the saved PNG to have content.
        Jobs.surface(activity, 64, 32)
        // The button only sets the request. The next frame consumes it, writes the PNG into
        // cacheDir and starts the share chooser.
        activity.mainView.binding.fourthIconButton.performClick()
        assertTrue(activity.screenshotRequested)
        frame(activity)
        assertFalse(activity.screenshotRequested)
        // single fails unless exactly one matching PNG was written.
        val saved = activity.cacheDir.listFiles()!!.single { it.name.startsWith("star_mystery_") && it.name.endsWith(".png") }
        assertTrue(saved.length() > 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent, whose stream is a content Uri from the app's
        // FileProvider authority rather than a file path.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.beldadex.staratlas.provider", uri.authority)
        assertTrue(uri.path!!.endsWith(saved.name))
    }

    @Test
    fun framesPlaceSunMoonAndPlanetsForTheSimulatedTime() {
        val activity = Jobs.start(true).get()
        Jobs.surface(activity)
        val bodies = RenderState.ephemerisModel.bodyPositions
        // bodyPositions holds three floats per body. For unit vectors the dot product is the
        // cosine of the angle between two bodies.
        fun dot(a: Int, b: Int) = bodies[3 * a] * bodies[3 * b] + bodies[3 * a + 1] * bodies[3 * b + 1] + bodies[3 * a + 2] * bodies[3 * b + 2]
        fun at(time: Long) { RenderState.simulationClock.seekTo(time); frame(activity) }

        // 2020-12-21 18:00 UTC: Jupiter (5) and Saturn (6) a tenth of a degree apart
        at(1608573600000L)
        // cos 0.1° is about 0.9999985, and the 0.9998 bound still accepts up to about 1.1°.
        assertTrue(dot(5, 6) > 0.9998f)
        // 2020-12-30 03:28 UTC: full Moon (1), opposite the Sun (0)
        at(1609298880000L)
        // Below -0.99 means more than about 172° apart.
        assertTrue(dot(0, 1) < -0.99f)
        // Each of the nine bodies 0 to 8 must be a direction of unit length within 0.001.
        for (body in 0..8) assertEquals(1f, dot(body, body), 0.001f)
    }
}
