/*
 * Binds the compass calibration dialog's three text views and one image view into final fields on
 * a ConstraintLayout root. The inflate overloads create LayoutIds.compassCalibrateDialog and
 * delegate to bind. bind looks up the children in a fixed order and constructs the binding only
 * when every one is present. Otherwise it throws a NullPointerException with the resource name of
 * the first missing child.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class CompassCalibrateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters follow bind's lookup order rather than the order in which the fields are declared.
   */
  public CompassCalibrateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fourthText, @NonNull TextView secondText, @NonNull ImageView iconView,
      @NonNull TextView thirdText) {
    this.root = rootView;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.iconView = iconView;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompassCalibrateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached through addView only when attachToParent is true. Inflating with the
   * parent still applies that parent's layout parameters.
   */
  @NonNull
  public static CompassCalibrateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.compassCalibrateDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassCalibrateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // After a break, id holds the ID whose lookup returned null, because it is set before each
    // lookup.
    missingId: {
      id = ViewIds.compassCalibrateFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.compassCalibrateSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.compassCalibrateIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.compassCalibrateThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CompassCalibrateDialogBinding((ConstraintLayout) rootView, fourthText, secondText,
          iconView, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
