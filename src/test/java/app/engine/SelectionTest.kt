package app.engine

import android.opengl.Matrix
import com.beldadex.staratlas.Jobs
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.sqrt
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Selection.selectAt: the nearest star, planet or constellation centre to the tapped ray wins, and
 * only when its squared distance is below 0.0005; hidden categories and faint stars take no part.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionTest {
    private val cam = RenderState.camera
    private val sel = RenderState.selection
    private val flags = RenderState.appSettings.displayFlags
    private lateinit var vb: FloatBuffer
    private lateinit var shown: List<Int>
    private val centres = ConstellationCatalog.getPositions()

    /** A later start, limiting magnitude 5 (stars of size > 12 are drawn and can be picked). */
    @Before
    fun start() {
        val activity = Jobs.start(true).get()
        vb = RenderState.vertexBuffer
        cam.resize(1080, 1920)
        cam.fov = 70f
        RenderState.appSettings.setVisibleMagnitude(5f, activity)
        shown = (0 until 15399).filter { vb[5 * it + 4] > 12f }
    }

    private fun star(i: Int) = floatArrayOf(vb[5 * i], vb[5 * i + 1], vb[5 * i + 2])
    private fun centre(c: Int) = floatArrayOf(centres[3 * c], centres[3 * c + 1], centres[3 * c + 2])
    private fun d2(a: FloatArray, b: FloatArray) = (0..2).sumOf { ((a[it] - b[it]) * (a[it] - b[it])).toDouble() }
    private fun unit(v: FloatArray): FloatArray { val n = sqrt(d2(v, FloatArray(3))).toFloat(); return FloatArray(3) { v[it] / n } }
    private fun between(a: FloatArray, b: FloatArray, t: Float) = unit(FloatArray(3) { a[it] + (b[it] - a[it]) * t })
    /** No drawn star but [except] lies within the squared distance [r2] of [dir]. */
    private fun alone(dir: FloatArray, r2: Double, vararg except: Int) = shown.none { it !in except && d2(dir, star(it)) < r2 }

    /** Turns the view so that [dir] is at the centre of a 1080x1920 screen and taps there. */
    private fun tapAt(dir: FloatArray) {
        val m = FloatArray(16)
        val e = FloatArray(4)
        Matrix.multiplyMM(m, 0, cam.lookMatrix, 0, cam.orbitMatrix, 0)
        Matrix.multiplyMV(e, 0, m, 0, floatArrayOf(dir[0], dir[1], dir[2], 0f), 0)
        val upX = if (abs(e[1]) > 0.9f) 1f else 0f
        Matrix.setLookAtM(cam.viewMatrix, 0, 0f, 0f, 0f, e[0], e[1], e[2], upX, 1f - upX, 0f)
        repeat(200) { cam.update() }
        sel.selectAt(540f, 960f)
    }

    private fun assertStar(i: Int) {
        val ids = RenderState.catalogNumbers
        assertEquals(vb[5 * i + 3].toInt() + 2, sel.type)
        assertEquals(ids[3 * i], sel.objectIndex)
        assertEquals(ids[3 * i + 1], sel.hdNumber)
        assertEquals(ids[3 * i + 2], sel.hrNumber)
        assertArrayEquals(star(i), sel.position, 0f)
    }

    private fun assertNothing() {
        assertEquals(-1, sel.type)
        assertEquals(-1, sel.objectIndex)
    }

    @Test
    fun nearestShownStarWithinTheThresholdIsSelected() {
        flags["displaySolar"] = false
        flags["displaySteName"] = false
        // two shown stars about 1° apart with no third near them: each wins on its own side
        val (a, b) = shown.asSequence().flatMap { i -> shown.asSequence().filter { it > i && d2(star(i), star(it)) in 1e-4..4e-4 }.map { i to it } }
            .first { (i, j) -> alone(between(star(i), star(j), 0.5f), 9e-4, i, j) }
        tapAt(between(star(a), star(b), 0.3f))
        assertStar(a)
        tapAt(between(star(a), star(b), 0.7f))
        assertStar(b)

        // a star of magnitude 4 to 5 with no other drawn star within 0.05: taps just inside and
        // just outside the 0.0005 squared distance
        val s = shown.first { vb[5 * it + 4] <= 17f && alone(star(it), 0.0025, it) }
        val side = unit(floatArrayOf(-star(s)[1], star(s)[0], 0f))
        fun off(chord2: Double) = unit(FloatArray(3) { star(s)[it] + side[it] * sqrt(chord2).toFloat() })
        tapAt(off(0.00045))
        assertStar(s)
        tapAt(off(0.00055))
        assertNothing()
        // at limiting magnitude 4 that star is not drawn, so it cannot be picked
        RenderState.appSettings.setVisibleMagnitude(4f, RuntimeEnvironment.getApplication())
        tapAt(star(s))
        assertNothing()
    }

    @Test
    fun planetsAndConstellationsCompeteOnlyWhenShown() {
        // a constellation centre with a shown star about 1° away: the nearer of the two wins
        flags["displaySolar"] = false
        val (c, s) = (0 until 88).asSequence().flatMap { c -> shown.asSequence().filter { d2(centre(c), star(it)) in 1e-4..4e-4 }.map { c to it } }
            .first { (c, s) -> alone(between(centre(c), star(s), 0.5f), 9e-4, s) }
        tapAt(between(centre(c), star(s), 0.3f))
        assertEquals(1, sel.type)
        assertEquals(c, sel.objectIndex)
        assertArrayEquals(centre(c), sel.position, 0f)
        tapAt(between(centre(c), star(s), 0.7f))
        assertStar(s)
        flags["displaySteName"] = false
        tapAt(between(centre(c), star(s), 0.3f))
        assertStar(s)

        // the Sun, tapped on its centre, only while the solar system is shown
        flags["displaySolar"] = true
        RenderState.ephemerisModel.update()
        val sun = RenderState.ephemerisModel.bodyPositions.copyOf(3)
        tapAt(sun)
        assertEquals(0, sel.type)
        assertEquals(0, sel.objectIndex)
        assertArrayEquals(sun, sel.position, 0f)
        flags["displaySolar"] = false
        tapAt(sun)
        assertNotEquals(0, sel.type)
    }
}
