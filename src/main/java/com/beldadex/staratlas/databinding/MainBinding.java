/*
 * Gives typed access to the LayoutIds.MAIN views: a ConstraintLayout root, two Buttons and four
 * ImageButtons. inflate inflates the layout and passes its root to bind, which can also take a
 * root inflated elsewhere. bind looks up the six children by ViewIds constant in field order and
 * calls the constructor only when all six are found. Otherwise it throws a NullPointerException
 * naming the first missing id, so an instance returned by bind has no null field.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

/**
 * Binding for the LayoutIds.MAIN layout. Every field is assigned once, in the constructor, and never
 * reassigned.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton firstIconButton;

  @NonNull
  public final ImageButton secondIconButton;

  @NonNull
  public final ImageButton thirdIconButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageButton fourthIconButton;

  /**
   * Stores the views by position with no checks. Two arguments are Buttons and four are
   * ImageButtons, so swapping two of the same type still compiles but binds each field to the
   * wrong widget.
   */
  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageButton firstIconButton, @NonNull ImageButton secondIconButton,
      @NonNull ImageButton thirdIconButton, @NonNull Button secondaryButton,
      @NonNull ImageButton fourthIconButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.thirdIconButton = thirdIconButton;
    this.secondaryButton = secondaryButton;
    this.fourthIconButton = fourthIconButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is fixed at false here, so parent only supplies layout parameters. Attaching
    // is done by the explicit addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.MAIN, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.ACTION_BUTTON;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.FIRST_ICON_BUTTON;
      ImageButton firstIconButton = ViewBindings.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = ViewIds.SECOND_ICON_BUTTON;
      ImageButton secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = ViewIds.THIRD_ICON_BUTTON;
      ImageButton thirdIconButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconButton == null) {
        break missingId;
      }

      // Example: if SECONDARY_BUTTON is absent, the four lookups above succeed and id holds
      // ViewIds.SECONDARY_BUTTON at the break. FOURTH_ICON_BUTTON is never looked up.
      id = ViewIds.SECONDARY_BUTTON;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.FOURTH_ICON_BUTTON;
      ImageButton fourthIconButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthIconButton == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a ConstraintLayout. Any other type fails here
      // with a ClassCastException, and only after all six lookups have succeeded.
      return new MainBinding((ConstraintLayout) rootView, actionButton, firstIconButton,
          secondIconButton, thirdIconButton, secondaryButton, fourthIconButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
