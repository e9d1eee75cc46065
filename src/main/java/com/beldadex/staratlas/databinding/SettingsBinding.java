/*
 * Exposes the LayoutIds.SETTINGS views under a LinearLayout root. These are 17 SwitchCompats, 5
 * Buttons, 3 CheckBoxes, 2 TextViews, a SeekBar, and a child wrapped in a nested BackIconBinding.
 * inflate inflates the layout and hands the root to bind, which can also be called on a root
 * inflated elsewhere. bind resolves each child by its ViewIds constant in one fixed sequence and
 * reaches the constructor only once every lookup has succeeded, so a binding returned by bind has
 * every field set. The first failed lookup ends the sequence with a NullPointerException carrying
 * that view's resource name.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

/**
 * Binding for the LayoutIds.SETTINGS layout: the root plus 29 child views. Field order, constructor
 * parameter order and the argument order at the end of bind must all agree.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The SwitchCompat fields are scattered through the field list rather than grouped. The
   * constructor and the final call in bind must therefore be matched by position, not by type.
   */
  @NonNull
  public final SwitchCompat onlyShowCenterSteSwitch;

  @NonNull
  public final Button locationInputButton;

  @NonNull
  public final Button cityPickerButton;

  /**
   * docPageOneButton, docPageZeroButton and aboutButton are plain Buttons, looked up at different
   * points in the sequence: fourth, twenty-third and twenty-fourth.
   */
  @NonNull
  public final Button docPageOneButton;

  /**
   * locationSummary and magnitudeText are the only TextViews. Nothing in this class sets their
   * text.
   */
  @NonNull
  public final TextView locationSummary;

  /**
   * followCurrentZoneCheck, followLocationZoneCheck and manualZoneCheck are three separate
   * CheckBox fields. This binding does nothing to link their checked states.
   */
  @NonNull
  public final CheckBox followCurrentZoneCheck;

  @NonNull
  public final SwitchCompat textDirectionGravitySwitch;

  @NonNull
  public final SwitchCompat starsShiningSwitch;

  @NonNull
  public final SwitchCompat autoHideButtonsSwitch;

  @NonNull
  public final SwitchCompat displaySolarSwitch;

  @NonNull
  public final SwitchCompat displayMilkyWaySwitch;

  @NonNull
  public final SwitchCompat displayStarNameSwitch;

  @NonNull
  public final SwitchCompat displaySteShapeSwitch;

  @NonNull
  public final SwitchCompat displaySteNameSwitch;

  @NonNull
  public final SwitchCompat displayStePicSwitch;

  @NonNull
  public final SwitchCompat displayEclipticSwitch;

  @NonNull
  public final SwitchCompat displayAtmosphereSwitch;

  /**
   * Unlike the other fields, this is a nested binding. It is built by BackIconBinding.bind from
   * the view found under ViewIds.SETTINGS_BACK_ICON.
   */
  @NonNull
  public final BackIconBinding backIcon;

  @NonNull
  public final CheckBox followLocationZoneCheck;

  @NonNull
  public final SwitchCompat displayOceanSwitch;

  @NonNull
  public final SwitchCompat displayDirectionSwitch;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final Button docPageZeroButton;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final SwitchCompat displayHorizonSwitch;

  @NonNull
  public final CheckBox manualZoneCheck;

  @NonNull
  public final SwitchCompat playBackgroundMusicSwitch;

  @NonNull
  public final TextView magnitudeText;

  @NonNull
  public final SwitchCompat autoLocationSwitch;

  /**
   * Assigns every argument to the field of the same name with no checks, so a direct caller must
   * supply non-null views itself; only bind verifies them. Most parameters share a type with
   * several others. Swapping two switches, two buttons or two check boxes therefore compiles and
   * silently binds each field to the other's widget.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat onlyShowCenterSteSwitch,
      @NonNull Button locationInputButton, @NonNull Button cityPickerButton, @NonNull Button docPageOneButton,
      @NonNull TextView locationSummary, @NonNull CheckBox followCurrentZoneCheck,
      @NonNull SwitchCompat textDirectionGravitySwitch, @NonNull SwitchCompat starsShiningSwitch,
      @NonNull SwitchCompat autoHideButtonsSwitch, @NonNull SwitchCompat displaySolarSwitch,
      @NonNull SwitchCompat displayMilkyWaySwitch, @NonNull SwitchCompat displayStarNameSwitch,
      @NonNull SwitchCompat displaySteShapeSwitch, @NonNull SwitchCompat displaySteNameSwitch,
      @NonNull SwitchCompat displayStePicSwitch, @NonNull SwitchCompat displayEclipticSwitch,
      @NonNull SwitchCompat displayAtmosphereSwitch, @NonNull BackIconBinding backIcon,
      @NonNull CheckBox followLocationZoneCheck, @NonNull SwitchCompat displayOceanSwitch,
      @NonNull SwitchCompat displayDirectionSwitch, @NonNull SeekBar volumeSeekBar,
      @NonNull Button docPageZeroButton, @NonNull Button aboutButton,
      @NonNull SwitchCompat displayHorizonSwitch, @NonNull CheckBox manualZoneCheck,
      @NonNull SwitchCompat playBackgroundMusicSwitch, @NonNull TextView magnitudeText,
      @NonNull SwitchCompat autoLocationSwitch) {
    this.rootView = rootView;
    this.onlyShowCenterSteSwitch = onlyShowCenterSteSwitch;
    this.locationInputButton = locationInputButton;
    this.cityPickerButton = cityPickerButton;
    this.docPageOneButton = docPageOneButton;
    this.locationSummary = locationSummary;
    this.followCurrentZoneCheck = followCurrentZoneCheck;
    this.textDirectionGravitySwitch = textDirectionGravitySwitch;
    this.starsShiningSwitch = starsShiningSwitch;
    this.autoHideButtonsSwitch = autoHideButtonsSwitch;
    this.displaySolarSwitch = displaySolarSwitch;
    this.displayMilkyWaySwitch = displayMilkyWaySwitch;
    this.displayStarNameSwitch = displayStarNameSwitch;
    this.displaySteShapeSwitch = displaySteShapeSwitch;
    this.displaySteNameSwitch = displaySteNameSwitch;
    this.displayStePicSwitch = displayStePicSwitch;
    this.displayEclipticSwitch = displayEclipticSwitch;
    this.displayAtmosphereSwitch = displayAtmosphereSwitch;
    this.backIcon = backIcon;
    this.followLocationZoneCheck = followLocationZoneCheck;
    this.displayOceanSwitch = displayOceanSwitch;
    this.displayDirectionSwitch = displayDirectionSwitch;
    this.volumeSeekBar = volumeSeekBar;
    this.docPageZeroButton = docPageZeroButton;
    this.aboutButton = aboutButton;
    this.displayHorizonSwitch = displayHorizonSwitch;
    this.manualZoneCheck = manualZoneCheck;
    this.playBackgroundMusicSwitch = playBackgroundMusicSwitch;
    this.magnitudeText = magnitudeText;
    this.autoLocationSwitch = autoLocationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout stored at construction. inflate has already attached it to the
    // parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching is left to the explicit addView.
    // A null parent combined with attachToParent true fails at that addView call.
    View root = inflater.inflate(LayoutIds.SETTINGS, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every child lookup runs against the freshly inflated root. A layout resource missing any of
    // the 29 ids therefore fails here rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so the error names the earliest missing view in that order. A
      // layout missing several views reports only the first, and correcting it may reveal the
      // next.
      id = ViewIds.ONLY_SHOW_CENTER_STE_SWITCH;
      SwitchCompat onlyShowCenterSteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyShowCenterSteSwitch == null) {
        break missingId;
      }

      id = ViewIds.LOCATION_INPUT_BUTTON;
      Button locationInputButton = ViewBindings.findChildViewById(rootView, id);
      if (locationInputButton == null) {
        break missingId;
      }

      id = ViewIds.CITY_PICKER_BUTTON;
      Button cityPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (cityPickerButton == null) {
        break missingId;
      }

      id = ViewIds.DOC_PAGE_ONE_BUTTON;
      Button docPageOneButton = ViewBindings.findChildViewById(rootView, id);
      if (docPageOneButton == null) {
        break missingId;
      }

      id = ViewIds.LOCATION_SUMMARY;
      TextView locationSummary = ViewBindings.findChildViewById(rootView, id);
      if (locationSummary == null) {
        break missingId;
      }

      id = ViewIds.FOLLOW_CURRENT_ZONE_CHECK;
      CheckBox followCurrentZoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (followCurrentZoneCheck == null) {
        break missingId;
      }

      id = ViewIds.TEXT_DIRECTION_GRAVITY_SWITCH;
      SwitchCompat textDirectionGravitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (textDirectionGravitySwitch == null) {
        break missingId;
      }

      id = ViewIds.STARS_SHINING_SWITCH;
      SwitchCompat starsShiningSwitch = ViewBindings.findChildViewById(rootView, id);
      if (starsShiningSwitch == null) {
        break missingId;
      }

      id = ViewIds.AUTO_HIDE_BUTTONS_SWITCH;
      SwitchCompat autoHideButtonsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoHideButtonsSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_SOLAR_SWITCH;
      SwitchCompat displaySolarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displaySolarSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_MILKY_WAY_SWITCH;
      SwitchCompat displayMilkyWaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayMilkyWaySwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_STAR_NAME_SWITCH;
      SwitchCompat displayStarNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayStarNameSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_STE_SHAPE_SWITCH;
      SwitchCompat displaySteShapeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displaySteShapeSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_STE_NAME_SWITCH;
      SwitchCompat displaySteNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displaySteNameSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_STE_PIC_SWITCH;
      SwitchCompat displayStePicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayStePicSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_ECLIPTIC_SWITCH;
      SwitchCompat displayEclipticSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayEclipticSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_ATMOSPHERE_SWITCH;
      SwitchCompat displayAtmosphereSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayAtmosphereSwitch == null) {
        break missingId;
      }

      id = ViewIds.SETTINGS_BACK_ICON;
      View backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      // The back icon is found as a plain View and wrapped right away, before the eleven lookups
      // that follow it. Anything BackIconBinding.bind throws escapes the labeled block and
      // bypasses the missing-id message.
      BackIconBinding binding_backIcon = BackIconBinding.bind(backIcon);

      id = ViewIds.FOLLOW_LOCATION_ZONE_CHECK;
      CheckBox followLocationZoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (followLocationZoneCheck == null) {
        break missingId;
      }

      // Example: if the layout has no DISPLAY_OCEAN_SWITCH view, the nineteen lookups above
      // succeed and the nested back-icon binding has already been built. id still equals
      // ViewIds.DISPLAY_OCEAN_SWITCH when the break runs, and the nine views after it are never
      // looked up.
      id = ViewIds.DISPLAY_OCEAN_SWITCH;
      SwitchCompat displayOceanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayOceanSwitch == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_DIRECTION_SWITCH;
      SwitchCompat displayDirectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayDirectionSwitch == null) {
        break missingId;
      }

      id = ViewIds.VOLUME_SEEK_BAR;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = ViewIds.DOC_PAGE_ZERO_BUTTON;
      Button docPageZeroButton = ViewBindings.findChildViewById(rootView, id);
      if (docPageZeroButton == null) {
        break missingId;
      }

      id = ViewIds.ABOUT_BUTTON;
      Button aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = ViewIds.DISPLAY_HORIZON_SWITCH;
      SwitchCompat displayHorizonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayHorizonSwitch == null) {
        break missingId;
      }

      id = ViewIds.MANUAL_ZONE_CHECK;
      CheckBox manualZoneCheck = ViewBindings.findChildViewById(rootView, id);
      if (manualZoneCheck == null) {
        break missingId;
      }

      id = ViewIds.PLAY_BACKGROUND_MUSIC_SWITCH;
      SwitchCompat playBackgroundMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playBackgroundMusicSwitch == null) {
        break missingId;
      }

      id = ViewIds.MAGNITUDE_TEXT;
      TextView magnitudeText = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeText == null) {
        break missingId;
      }

      id = ViewIds.AUTO_LOCATION_SWITCH;
      SwitchCompat autoLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoLocationSwitch == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The cast needs the bound root to be a
      // LinearLayout and throws ClassCastException otherwise, which can only happen after all 29
      // lookups succeed.
      return new SettingsBinding((LinearLayout) rootView, onlyShowCenterSteSwitch, locationInputButton,
          cityPickerButton, docPageOneButton, locationSummary, followCurrentZoneCheck, textDirectionGravitySwitch, starsShiningSwitch,
          autoHideButtonsSwitch, displaySolarSwitch, displayMilkyWaySwitch, displayStarNameSwitch, displaySteShapeSwitch, displaySteNameSwitch,
          displayStePicSwitch, displayEclipticSwitch, displayAtmosphereSwitch, binding_backIcon, followLocationZoneCheck, displayOceanSwitch,
          displayDirectionSwitch, volumeSeekBar, docPageZeroButton, aboutButton, displayHorizonSwitch, manualZoneCheck,
          playBackgroundMusicSwitch, magnitudeText, autoLocationSwitch);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the view by its resource entry rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
