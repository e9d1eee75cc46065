/*
 * Draws the sky each frame on the GL thread from the shared RenderState, stacking sub-renderers in
 * a fixed order. onSurfaceCreated builds every sub-renderer and then sets initialized; the other
 * callbacks check this flag and do nothing until it is set. Each frame first advances the clock,
 * settings rotation, ephemeris, camera and star fader, then draws layers gated by displayFlags
 * entries. Checkpoints between layers add up per-section times, and after every 101 frames the
 * totals are logged with a frame-rate estimate and reset. When the activity has requested a
 * screenshot, the finished frame is read back, saved as a PNG and offered for sharing.
 */
package app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import androidx.core.content.FileProvider
import app.engine.RenderState
import app.engine.StringIds
import app.gl.AtmosphereRenderer
import app.gl.CircleRenderer
import app.gl.CompassRenderer
import app.gl.ConstellationNameRenderer
import app.gl.ConstellationReflectionRenderer
import app.gl.HorizonRenderer
import app.gl.LineRenderer
import app.gl.MilkyWayRenderer
import app.gl.MoonReflectionRenderer
import app.gl.MoonRenderer
import app.gl.OceanRenderer
import app.gl.PictureRenderer
import app.gl.PlanetRenderer
import app.gl.PulseRenderer
import app.gl.SelectionRenderer
import app.gl.SolarNameRenderer
import app.gl.StarFieldRenderer
import app.gl.StarNameRenderer
import app.gl.StarPointRenderer
import app.gl.SunReflectionRenderer
import app.gl.SunRenderer
import com.beldadex.staratlas.MainActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class StarRenderer(val activity: MainActivity) : GLSurfaceView.Renderer {

    /**
     * All sub-renderers are assigned only in onSurfaceCreated, and reading one earlier throws,
     * which is why the other callbacks check initialized.
     */
    lateinit var stars : StarFieldRenderer
    lateinit var selection : SelectionRenderer
    lateinit var horizon : HorizonRenderer
    lateinit var sun : SunRenderer
    lateinit var moon : MoonRenderer
    lateinit var planets : PlanetRenderer
    lateinit var solarNames : SolarNameRenderer
    lateinit var starNames : StarNameRenderer
    lateinit var constellationShapes : LineRenderer
    lateinit var constellationNames : ConstellationNameRenderer
    lateinit var constellationPics : PictureRenderer
    lateinit var constellationShiningStars : StarPointRenderer
    lateinit var ecliptic : CircleRenderer
    lateinit var directions : CompassRenderer
    lateinit var directionIndicator : PulseRenderer
    lateinit var milkyWay : MilkyWayRenderer
    lateinit var atmosphere : AtmosphereRenderer
    lateinit var reflectionSte : ConstellationReflectionRenderer
    lateinit var reflectionSun : SunReflectionRenderer
    lateinit var reflectionMoon : MoonReflectionRenderer
    lateinit var ocean : OceanRenderer


    /**
     * Set only after every lateinit sub-renderer has been assigned.
     */
    var initialized = false
    /**
     * Counts from 0 to 100 between timing log outputs.
     */
    var frameCounter = 0
    /**
     * Stored so the screenshot read-back knows the frame size.
     */
    var surfaceWidth = 0
    var surfaceHeight = 0

    /**
     * Starts at construction, so the first frame's section 0 also includes the time spent before
     * the surface was ready.
     */
    var lastCheckpointTime: Long = System.currentTimeMillis()
    /**
     * Running totals in ms, one per checkpoint index 0 to 18. Each index measures the work between
     * the previous checkpoint and that call: index 1 covers the clear and state updates, index 3
     * the star field, and index 18 the selection.
     */
    var sectionTimings = LongArray(19)

    // Adds the time elapsed since the previous checkpoint to the given section's total
    fun recordSection(index: Int) {
        // Uses millisecond wall-clock time, so a short section often adds 0.
        val now = System.currentTimeMillis()
        sectionTimings[index] += now - lastCheckpointTime
        lastCheckpointTime = now
    }

    /**
     * Sub-renderers are built here, with the GL context current, and initialized is set only after
     * all of them exist.
     */
    override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        Log.d("[init]", "init stars")
        stars = StarFieldRenderer()
        selection = SelectionRenderer()
        horizon = HorizonRenderer()
        sun = SunRenderer()
        moon = MoonRenderer()
        planets = PlanetRenderer()
        solarNames = SolarNameRenderer(activity)
        starNames = StarNameRenderer()
        constellationShapes = LineRenderer()
        constellationNames = ConstellationNameRenderer(activity)
        constellationPics = PictureRenderer()
        constellationShiningStars = StarPointRenderer()
        ecliptic = CircleRenderer()
        directions = CompassRenderer()
        directionIndicator = PulseRenderer()
        milkyWay = MilkyWayRenderer()
        atmosphere = AtmosphereRenderer()
        reflectionSte = ConstellationReflectionRenderer()
        reflectionSun = SunReflectionRenderer()
        reflectionMoon = MoonReflectionRenderer()
        ocean = OceanRenderer()
        initialized = true
    }

    override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
        if (!initialized) return
        surfaceWidth = width
        surfaceHeight =height
        GLES20.glViewport(0, 0, width, height)
        RenderState.camera.resize(width, height)
    }

    override fun onDrawFrame(unused: GL10) {
        if (!initialized) return

        if (frameCounter < 100) {
            frameCounter++
        } else {
            frameCounter = 0
            Log.d("[render time monitor]", sectionTimings.joinToString(", "))
            var totalTime = 0L
            for (i in 0..18) {
                totalTime += sectionTimings[i]
                sectionTimings[i] = 0
            }
            // 100000 divided by the summed milliseconds gives frames per second over 100 frames.
            // For example, 2000 ms gives 50. A total of 0 ms yields Infinity, since this is float
            // division.
            val frameRate = 100000.0f / totalTime
            Log.d("[frame rate monitor]", frameRate.toString())
        }
        // Section 0 receives the gap since the previous frame's last checkpoint, which includes
        // any screenshot work and the log above.
        recordSection(0)

        // Only the color buffer is cleared. Layering follows the draw order below.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // All state updates run before any drawing, so every layer in this frame sees the same
        // time, orientation and positions.
        RenderState.simulationClock.tick()
        RenderState.appSettings.updateRotation()
        RenderState.ephemerisModel.update()
        RenderState.camera.update()
        RenderState.starFader.update()

        recordSection(1)
        // Each flag is compared with true, so a missing key or null value hides that layer.
        if (RenderState.appSettings.displayFlags["displayMilkyWay"] == true) milkyWay.draw()
        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) atmosphere.draw()

        recordSection(2)
        stars.draw()

        recordSection(3)
        constellationShiningStars.draw()

        recordSection(4)
        if (RenderState.appSettings.displayFlags["displayHorizon"] == true) horizon.draw()

        recordSection(5)
        // Planets are split around the sun: background planets first, then the sun, then
        // foreground planets, with the moon drawn last.
        if (RenderState.appSettings.displayFlags["displaySolar"] == true) {
            planets.drawBackground()
            sun.draw()
            planets.drawForeground()
            moon.draw()
        }

        recordSection(6)
        if (RenderState.appSettings.displayFlags["displaySteShape"] == true) constellationShapes.draw()

        recordSection(7)
        if (RenderState.appSettings.displayFlags["displayStePic"] == true) constellationPics.draw()

        recordSection(8)
        if (RenderState.appSettings.displayFlags["displayEcliptic"] == true) ecliptic.draw()

        recordSection(9)
        // Reflections are drawn only while the ocean is shown, and each also needs its own sky
        // layer's flag, so the water mirrors only what the sky shows.
        if (RenderState.appSettings.displayFlags["displayOcean"] == true) {
            ocean.draw()

            recordSection(10)
            if (RenderState.appSettings.displayFlags["displaySolar"] == true) {
                reflectionMoon.draw()
                reflectionSun.draw()
            }

            recordSection(11)
            if (RenderState.appSettings.displayFlags["displayStePic"] == true) reflectionSte.draw()
        }

        recordSection(12)
        if (RenderState.appSettings.displayFlags["displayStarName"] == true) starNames.draw()

        recordSection(13)
        // Solar names need both the solar bodies and star names turned on.
        if (RenderState.appSettings.displayFlags["displaySolar"] == true && RenderState.appSettings.displayFlags["displayStarName"] == true) solarNames.draw()

        recordSection(14)
        if (RenderState.appSettings.displayFlags["displaySteName"] == true) constellationNames.draw()

        recordSection(15)
        if (RenderState.appSettings.displayFlags["displayDirection"] == true) directions.draw()

        recordSection(16)
        // The direction indicator and the selection are drawn on every frame regardless of flags,
        // after all labels.
        directionIndicator.draw()

        recordSection(17)
        selection.draw()
        recordSection(18)

        // A pending request saves the finished frame, before it is swapped, as a PNG in the cache
        // dir and opens a share chooser. The flag is cleared afterwards, so each request makes
        // one capture.
        if (activity.screenshotRequested) {
            // Four bytes per pixel for GL_RGBA with unsigned bytes. For example, a 1080x1920
            // surface needs 8,294,400 bytes.
            val buf = ByteBuffer.allocateDirect(surfaceWidth*surfaceHeight*4).order(ByteOrder.LITTLE_ENDIAN)
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf)
            // Resets the position so the bitmap copy starts from the first pixel.
            buf.rewind()
            var output: BufferedOutputStream? = null
            try {
                val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
                val timestamp = sdf.format(Date(System.currentTimeMillis()))
                val file = File(activity.cacheDir, "star_mystery_$timestamp.png")
                output = BufferedOutputStream(FileOutputStream(file))
                val bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888)
                // The RGBA byte order from GL matches the in-memory layout of ARGB_8888, so the
                // bytes copy without conversion.
                bitmap.copyPixelsFromBuffer(buf)
                // GL rows start at the bottom, so flip the image vertically
                val matrix = Matrix()
                matrix.postScale(1f, -1f)
                // The -1 vertical scale produces a second, upside-down copy, which becomes upright
                // after the GL row order is reversed.
                val flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, surfaceWidth, surfaceHeight, matrix, true)
                // PNG is lossless, so the quality value of 100 has no effect.
                flippedBitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                flippedBitmap.recycle()
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("image/png")
                // getUriForFile throws if this authority or the cache directory is not set up for
                // a FileProvider. The share target receives a content URI rather than a file path.
                val uri: Uri? = FileProvider.getUriForFile(activity, "com.beldadex.staratlas.provider", file)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                val title: String = activity.resources.getString(StringIds.shareChooserTitle)
                val chooser = Intent.createChooser(intent, title)
                activity.startActivity(chooser)
            } finally {
                // The stream is closed even if saving or sharing throws. In that case the
                // exception leaves onDrawFrame and the request flag below stays set.
                output?.close()
            }
            activity.screenshotRequested = false
        }
    }
}
