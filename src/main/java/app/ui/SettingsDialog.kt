/*
 * Builds a sliding settings panel that mirrors config into switches, check boxes and a seek bar,
 * then writes each change back to config and saves it. Display switches map to keys in
 * config.displayFlags through prefSwitches. Three check boxes act as a radio group for the time
 * zone source: the current zone, a longitude-based zone, or a manually picked GMT offset.
 * applyTimeZone installs the chosen zone as the JVM default and on the activity's time view. The
 * constructor registers summaryUpdater and manualStateUpdater with config, so later location
 * changes refresh the summary and the longitude zone.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast
import app.dialog.LocationInputDialog
import app.dialog.TimezoneDialog
import app.engine.RenderState.appSettings as config
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.SettingsBinding
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Settings panel: display toggles, location and time zone options, and links to the documentation and about pages.
 */
class SettingsDialog(private val activity: MainActivity) : SlidingPanel(activity, 1), SeekBar.OnSeekBarChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  override val binding = SettingsBinding.inflate(LayoutInflater.from(activity))

  /**
   * Whole-hour GMT zone from the current longitude. summaryUpdater recomputes it on every location
   * change.
   */
  private var autoZone    = detectZone()
  /**
   * GMT zone for the stored manual index; it is kept even while another zone type is active.
   */
  private var manualZone  = zoneForIndex(config.customTimezoneIndex)

  // Display switches and the keys of their flags in config.displayFlags.
  private val prefSwitches = mapOf(
    binding.onlyShowCenterSteSwitch to "onlyShowCenterSte",
    binding.textDirectionGravitySwitch to "textDirectionGravity",
    binding.starsShiningSwitch to "starsShining",
    binding.autoHideButtonsSwitch to "autoHideButtons",
    binding.displaySolarSwitch to "displaySolar",
    binding.displayMilkyWaySwitch to "displayMilkyWay",
    binding.displayStarNameSwitch to "displayStarName",
    binding.displaySteShapeSwitch to "displaySteShape",
    binding.displaySteNameSwitch to "displaySteName",
    binding.displayStePicSwitch to "displayStePic",
    binding.displayEclipticSwitch to "displayEcliptic",
    binding.displayAtmosphereSwitch to "displayAtmosphere",
    binding.displayOceanSwitch to "displayOcean",
    binding.displayDirectionSwitch to "displayDirection",
    binding.displayHorizonSwitch to "displayHorizon",
    binding.playBackgroundMusicSwitch to "playBackgroundMusic"
  )

  /**
   * locationParts holds a north/south flag (0 is north), degrees and minutes, then an east/west
   * flag (0 is east), degrees and minutes. A location change also recomputes and reapplies the
   * longitude-based zone.
   */
  private val summaryUpdater: () -> Unit = {
    var locationSummary = if (config.manualLocation) activity.resources.getString(R.string.yourLocationManual, config.cityName) else activity.resources.getString(R.string.yourLocationAuto)
    val longitude = "${config.locationParts[4]}°${config.locationParts[5]}'"
    locationSummary += if (config.locationParts[3] == 0) activity.resources.getString(R.string.eastLongitude, longitude) else activity.resources.getString(R.string.westLongitude, longitude)
    val latitude = "${config.locationParts[1]}°${config.locationParts[2]}'"
    locationSummary += if (config.locationParts[0] == 0) activity.resources.getString(R.string.northLatitude, latitude) else activity.resources.getString(R.string.southLatitude, latitude)
    binding.locationSummary.text = locationSummary

    autoZone = detectZone()
    binding.followLocationZoneCheck.text = activity.resources.getString(R.string.followLocationTimeZone, autoZone.getDisplayName(false, TimeZone.SHORT))
    applyTimeZone()
  }

  /**
   * Enables the manual location buttons only in manual mode and keeps the auto switch as the
   * inverse of that mode.
   */
  private val manualStateUpdater: () -> Unit = { binding.locationInputButton.isEnabled = config.manualLocation; binding.cityPickerButton.isEnabled = config.manualLocation; binding.autoLocationSwitch.isChecked = !config.manualLocation }

  /**
   * Stores the picked zone index, rebuilds the manual zone, applies it, relabels the check and saves.
   */
  private val timezoneIndexCallback: (Int) -> Unit = { config.customTimezoneIndex = it; manualZone = zoneForIndex(it); applyTimeZone(); binding.manualZoneCheck.text = activity.resources.getString(R.string.manualTimeZone, manualZone.getDisplayName(false, TimeZone.SHORT)); config.saveTimezone(activity) }

  init {
    attachView()
    for ((switch, flagKey) in prefSwitches) {
      switch.setOnCheckedChangeListener(this)
      // The listener is attached first, so if the stored value differs from the switch's current
      // state, onCheckedChanged runs, stores the same flag and saves. For the music switch, a true
      // flag then starts playback.
      switch.isChecked = (config.displayFlags[flagKey] as Boolean)
    }
    // Set before its listener is attached, so this initial state triggers no location request.
    binding.autoLocationSwitch.isChecked = !config.manualLocation
    binding.autoLocationSwitch.setOnCheckedChangeListener(this)
    activity.findViewById<View>(R.id.closeSettings)!!.setOnClickListener(this)
    binding.locationInputButton.setOnClickListener(this)
    binding.cityPickerButton.setOnClickListener(this)
    binding.magnitudeText.text = activity.resources.getString(R.string.limitingMagnitude, config.visibleMagnitude.toString())
    binding.volumeSeekBar.setOnSeekBarChangeListener(this)
    // Inverse of onProgressChanged: magnitude 4 is progress 0, and each half magnitude is one
    // step. toInt truncates, so 6.3 gives 4, and if the progress changes the listener stores 6.0
    // back.
    binding.volumeSeekBar.progress = ((config.visibleMagnitude - 4) * 2).toInt()
    binding.followCurrentZoneCheck.setOnCheckedChangeListener(this)
    binding.followCurrentZoneCheck.isChecked = config.timezoneType == 0
    binding.followCurrentZoneCheck.text = activity.resources.getString(R.string.followCurrentTimeZone, config.timeZone.getDisplayName(false, TimeZone.SHORT))
    binding.followLocationZoneCheck.setOnCheckedChangeListener(this)
    binding.followLocationZoneCheck.isChecked = config.timezoneType == 1
    binding.followLocationZoneCheck.text = activity.resources.getString(R.string.followLocationTimeZone, autoZone.getDisplayName(false, TimeZone.SHORT))
    binding.manualZoneCheck.setOnCheckedChangeListener(this)
    binding.manualZoneCheck.isChecked = config.timezoneType == 2
    // The manual label names an offset only while the manual type is active; otherwise it shows
    // the unset text.
    if (config.timezoneType == 2) {
      manualZone = zoneForIndex(config.customTimezoneIndex)
      binding.manualZoneCheck.text = activity.resources.getString(R.string.manualTimeZone, manualZone.getDisplayName(false, TimeZone.SHORT))
    } else {
      binding.manualZoneCheck.text = activity.resources.getString(R.string.manualTimeZoneUnset)
    }
    // Applied after all checks are set, so the zone matches config.timezoneType.
    applyTimeZone()
    binding.docPageOneButton.setOnClickListener(this)
    binding.docPageZeroButton.setOnClickListener(this)
    binding.aboutButton.setOnClickListener(this)
    // After registration, config calls back into this panel on later changes. The two direct calls
    // below fill the views once at startup.
    config.locationListener = summaryUpdater
    config.manualLocationListener = manualStateUpdater
    summaryUpdater()
    manualStateUpdater()
  }

  fun applyTimeZone() {
    // Type 0 uses config.timeZone, type 1 uses the longitude zone, and any other value uses the
    // manual zone.
    val zone = when (config.timezoneType) { 0 -> config.timeZone; 1 -> autoZone; else -> manualZone }
    TimeZone.setDefault(zone)
    activity.timeView.setTimeZone(zone)
  }

  /**
   * Rounds longitude/15 to whole hours. A negative result carries its own minus sign, so only
   * non-negative offsets get "+". For example, -74 gives -4.93, rounded to -5, "GMT-5"; 116.4
   * gives 7.76, rounded to 8, "GMT+8".
   */
  fun detectZone() = if ((config.longitude / 15).roundToInt() < 0) TimeZone.getTimeZone("GMT${(config.longitude / 15).roundToInt()}") else TimeZone.getTimeZone("GMT+${(config.longitude / 15).roundToInt()}")

  /**
   * Indexes 0 to 12 give GMT+0 to GMT+12. Higher indexes subtract 24, so 13 gives GMT-11 and 23
   * gives GMT-1.
   */
  fun zoneForIndex(index: Int) = if (index > 12) TimeZone.getTimeZone("GMT${index - 24}") else TimeZone.getTimeZone("GMT+$index")

  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    if (button == null) return
    // Turning auto location on requests a location, and the failure callback reverts to manual
    // mode, saves and shows a toast. Turning it off does nothing if already manual; otherwise it
    // enters manual mode with the cached-location city name. Both paths save and skip the rest of
    // this method.
    if (button.id == R.id.autoLocationSwitch) {
      if (isChecked) config.updateManualLocation(false).also { activity.location.requestLocation(true, {}, { config.updateManualLocation(true); config.saveLocation(activity); Toast.makeText(activity, activity.resources.getString(R.string.locationFailed), Toast.LENGTH_SHORT).show() }) }
      else { if (config.manualLocation) return; config.updateManualLocation(true); config.updateCityName(activity.resources.getString(R.string.cacheLocation)) }; config.saveLocation(activity); return
    }
    // Time zone checks match no entry here and leave displayFlags unchanged, although the save
    // below still runs for them.
    for ((switch, flagKey) in prefSwitches) if (button == switch) config.displayFlags[flagKey] = isChecked
    config.saveDisplayFlags(activity); if (button.id == R.id.playBackgroundMusicSwitch) if (isChecked) activity.backgroundMusic.play() else activity.backgroundMusic.pause()
    // Checking an inactive source makes it the type, clears the other two checks, resets the
    // manual label, applies and saves. The cleared checks re-enter this method with isChecked
    // false, which the conditions ignore because the type has already changed.
    if (button.id == R.id.followCurrentZoneCheck && isChecked && config.timezoneType != 0) { config.timezoneType = 0; binding.followLocationZoneCheck.isChecked = false; binding.manualZoneCheck.isChecked = false; binding.manualZoneCheck.text = activity.resources.getString(R.string.manualTimeZoneUnset); applyTimeZone(); config.saveTimezone(activity) }
    // Unchecking the active source re-checks it, so one of the three always stays checked.
    if (button.id == R.id.followCurrentZoneCheck && !isChecked && config.timezoneType == 0) binding.followCurrentZoneCheck.isChecked = true
    if (button.id == R.id.followLocationZoneCheck && isChecked && config.timezoneType != 1) { config.timezoneType = 1; binding.followCurrentZoneCheck.isChecked = false; binding.manualZoneCheck.isChecked = false; binding.manualZoneCheck.text = activity.resources.getString(R.string.manualTimeZoneUnset); applyTimeZone(); config.saveTimezone(activity) }
    if (button.id == R.id.followLocationZoneCheck && !isChecked && config.timezoneType == 1) binding.followLocationZoneCheck.isChecked = true
    // The manual check stays cleared until the dialog returns a zone index.
    if (button.id == R.id.manualZoneCheck && isChecked && config.timezoneType != 2) { binding.manualZoneCheck.isChecked = false; TimezoneDialog(activity) { config.timezoneType = 2; binding.followCurrentZoneCheck.isChecked = false; binding.followLocationZoneCheck.isChecked = false; binding.manualZoneCheck.isChecked = true; timezoneIndexCallback(it) }.show() }
    // Unchecking the active manual zone keeps it checked and reopens the dialog to pick a new
    // zone.
    if (button.id == R.id.manualZoneCheck && !isChecked && config.timezoneType == 2) { binding.manualZoneCheck.isChecked = true; TimezoneDialog(activity, timezoneIndexCallback).show() }
  }
  /**
   * Each id is tested independently. The two documentation buttons load page 1 or page 0 into
   * docsView before showing it.
   */
  override fun onClick(v: View?) { if (v == null) return
    if (v.id == R.id.closeSettings) hide(); if (v.id == R.id.locationInputButton) LocationInputDialog(activity, null).show(); if (v.id == R.id.cityPickerButton) activity.cityView.show()
    if (v.id == R.id.docPageOneButton) {
      activity.docsView.setHtmlText(1); activity.docsView.show()
    }
    if (v.id == R.id.docPageZeroButton) {
      activity.docsView.setHtmlText(0); activity.docsView.show()
    }
    if (v.id == R.id.aboutButton)                                           activity.aboutView.show() }
  /**
   * Each step adds half a magnitude to 4; for example, progress 5 gives 6.5. Every change,
   * including one set in code, updates the label and stores the value.
   */
  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { val mag = progress * 0.5f + 4; binding.magnitudeText.text = activity.resources.getString(R.string.limitingMagnitude, mag.toString()); config.setVisibleMagnitude(mag, activity) }
  override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
  override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
