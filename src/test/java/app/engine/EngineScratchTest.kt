package app.engine

import android.opengl.Matrix
import android.os.Looper
import android.view.MotionEvent
import com.beldadex.staratlas.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

// ENGINE helper's scratch check; to be deleted
@RunWith(RobolectricTestRunner::class)
class EngineScratchTest {
    private fun ev(action: Int, vararg xy: Float): MotionEvent {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun run() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val v = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        app.getSharedPreferences("appConfig", 0).edit().putString("versionName", v).commit()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val a = c.get()
        val cam = RenderState.camera
        println("sensor view[0]=" + cam.viewMatrix[0] + " music playing=" + a.backgroundMusic.isPlaying())
        Matrix.setIdentityM(cam.viewMatrix, 0)
        cam.resize(1080, 1920)
        RenderState.appSettings.updateRotation()
        repeat(100) { cam.update() }
        // tap on a bright star in view
        val vb = RenderState.vertexBuffer; val ib = RenderState.indexBuffer
        var found = -1; var sx = 0f; var sy = 0f
        val out = FloatArray(4)
        for (s in 0 until 15399) {
            if (cam.zoom + (RenderState.appSettings.visibleMagnitude - 7) * 5 + vb[5 * s + 4] <= 2f) continue
            Matrix.multiplyMV(out, 0, cam.modelViewMatrix, 0, floatArrayOf(vb[5 * s], vb[5 * s + 1], vb[5 * s + 2], 1f), 0)
            if (out[3] <= 0f) continue
            val nx = out[0] / out[3]; val ny = out[1] / out[3]
            if (Math.abs(nx) < 0.5f && Math.abs(ny) < 0.5f) { found = s; sx = (nx + 1) / 2 * 1080; sy = (1 - ny) / 2 * 1920; break }
        }
        println("star $found at $sx,$sy hip=" + ib[3 * found])
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_DOWN, sx, sy))
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_UP, sx, sy))
        println("selection type=" + RenderState.selection.type + " index=" + RenderState.selection.objectIndex + " detail visible=" + a.detailView.isVisible)
        assertEquals(ib[3 * found], RenderState.selection.objectIndex)
        // drag
        val before = cam.viewMatrix.copyOf()
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100f, 100f))
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100f, 100f))
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 200f, 250f))
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_UP, 200f, 250f))
        assertFalse(before.contentEquals(cam.viewMatrix))
        // pinch
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100f, 100f, 300f, 100f))
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100f, 100f, 900f, 100f))
        println("fov after pinch out=" + cam.fov)
        a.gLView.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100f, 100f, 110f, 100f))
        println("fov after pinch in=" + cam.fov)
        // clock moves the sun
        val sun = RenderState.ephemerisModel.bodyPositions.copyOf(3)
        RenderState.simulationClock.seekTo(RenderState.simulationClock.getTime() + 30L * 86400000)
        RenderState.simulationClock.tick()
        RenderState.ephemerisModel.update()
        println("sun " + sun.toList() + " -> " + RenderState.ephemerisModel.bodyPositions.copyOf(3).toList())
        assertFalse(sun.contentEquals(RenderState.ephemerisModel.bodyPositions.copyOf(3)))
        c.pause().resume()
        println("after pause/resume music playing=" + a.backgroundMusic.isPlaying())
    }
}
