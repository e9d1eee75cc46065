package app.ui

import android.content.Context
import android.widget.TextView
import app.dialog.TimezoneDialog
import app.engine.RenderState
import app.engine.ViewIds
import com.beldadex.staratlas.Jobs
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** SettingsDialog's three time-zone checks act as one radio group that sets, applies and saves timezoneType. */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogTest {
    private val zoneBefore = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zoneBefore)

    @Test
    fun timeZoneChecksActAsOneRadioGroup() {
        val activity = Jobs.start(true).get()
        val b = activity.settingsView.binding
        val config = RenderState.appSettings
        val saved = activity.getSharedPreferences("timezoneConfig", Context.MODE_PRIVATE)
        fun checks() = listOf(b.followCurrentZoneCheck, b.followLocationZoneCheck, b.manualZoneCheck).map { it.isChecked }
        assertEquals(0, config.timezoneType)
        assertEquals(listOf(true, false, false), checks())

        // by location: the default longitude 120° gives GMT+8
        b.followLocationZoneCheck.performClick()
        assertEquals(1, config.timezoneType)
        assertEquals(listOf(false, true, false), checks())
        assertEquals(8 * 3600000, TimeZone.getDefault().rawOffset)
        assertEquals(1, saved.getInt("timezoneType", -1))
        // unchecking the active one checks it again
        b.followLocationZoneCheck.performClick()
        assertEquals(1, config.timezoneType)
        assertEquals(listOf(false, true, false), checks())

        // manual: stays unchecked until the dialog returns an offset (index 20 is GMT-4)
        config.customTimezoneIndex = 20
        b.manualZoneCheck.performClick()
        assertEquals(listOf(false, true, false), checks())
        assertEquals(1, config.timezoneType)
        val dialog = ShadowDialog.getLatestDialog() as TimezoneDialog
        dialog.findViewById<TextView>(ViewIds.timezonesSecondText)!!.performClick()
        assertEquals(2, config.timezoneType)
        assertEquals(listOf(false, false, true), checks())
        assertEquals(-4 * 3600000, TimeZone.getDefault().rawOffset)
        assertEquals(2, saved.getInt("timezoneType", -1))
        assertEquals(20, saved.getInt("customTimezoneIndex", -1))

        // by device: back to the device's zone, and the manual check loses its offset text
        b.followCurrentZoneCheck.performClick()
        assertEquals(0, config.timezoneType)
        assertEquals(listOf(true, false, false), checks())
        assertEquals(config.timeZone, TimeZone.getDefault())
        assertEquals(0, saved.getInt("timezoneType", -1))
        assertEquals(activity.getString(com.beldadex.staratlas.R.string.manualTimeZoneUnset), b.manualZoneCheck.text.toString())
    }
}
