/*
 * Pins the shared simulated clock to fixed instants and reads the first three bodyPositions as the
 * Sun's unit direction. At March equinoxes that direction must be +x, at September ones -x, and at
 * June solstices (0, cos ε, sin ε), each within 0.02 per component.
 */
package app.engine

import java.time.Instant
import kotlin.math.cos
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ephemeris: the Sun's direction from the simulated time, at equinoxes and solstices. */
@RunWith(RobolectricTestRunner::class)
class EphemerisModelTest {
    private val clock = RenderState.simulationClock
    private val model = RenderState.ephemerisModel

    /**
     * Clock and model are RenderState singletons, so the clock must be restarted at the present,
     * or later tests inherit the pinned time.
     */
    @After
    fun backToNow() {
        clock.setRunning(true)
        clock.resetTime()
        clock.tick()
    }

    /** The Sun's direction at [time]. */
    private fun at(time: String): FloatArray {
        // The clock is stopped so the seek holds; tick and update follow before the positions are
        // copied.
        clock.setRunning(false)
        clock.seekTo(Instant.parse(time).toEpochMilli())
        clock.tick()
        model.update()
        return model.bodyPositions.copyOf(3)
    }

    @Test
    fun sunAtTheEquinoxesAndSolstices() {
        // With ε = 23.44°, the Sun at ecliptic longitude 90° gives y = cos ε ≈ 0.917 and z = sin ε
        // ≈ 0.398.
        val e = Math.toRadians(23.44)
        val summer = floatArrayOf(0f, cos(e).toFloat(), sin(e).toFloat())
        assertArrayEquals(floatArrayOf(1f, 0f, 0f), at("2024-03-20T03:06:00Z"), 0.02f)
        assertArrayEquals(summer, at("2024-06-20T20:51:00Z"), 0.02f)
        assertArrayEquals(floatArrayOf(-1f, 0f, 0f), at("2024-09-22T12:44:00Z"), 0.02f)
        // before the formula's 2022 reference as well
        assertArrayEquals(summer, at("1960-06-21T03:42:00Z"), 0.02f)
        assertArrayEquals(floatArrayOf(1f, 0f, 0f), at("2000-03-20T07:35:00Z"), 0.02f)
    }
}
