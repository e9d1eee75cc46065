/*
 * Binds the time zone dialog's layout to typed fields. inflate builds the view tree from
 * LayoutIds.timezonesDialog and hands it to bind. bind looks up the picker and both texts by their
 * ViewIds and fails on the first one that is absent. The binding only keeps the four references it
 * is given.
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

/**
 * Typed references for the time zone dialog: one NumberPicker and two TextViews, all required.
 */
public final class TimezonesDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  public TimezonesDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NumberPicker firstPicker, @NonNull TextView secondText,
      @NonNull TextView firstText) {
    this.root = rootView;
    this.firstPicker = firstPicker;
    this.secondText = secondText;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static TimezonesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezonesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so a given parent still supplies its layout
    // params; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(LayoutIds.timezonesDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezonesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; the
    // success path returns from inside the block and never reaches the throw.
    missingId: {
      id = ViewIds.timezonesFirstPicker;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = ViewIds.timezonesSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.timezonesFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new TimezonesDialogBinding((LinearLayoutCompat) rootView, firstPicker, secondText,
          firstText);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
