/*
 * Builds the star atlas at startup: it loads star, name and constellation data plus bitmaps into
 * the shared RenderState, creates the OpenGL view and every overlay panel, and then asks for the
 * device location. When the stored version name differs from the installed one, a non-cancellable
 * InitDialog runs initializeApp after the user confirms. Otherwise a splash ad is shown over the
 * freshly built views. The lifecycle callbacks pause and resume the music and the orientation
 * listeners, and onBackPressed closes the open panels one at a time.
 */
package com.beldadex.staratlas

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.beldadex.staratlas.databinding.SplashBinding
import app.dialog.InitDialog
import app.engine.LocationHelper
import app.engine.StarChartUtils
import app.engine.RenderState
import app.engine.RenderState.bayerNames
import app.engine.RenderState.catalogNumbers
import app.engine.RenderState.chineseStarNames
import app.engine.RenderState.constellationPictures
import app.engine.RenderState.constellationVertices
import app.engine.RenderState.latinStarNames
import app.engine.RenderState.milkyWayBitmap
import app.engine.RenderState.moonBitmap
import app.engine.RenderState.oceanBitmap
import app.engine.RenderState.starDetails
import app.engine.RenderState.sunBitmap
import app.engine.RenderState.vertexBuffer
import app.engine.SoundPlayer
import app.ui.AboutPanel
import app.ui.CitySelectPanel
import app.ui.DetailPanel
import app.ui.DocsPanel
import app.ui.LocationSelectView
import app.ui.MainOverlay
import app.ui.SearchDialog
import app.ui.SettingsDialog
import app.ui.StarGLView
import app.ui.TimePanel
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Timer
import java.util.TimerTask

// the main activity class
class MainActivity : AppCompatActivity() {
    // all UI
    lateinit var glView: StarGLView
    lateinit var mainView: MainOverlay
    private lateinit var locationView: LocationSelectView
    lateinit var timeView: TimePanel
    lateinit var settingsView: SettingsDialog
    lateinit var cityView: CitySelectPanel
    lateinit var searchView: SearchDialog
    lateinit var docsView: DocsPanel
    lateinit var aboutView: AboutPanel
    lateinit var detailView: DetailPanel

    // app state
    var screenshotRequested = false
    /**
     * Assigned only inside initializeApp, so it stays unset until that method has run.
     */
    lateinit var location: LocationHelper
    lateinit var backgroundMusic: SoundPlayer

    /**
     * Set once every view exists; onDestroy checks it because location and backgroundMusic are
     * still unset when the activity closes from the init dialog without initializing.
     */
    var initialized = false
    /**
     * Kept so the dialog built in showInitDialog can still be reached after it is shown.
     */
    var initDialog: InitDialog? = null

    //
    // lifecycle
    //

    private fun hideSystemBars() {
        // Called from both onCreate and onResume because the bars can reappear while the activity
        // is in the background; on API 30+ a swipe shows them only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.decorView.windowInsetsController
            controller?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    /**
     * initializeApp runs here before the ad loads, so the star chart is already built under the
     * splash layer.
     */
    private fun showSplashAd() {
        ATSDK.init(
            applicationContext,
            "YOUR_APP_ID",
            "YOUR_APP_KEY"
        )
        val ui = SplashBinding.inflate(LayoutInflater.from(this))
        // Must come before addContentView, since setContentView(glView) inside initializeApp
        // replaces the whole content; adding the splash first would let it be removed.
        initializeApp()
        addContentView(
            ui.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val splashContainer = ui.splashAdContainer
        // Declared before construction so the listener below can refer to the ad it belongs to.
        var splashAd: ATSplashAd? = null
        splashAd = ATSplashAd(
            this,
            "YOUR_SPLASH_PLACEMENT_ID",
            object : ATSplashAdListener {
                // The ad is shown whether or not isTimeout is set.
                override fun onAdLoaded(isTimeout: Boolean) {
                    splashAd!!.show(this@MainActivity, splashContainer)
                }

                // No-ad, timeout and dismissal all end the splash the same way: hide the layer,
                // start the orientation sensor and start the music if enabled.
                override fun onNoAdError(adError: AdError) {
                    ui.root.visibility = View.GONE
                    RenderState.orientationSensor.start()
                    playMusicIfEnabled()
                }

                override fun onAdLoadTimeout() {
                    ui.root.visibility = View.GONE
                    RenderState.orientationSensor.start()
                    playMusicIfEnabled()
                }

                override fun onAdShow(atAdInfo: ATAdInfo) {
                }

                override fun onAdClick(atAdInfo: ATAdInfo) {
                }

                override fun onAdDismiss(
                    atAdInfo: ATAdInfo,
                    atSplashAdExtraInfo: ATSplashAdExtraInfo
                ) {
                    ui.root.visibility = View.GONE
                    RenderState.orientationSensor.start()
                    playMusicIfEnabled()
                }
            }
        )
        // Loading is asynchronous; the splash layer covers the chart until one of the listener's
        // ending callbacks fires.
        splashAd.loadAd()
    }

    private fun playMusicIfEnabled() {
        // A missing key gives null, which is not true, so the music stays off.
        if (RenderState.appSettings.displayFlags["playBackgroundMusic"] == true) backgroundMusic.play()
    }

    private fun saveVersionName() {
        val versionName = StarChartUtils.getAppVersion(this)
        val editor = getSharedPreferences("appConfig", MODE_PRIVATE).edit()
        editor.putString("versionName", versionName)
        // After apply, the new value is visible to later reads, so isVersionChanged returns false
        // from then on even before the write reaches disk.
        editor.apply()
    }

    private fun updateDisplayRotation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Written into the camera so the renderer can follow the screen rotation; it is
            // refreshed again in onConfigurationChanged.
            RenderState.camera.orientation = display!!.rotation
        } else {
            RenderState.camera.orientation = windowManager.defaultDisplay.rotation
        }
    }

