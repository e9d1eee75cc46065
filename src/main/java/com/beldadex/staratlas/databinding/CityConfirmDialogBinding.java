/*
 * Binds the city confirmation dialog's views, a list container and three text views, into final
 * fields. The inflate overloads create LayoutIds.cityConfirmDialog and pass it to bind. bind looks
 * up each child by its ViewIds entry in a fixed order and builds the instance only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class CityConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView thirdText;

  /**
   * fourthText, found under cityConfirmFourthText, is stored as firstText; the other views keep
   * their parameter names.
   */
  public CityConfirmDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView fourthText, @NonNull TextView secondText, @NonNull LinearLayout listLayout,
      @NonNull TextView thirdText) {
    this.root = rootView;
    this.firstText = fourthText;
    this.secondText = secondText;
    this.listLayout = listLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static CityConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for its layout parameters, and addView attaches the view when
   * asked, so a non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static CityConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cityConfirmDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup first sets id, so after a break the message names the view that was missing.
    missingId: {
      id = ViewIds.cityConfirmFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.cityConfirmSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.cityConfirmListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.cityConfirmThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new CityConfirmDialogBinding((LinearLayoutCompat) rootView, fourthText, secondText,
          listLayout, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
