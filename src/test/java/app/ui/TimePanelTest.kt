package app.ui

import android.os.Looper
import android.widget.ImageButton
import app.engine.RenderState
import com.beldadex.staratlas.Jobs
import java.time.Instant
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The time panel's step buttons: carry and borrow between fields, the day clamp, the limits near 1950 and 2050. */
@RunWith(RobolectricTestRunner::class)
class TimePanelTest {
    private val clock = RenderState.simulationClock
    private lateinit var panel: TimePanel

    @Before
    fun start() {
        panel = Jobs.start(true).get().timeView
        panel.setTimeZone(TimeZone.getTimeZone("UTC"))
        clock.setRunning(false)
    }

    @After
    fun runAgain() {
        clock.setRunning(true)
        clock.resetTime()
        clock.tick()
    }

    /** Sets the clock to [from] (UTC), presses [button] and gives the clock's new time. */
    private fun step(from: String, button: ImageButton): String {
        clock.seekTo(Instant.parse(from).toEpochMilli())
        clock.tick()
        button.performClick()
        clock.tick()
        return Instant.ofEpochMilli(clock.getTime()).toString()
    }

    @Test
    fun stepsCarryIntoAndBorrowFromTheLargerFields() {
        val b = panel.binding
        // minute up at 23:59 on the last day of January carries into hour, day and month
        assertEquals("2023-02-01T00:00:10.250Z", step("2023-01-31T23:59:10.250Z", b.minuteUp))
        // second down at the first second of a year borrows from every field up to the year
        assertEquals("1999-12-31T23:59:59.500Z", step("2000-01-01T00:00:00.500Z", b.secondDown))
        // day down on the 1st lands on the last day of the month before, also before 1970
        assertEquals("1960-05-31T12:00:00.750Z", step("1960-06-01T12:00:00.750Z", b.dayDown))
        // day up on a leap day carries into March
        assertEquals("2024-03-01T06:30:00.125Z", step("2024-02-29T06:30:00.125Z", b.dayUp))
    }

    @Test
    fun monthAndYearStepsClampTheDayToTheMonthsLength() {
        val b = panel.binding
        assertEquals("2023-02-28T08:00:00.200Z", step("2023-03-31T08:00:00.200Z", b.monthDown))
        assertEquals("2024-02-29T08:00:00.200Z", step("2024-03-31T08:00:00.200Z", b.monthDown))
        assertEquals("2000-02-29T08:00:00.200Z", step("2000-01-31T08:00:00.200Z", b.monthUp))
        assertEquals("2023-06-30T08:00:00.200Z", step("2023-05-31T08:00:00.200Z", b.monthUp))
        assertEquals("2025-02-28T08:00:00.200Z", step("2024-02-29T08:00:00.200Z", b.yearUp))
        assertEquals("2023-02-28T08:00:00.200Z", step("2023-03-01T08:00:00.200Z", b.dayDown))
    }

    @Test
    fun stepsThatWouldPassTheBoundsAreDisabled() {
        val b = panel.binding
        // year, month, day, hour, minute, second: up, down
        val buttons = listOf(b.yearUp, b.yearDown, b.monthUp, b.monthDown, b.dayUp, b.dayDown,
            b.hourUp, b.hourDown, b.minuteUp, b.minuteDown, b.secondUp, b.secondDown)
        fun enabledAt(time: String): String {
            clock.seekTo(Instant.parse(time).toEpochMilli())
            clock.tick()
            shadowOf(Looper.getMainLooper()).idle()
            return buttons.joinToString("") { if (it.isEnabled) "1" else "0" }
        }
        assertEquals("111111111111", enabledAt("2030-06-15T12:00:00Z"))
        assertEquals("010101011111", enabledAt("2049-12-31T23:30:00Z"))
        assertEquals("011111111111", enabledAt("2049-11-30T12:00:00Z"))
        assertEquals("101010101011", enabledAt("1950-01-01T00:00:30Z"))
        assertEquals("101011111111", enabledAt("1950-01-20T12:00:00Z"))
    }
}