    private fun isVersionChanged(): Boolean {
        val newVersion = StarChartUtils.getAppVersion(this)
        // When nothing has been stored yet, the comparison uses the default given here.
        val localVersion = getSharedPreferences("appConfig", MODE_PRIVATE).getString("versionName", "")
        return newVersion != localVersion
    }

    private fun showInitDialog() {
        // The dialog cannot be cancelled, so the user must either retry initialization or close
        // the activity.
        // The splash path starts the music when the splash ends; this path has no splash.
        initDialog = InitDialog(this, {
            initializeApp()
            playMusicIfEnabled()
        }, { finish() }).apply {
            setCancelable(false)
        }
        initDialog?.show()
    }

    /**
     * Data, settings, location, textures and music are set up before the views are created, and
     * the views before the location request, whose callbacks use mainView, locationView and
     * cityView.
     */
    private fun initializeApp() {
        RenderState.orientationSensor.init(this)
        RenderState.shaders.loadResources(resources)

        loadStarData()
        updateDisplayRotation()
        // Loaded before any playMusicIfEnabled call, which reads displayFlags from these settings.
        RenderState.appSettings.loadSettings(this)
        location = LocationHelper(this)
        loadTextures()
        backgroundMusic = SoundPlayer.create(this, R.raw.music)
        saveVersionName()

        // 初始化视图
        glView = StarGLView(this)
        setContentView(glView)
        locationView = LocationSelectView(this)
        mainView = MainOverlay(this)
        timeView = TimePanel(this)
        settingsView = SettingsDialog(this)
        searchView = SearchDialog(this)
        cityView = CitySelectPanel(this)
        detailView = DetailPanel(this)
        // Published through RenderState so code outside this activity can reach the detail panel.
        RenderState.detailPanel = detailView
        docsView = DocsPanel(this)
        aboutView = AboutPanel(this)

        initialized = true

        // Reports through locationReadyAction or locationFailedAction; onRequestPermissionsResult
        // repeats this same request once permission is granted.
        location.requestLocation(false, locationReadyAction, locationFailedAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("[lifecycle]", "create")
        super.onCreate(savedInstanceState)
        hideSystemBars()

        // 检查版本是否发生变化
        if (isVersionChanged()) {
            // Built before the dialog so it exists while the dialog is shown; initializeApp later
            // replaces it with a new instance.
            docsView = DocsPanel(this)
            showInitDialog()
        }
        else {
            // Same version: initialization happens inside the splash path instead.
            showSplashAd()
        }
    }

    override fun onResume() {
        Log.d("[lifecycle]", "resume")
        super.onResume()
        hideSystemBars()

        // settings, music and sensor are only set up in initializeApp, so this work
        // is skipped until the stored version matches.
        if (!isVersionChanged()) {
            // 恢复背景音乐播放
            playMusicIfEnabled()
            RenderState.orientationSensor.registerListeners()
        }
    }

    override fun onPause() {
        Log.d("[lifecycle]", "pause")
        super.onPause()

        // Mirrors onResume: backgroundMusic is still unset when the version differs, so nothing is
        // paused then.
        if (!isVersionChanged()) {
            // 暂停背景音乐播放
            backgroundMusic.pause()
            RenderState.orientationSensor.unregisterListeners()
        }
    }

    override fun onDestroy() {
        Log.d("[lifecycle]", "destroy")
        super.onDestroy()
        // A location request still waiting for its first fix, and both music players, end with
        // the activity.
        if (initialized) {
            location.stop()
            backgroundMusic.release()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location is retried only when there are at least two results and the first two are both
        // granted; fewer results or any denial go to the fail handler.
        if (requestCode == 100) {
            if (grantResults.size > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.d("[location]", "user granted")
                location.requestLocation(false, locationReadyAction, locationFailedAction)
            } else {
                Log.d("[location]", "user denied")
                location.failHandler()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDisplayRotation()
    }

    override fun onBackPressed() {
        Log.d("button", "back")
        // Closes only one panel per press, checking docs, about, city, settings, search and then
        // detail; when none is open, the default back handling runs.
        if (docsView.isOpen)
            docsView.hide()
        else if (aboutView.isOpen)
            aboutView.hide()
        else if (cityView.isOpen)
            cityView.hide()
        else if (settingsView.isOpen)
            settingsView.hide()
        else if (searchView.isOpen)
            searchView.hide()
        else if (detailView.isVisible)
            detailView.hide()
        else
            super.onBackPressed()
    }

    //
    // initialization
    //

    private fun loadStarData() {
        // 将恒星顶点数据打包进缓冲区
        val vertexStream = resources.openRawResource(R.raw.stardata)
        val vertexData = vertexStream.use { it.readBytes() }
        // A direct buffer in native byte order so OpenGL can read the floats as they are.
        val vertexByteBuffer = ByteBuffer.allocateDirect(vertexData.size)
        vertexByteBuffer.order(ByteOrder.nativeOrder())
        // The float view shares the bytes and keeps its own position, so it still covers the whole
        // data after put; 4000 bytes give 1000 floats.
        val vertices = vertexByteBuffer.asFloatBuffer()
        vertexByteBuffer.put(vertexData)
        // Resets the view explicitly so readers start at the first float.
        vertices.position(0)
        vertexBuffer = vertices

        // 将恒星索引数据打包进缓冲区
        val indexStream = resources.openRawResource(R.raw.starids)
        val indexData = indexStream.use { it.readBytes() }
        val indexByteBuffer = ByteBuffer.allocateDirect(indexData.size)
        indexByteBuffer.order(ByteOrder.nativeOrder())
        // Same packing as the vertices, read as 4-byte ints: 400 bytes give 100 catalog numbers.
        val indices = indexByteBuffer.asIntBuffer()
        indexByteBuffer.put(indexData)
        indices.position(0)
        catalogNumbers = indices

        // 读取拜耳恒星名称数据
        val bayerNamesStream = resources.openRawResource(R.raw.starnamesbayer)
        // Each line of the resource becomes one list entry.
        bayerNames = InputStreamReader(bayerNamesStream).readLines()

        // 读取拉丁恒星名称数据
        val latinNamesStream = resources.openRawResource(R.raw.starnameslatin)
        latinStarNames = InputStreamReader(latinNamesStream).readLines()

        // 读取中文恒星名称数据
        val chineseNamesStream = resources.openRawResource(R.raw.starnameschinese)
        chineseStarNames = InputStreamReader(chineseNamesStream).readLines()

        // 读取星座数据
        val constellationStream = resources.openRawResource(R.raw.constellationdata)
        val constellationData = constellationStream.use { it.readBytes() }
        val constellationByteBuffer = ByteBuffer.allocateDirect(constellationData.size)
        constellationByteBuffer.order(ByteOrder.nativeOrder())
        val constellationFloats = constellationByteBuffer.asFloatBuffer()
        constellationByteBuffer.put(constellationData)
        constellationFloats.position(0)
        constellationVertices = constellationFloats

        // 读取恒星细节数据
        val starDetailsStream = resources.openRawResource(R.raw.stardetails)
        starDetails = InputStreamReader(starDetailsStream).readLines()
    }

    private fun loadTextures() {
        // 持有位图和基本纹理
        milkyWayBitmap = BitmapFactory.decodeResource(resources, R.drawable.background)
        sunBitmap = BitmapFactory.decodeResource(resources, R.drawable.foreground)

        moonBitmap = BitmapFactory.decodeResource(resources, R.drawable.thumbnail)
        oceanBitmap = BitmapFactory.decodeResource(resources, R.drawable.preview)

        // 将八十五个文本位图持有在列表中
        val options = BitmapFactory.Options()
        // ALPHA_8 keeps one byte per pixel, and inScaled=false stops density scaling, so each
        // label bitmap keeps the resource's own pixel size.
        options.inPreferredConfig = Bitmap.Config.ALPHA_8
        options.inScaled = false

        // 在另一个线程创建列表
        val timer = Timer()
        // Delay 0 runs the decoding at once on the timer's own thread, so onCreate does not wait
        // for the 85 decodes.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val list = ArrayList<Bitmap?>(85)
                for (i in 0..84) {
                    list += BitmapFactory.decodeResource(resources, StarChartUtils.getLabelResId(i), options)
                }
                // The list is published only after all 85 entries, indices 0 to 84, are decoded;
                // until then constellationPictures keeps whatever it held before.
                constellationPictures = list
                // The task runs once, so its thread ends with it.
                timer.cancel()
            }
        }, 0)
    }

    // lambdas

    val locationReadyAction = {
        mainView.show()
        locationView.hide()
        cityView.hide()
    }

    /**
     * Both actions are property lambdas, so the views they use are looked up only when the lambda
     * runs, after initializeApp has created them.
     */
    val locationFailedAction = {
        locationView.show()
    }
}
