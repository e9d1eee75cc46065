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

import app.engine.AnimIds;
import app.engine.ViewIds;

/**
 * Binding for the AnimIds.SETTINGS layout: the root plus 29 child views. Field order, constructor
 * parameter order and the argument order at the end of bind must all agree.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat onlyShowCenterSteSwitch;

  @NonNull
  public final Button locationInputButton;

  @NonNull
  public final Button cityPickerButton;

  @NonNull
  public final Button docPageOneButton;

  @NonNull
  public final TextView locationSummary;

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
   * Many neighbouring parameters share a type: 17 SwitchCompats and 5 Buttons. A swapped argument
   * therefore still compiles and silently binds the wrong widget to a field.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat optionSwitchB,
      @NonNull Button optionButtonC, @NonNull Button optionButtonD, @NonNull Button optionButtonE,
      @NonNull TextView optionTextF, @NonNull CheckBox optionCheckG,
      @NonNull SwitchCompat optionSwitchH, @NonNull SwitchCompat optionSwitchI,
      @NonNull SwitchCompat optionSwitchJ, @NonNull SwitchCompat optionSwitchK,
      @NonNull SwitchCompat optionSwitchL, @NonNull SwitchCompat optionSwitchM,
      @NonNull SwitchCompat optionSwitchN, @NonNull SwitchCompat optionSwitchO,
      @NonNull SwitchCompat optionSwitchP, @NonNull SwitchCompat optionSwitchQ,
      @NonNull SwitchCompat optionSwitchR, @NonNull BackIconBinding backIcon,
      @NonNull CheckBox optionCheckT, @NonNull SwitchCompat optionSwitchU,
      @NonNull SwitchCompat optionSwitchV, @NonNull SeekBar volumeSeekBar,
      @NonNull Button optionButtonX, @NonNull Button optionButtonY,
      @NonNull SwitchCompat optionSwitchZ, @NonNull CheckBox optionCheckA,
      @NonNull SwitchCompat optionSwitchB2, @NonNull TextView optionTextC,
      @NonNull SwitchCompat optionSwitchD) {
    // Fields are assigned only here. Their @NonNull holds because bind constructs this only after
    // every lookup succeeded.
    this.rootView = rootView;
    this.onlyShowCenterSteSwitch = optionSwitchB;
    this.locationInputButton = optionButtonC;
    this.cityPickerButton = optionButtonD;
    this.docPageOneButton = optionButtonE;
    this.locationSummary = optionTextF;
    this.followCurrentZoneCheck = optionCheckG;
    this.textDirectionGravitySwitch = optionSwitchH;
    this.starsShiningSwitch = optionSwitchI;
    this.autoHideButtonsSwitch = optionSwitchJ;
    this.displaySolarSwitch = optionSwitchK;
    this.displayMilkyWaySwitch = optionSwitchL;
    this.displayStarNameSwitch = optionSwitchM;
    this.displaySteShapeSwitch = optionSwitchN;
    this.displaySteNameSwitch = optionSwitchO;
    this.displayStePicSwitch = optionSwitchP;
    this.displayEclipticSwitch = optionSwitchQ;
    this.displayAtmosphereSwitch = optionSwitchR;
    this.backIcon = backIcon;
    this.followLocationZoneCheck = optionCheckT;
    this.displayOceanSwitch = optionSwitchU;
    this.displayDirectionSwitch = optionSwitchV;
    this.volumeSeekBar = volumeSeekBar;
    this.docPageZeroButton = optionButtonX;
    this.aboutButton = optionButtonY;
    this.displayHorizonSwitch = optionSwitchZ;
    this.manualZoneCheck = optionCheckA;
    this.playBackgroundMusicSwitch = optionSwitchB2;
    this.magnitudeText = optionTextC;
    this.autoLocationSwitch = optionSwitchD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root rather than parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(AnimIds.SETTINGS, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and break at the first null, leaving id as that view's id.
    // Reordering changes which view is reported when several are missing, not the result when all
    // are present.
    missingId: {
      id = ViewIds.OPTION_SWITCH_B;
      // The view type is inferred from the local. A view with this id but of another class throws
      // ClassCastException here instead of taking the missing-view path.
      SwitchCompat optionSwitchB = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchB == null) {
        break missingId;
      }

      id = ViewIds.OPTION_BUTTON_C;
      Button optionButtonC = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonC == null) {
        break missingId;
      }

      id = ViewIds.OPTION_BUTTON_D;
      Button optionButtonD = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonD == null) {
        break missingId;
      }

      id = ViewIds.OPTION_BUTTON_E;
      Button optionButtonE = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonE == null) {
        break missingId;
      }

      id = ViewIds.OPTION_TEXT_F;
      TextView optionTextF = ViewBindings.findChildViewById(rootView, id);
      if (optionTextF == null) {
        break missingId;
      }

      id = ViewIds.OPTION_CHECK_G;
      CheckBox optionCheckG = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckG == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_H;
      SwitchCompat optionSwitchH = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchH == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_I;
      SwitchCompat optionSwitchI = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchI == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_J;
      SwitchCompat optionSwitchJ = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchJ == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_K;
      SwitchCompat optionSwitchK = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchK == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_L;
      SwitchCompat optionSwitchL = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchL == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_M;
      SwitchCompat optionSwitchM = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchM == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_N;
      SwitchCompat optionSwitchN = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchN == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_O;
      SwitchCompat optionSwitchO = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchO == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_P;
      SwitchCompat optionSwitchP = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchP == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_Q;
      SwitchCompat optionSwitchQ = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchQ == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_R;
      SwitchCompat optionSwitchR = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchR == null) {
        break missingId;
      }

      // Uses SETTINGS_BACK_ICON, a different constant from the BACK_ICON that SearchBinding looks
      // up.
      id = ViewIds.SETTINGS_BACK_ICON;
      View backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      // The nested binding is built immediately, so a failure inside it ends bind before the
      // remaining 11 views are looked up.
      BackIconBinding binding_backIcon = BackIconBinding.bind(backIcon);

      id = ViewIds.OPTION_CHECK_T;
      CheckBox optionCheckT = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckT == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_U;
      SwitchCompat optionSwitchU = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchU == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_V;
      SwitchCompat optionSwitchV = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchV == null) {
        break missingId;
      }

      id = ViewIds.VOLUME_SEEK_BAR;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = ViewIds.OPTION_BUTTON_X;
      Button optionButtonX = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonX == null) {
        break missingId;
      }

      id = ViewIds.OPTION_BUTTON_Y;
      Button optionButtonY = ViewBindings.findChildViewById(rootView, id);
      if (optionButtonY == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_Z;
      SwitchCompat optionSwitchZ = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchZ == null) {
        break missingId;
      }

      id = ViewIds.OPTION_CHECK_A;
      CheckBox optionCheckA = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckA == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_B2;
      SwitchCompat optionSwitchB2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchB2 == null) {
        break missingId;
      }

      id = ViewIds.OPTION_TEXT_C;
      TextView optionTextC = ViewBindings.findChildViewById(rootView, id);
      if (optionTextC == null) {
        break missingId;
      }

      id = ViewIds.OPTION_SWITCH_D;
      SwitchCompat optionSwitchD = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitchD == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. The root is cast to LinearLayout
      // only after all lookups succeed; any other root type throws ClassCastException.
      return new SettingsBinding((LinearLayout) rootView, optionSwitchB, optionButtonC,
          optionButtonD, optionButtonE, optionTextF, optionCheckG, optionSwitchH, optionSwitchI,
          optionSwitchJ, optionSwitchK, optionSwitchL, optionSwitchM, optionSwitchN, optionSwitchO,
          optionSwitchP, optionSwitchQ, optionSwitchR, binding_backIcon, optionCheckT, optionSwitchU,
          optionSwitchV, volumeSeekBar, optionButtonX, optionButtonY, optionSwitchZ, optionCheckA,
          optionSwitchB2, optionTextC, optionSwitchD);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, so the
    // NullPointerException below is built only for ids present in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
