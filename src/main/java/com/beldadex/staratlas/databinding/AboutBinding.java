/*
 * Binds the about screen's views into typed final fields so callers reach them without lookups.
 * Either inflate overload builds the layout from LayoutIds.about and passes it to bind. bind finds
 * each required child by its ViewIds entry and wraps the back-icon container in a BackIconBinding.
 * If a child is missing, it throws a NullPointerException naming that child's resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BackIconBinding backIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView footerText;

  /**
   * Parameters land in differently named fields: fourthText, found under aboutFourthText, becomes
   * firstText, and fifthText becomes footerText.
   */
  public AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView fourthText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull BackIconBinding backIcon,
      @NonNull TextView fifthText) {
    this.root = rootView;
    this.firstText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.backIcon = backIcon;
    this.footerText = fifthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the view the parent's layout parameters, and
   * addView then attaches it at most once. Passing attachToParent true with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. The
    // lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = ViewIds.aboutFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.aboutSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.aboutThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.aboutBackIcon;
      View backIconView = ViewBindings.findChildViewById(rootView, id);
      if (backIconView == null) {
        break missingId;
      }
      BackIconBinding backIcon = BackIconBinding.bind(backIconView);

      id = ViewIds.aboutFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new AboutBinding((LinearLayout) rootView, fourthText, secondText, thirdText, backIcon,
          fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
