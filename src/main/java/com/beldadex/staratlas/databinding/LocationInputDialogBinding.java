/*
 * Binds the location input dialog's views, two text views and six NumberPickers, into final fields
 * on a LinearLayoutCompat root. The inflate overloads create LayoutIds.locationInputDialog and
 * delegate to bind. bind resolves all eight children in a fixed order and passes them positionally
 * to the constructor. The constructor maps each picker onto a latitude or longitude field. A
 * missing child stops binding with a NullPointerException naming its resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class LocationInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final NumberPicker numberLatitudeType;

  @NonNull
  public final NumberPicker numberLatitudeDegree;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final NumberPicker numberLatitudeMinute;

  @NonNull
  public final NumberPicker numberLongitudeMinute;

  @NonNull
  public final NumberPicker numberLongitudeDegree;

  @NonNull
  public final NumberPicker numberLongitudeType;

  @NonNull
  public final TextView secondText;

  /**
   * Positions decide the mapping. fourthText goes to firstText and secondText keeps its name. The
   * first, second and third pickers go to numberLatitudeType, numberLatitudeDegree and
   * numberLatitudeMinute. The fourth, fifth and sixth go to numberLongitudeType,
   * numberLongitudeDegree and numberLongitudeMinute. Reordering these arguments in bind would
   * silently swap the fields.
   */
  public LocationInputDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView secondText, @NonNull TextView fourthText,
      @NonNull NumberPicker firstPicker, @NonNull NumberPicker secondPicker,
      @NonNull NumberPicker thirdPicker, @NonNull NumberPicker fourthPicker,
      @NonNull NumberPicker fifthPicker, @NonNull NumberPicker sixthPicker) {
    this.root = rootView;
    this.secondText = secondText;
    this.firstText = fourthText;
    this.numberLatitudeType = firstPicker;
    this.numberLatitudeDegree = secondPicker;
    this.numberLatitudeMinute = thirdPicker;
    this.numberLongitudeType = fourthPicker;
    this.numberLongitudeDegree = fifthPicker;
    this.numberLongitudeMinute = sixthPicker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LocationInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the view its layout parameters during inflation, and addView attaches it
   * separately when asked, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LocationInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.locationInputDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Eight lookups run in this order, each preceded by setting id. If, for example, the first
    // three pickers exist but locationInputFourthPicker does not, the exception names
    // locationInputFourthPicker.
    missingId: {
      id = ViewIds.locationInputSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.locationInputFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.locationInputFirstPicker;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = ViewIds.locationInputSecondPicker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = ViewIds.locationInputThirdPicker;
      NumberPicker thirdPicker = ViewBindings.findChildViewById(rootView, id);
      if (thirdPicker == null) {
        break missingId;
      }

      id = ViewIds.locationInputFourthPicker;
      NumberPicker fourthPicker = ViewBindings.findChildViewById(rootView, id);
      if (fourthPicker == null) {
        break missingId;
      }

      id = ViewIds.locationInputFifthPicker;
      NumberPicker fifthPicker = ViewBindings.findChildViewById(rootView, id);
      if (fifthPicker == null) {
        break missingId;
      }

      id = ViewIds.locationInputSixthPicker;
      NumberPicker sixthPicker = ViewBindings.findChildViewById(rootView, id);
      if (sixthPicker == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. Argument order here must match the
      // constructor's picker-to-field mapping.
      return new LocationInputDialogBinding((LinearLayoutCompat) rootView, secondText, fourthText,
          firstPicker, secondPicker, thirdPicker, fourthPicker, fifthPicker, sixthPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
