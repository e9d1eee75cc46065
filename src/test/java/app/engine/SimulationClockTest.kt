package app.engine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The simulated clock: a speed change keeps the time continuous, the 1950 and 2050 bounds hold, a pause holds. */
class SimulationClockTest {
    private val clock = SimulationClock()
    private val min = -631152000000L // 1950-01-01T00:00Z
    private val max = 2524608000000L // 2050-01-01T00:00Z

    /** Waits [ms], ticks, and returns the span of OS time in which the tick read its time. */
    private fun tickAfter(ms: Long): LongRange {
        Thread.sleep(ms)
        val before = System.currentTimeMillis()
        clock.tick()
        return before..System.currentTimeMillis()
    }

    /** The clock moved by speed times the OS time between two ticks. */
    private fun assertAdvance(speed: Long, from: Long, prev: LongRange, next: LongRange) {
        val moved = clock.getTime() - from
        val range = if (speed > 0) speed * (next.first - prev.last)..speed * (next.last - prev.first)
        else speed * (next.last - prev.first)..speed * (next.first - prev.last)
        assertTrue("moved $moved, expected within $range", moved in range)
    }

    @Test
    fun speedChangeKeepsTheTimeContinuousAndResetReturnsToNow() {
        val t0 = 1700000000000L
        clock.seekTo(t0)
        var prev = tickAfter(0)
        val seeked = clock.getTime()
        assertTrue("seek lands at $t0, got $seeked", seeked - t0 in 0..1000)

        clock.setSpeed(3600)
        var next = tickAfter(30)
        assertAdvance(3600, seeked, prev, next)

        clock.setSpeed(-600)
        val from = clock.getTime()
        prev = next
        next = tickAfter(30)
        assertAdvance(-600, from, prev, next)

        // reset goes back to the OS time of the last tick and keeps the speed
        clock.resetTime()
        val now = clock.getTime()
        assertTrue("reset to the last tick's OS time", now in next)
        prev = next
        next = tickAfter(20)
        assertAdvance(-600, now, prev, next)
    }

    @Test
    fun boundsHoldAt1950And2050() {
        for ((bound, speed) in listOf(max to 7200, min to -7200)) {
            clock.setSpeed(speed)
            clock.seekTo(bound - speed / 7200 * 1000)
            tickAfter(5) // 5 ms at x7200 is 36 s: past the bound
            assertEquals(bound, clock.getTime())
            var prev = tickAfter(20)
            assertEquals("pinned while running towards the bound", bound, clock.getTime())

            // turning back leaves the bound at once, at the new speed
            clock.setSpeed(-speed / 120)
            val next = tickAfter(20)
            assertAdvance(-speed / 120L, bound, prev, next)
            assertTrue(clock.getTime() != bound)
        }
    }

    @Test
    fun pauseHoldsTheTimeAndRunningGoesOnFromIt() {
        clock.setSpeed(600)
        tickAfter(0)
        clock.setRunning(false)
        tickAfter(0)
        val held = clock.getTime()
        tickAfter(30)
        assertEquals(held, clock.getTime())
        // a seek while paused is kept, and the time stays there
        clock.seekTo(held + 86400000L)
        val prev = tickAfter(10)
        assertEquals(held + 86400000L, clock.getTime())

        clock.setRunning(true)
        val next = tickAfter(30)
        assertAdvance(600, held + 86400000L, prev, next)
    }
}
