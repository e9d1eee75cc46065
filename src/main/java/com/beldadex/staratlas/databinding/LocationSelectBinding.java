/*
 * Binds the location selection screen's views, three buttons and a text view, into final fields on
 * a ConstraintLayout root. The inflate overloads create LayoutIds.locationSelect and pass it to
 * bind. bind looks up the four children in a fixed order and constructs the binding when all are
 * present. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class LocationSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button topButton;

  /**
   * Each view is stored under the same name as its parameter, and the parameters follow bind's
   * lookup order rather than the order in which the fields are declared.
   */
  public LocationSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button topButton,
      @NonNull Button fourthButton, @NonNull Button thirdButton, @NonNull TextView secondText) {
    this.root = rootView;
    this.topButton = topButton;
    this.fourthButton = fourthButton;
    this.thirdButton = thirdButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout parameters. addView attaches afterwards when
   * attachToParent is true, which fails with a NullPointerException on a null parent.
   */
  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.locationSelect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id holds the ID of the current lookup, so a break reports the missing view. If, for example,
    // only topButton is found, the exception names locationSelectFourthButton.
    missingId: {
      id = ViewIds.locationSelectTopButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = ViewIds.locationSelectFourthButton;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ViewIds.locationSelectThirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.locationSelectSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new LocationSelectBinding((ConstraintLayout) rootView, topButton, fourthButton,
          thirdButton, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
