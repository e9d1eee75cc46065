package com.beldadex.staratlas

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.engine.RenderState
import java.lang.reflect.Proxy
import java.time.Duration
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** What the job tests share: starting MainActivity as a user does, and driving its GL view by hand. */
object Jobs {
    val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10

    /** RenderState lives as long as the test JVM: each test starts from, and leaves, what a fresh start has. */
    fun reset() {
        RenderState.selection.reset()
        RenderState.appSettings.followSensor = true
        RenderState.camera.dragging = false
        RenderState.camera.fov = 70f
        RenderState.simulationClock.setRunning(true)
        RenderState.simulationClock.setSpeed(1)
        RenderState.simulationClock.resetTime()
    }

    /** A first start, or a later one (the stored version matches); [manual]: the location was set by hand, so the overlay shows at once. */
    fun start(later: Boolean, manual: Boolean = false): ActivityController<MainActivity> {
        // An activity's own context, as on a device: MainActivity reads its display in onCreate.
        System.setProperty("robolectric.createActivityContexts", "true")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        reset()
        val app = RuntimeEnvironment.getApplication()
        if (later) app.getSharedPreferences("appConfig", Context.MODE_PRIVATE).edit().putString("versionName", app.packageManager.getPackageInfo(app.packageName, 0).versionName).commit()
        if (manual) app.getSharedPreferences("locationConfig", Context.MODE_PRIVATE).edit().putBoolean("useManualLocation", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun startManual() = start(true, true)

    fun idle(ms: Long = 0) = if (ms == 0L) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun dialogRoot(dialog: Dialog): View = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** The GL thread's calls, which GLSurfaceView never makes under Robolectric. */
    fun surface(activity: MainActivity, width: Int = 1080, height: Int = 1920) {
        activity.glView.renderer.onSurfaceCreated(gl, object : EGLConfig() {})
        activity.glView.renderer.onSurfaceChanged(gl, width, height)
    }

    fun frame(activity: MainActivity) = activity.glView.renderer.onDrawFrame(gl)

    fun touch(activity: MainActivity, action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** Lays the list out so its rows exist, and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
