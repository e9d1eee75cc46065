/*
 * Binds the init dialog's views into final fields on a ConstraintLayout root: four text views, a
 * content LinearLayout and a nested divider binding. The inflate overloads create
 * LayoutIds.initDialog and pass it to bind. bind checks six children in a fixed order, wraps the
 * divider view in a DividerBinding, and constructs the binding. A missing child raises a
 * NullPointerException naming its resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class InitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DividerBinding dividerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView thirdText;

  /**
   * bottomText, found under initBottomText, is stored as firstText. topText, secondText,
   * contentLayout, thirdText and dividerView keep their names.
   */
  public InitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topText,
      @NonNull TextView secondText, @NonNull LinearLayout contentLayout,
      @NonNull TextView thirdText, @NonNull DividerBinding dividerView,
      @NonNull TextView bottomText) {
    this.root = rootView;
    this.topText = topText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.thirdText = thirdText;
    this.dividerView = dividerView;
    this.firstText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters only, then attaches through addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static InitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.initDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Because id is reassigned before each of the six lookups, the exception after a break reports
    // the first absent view in this order.
    missingId: {
      id = ViewIds.initTopText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = ViewIds.initSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.initContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.initThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.initDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The divider is wrapped right after its null check, so DividerBinding.bind gets a non-null
      // view, which must be a FrameLayout.
      DividerBinding dividerBinding = DividerBinding.bind(dividerView);

      id = ViewIds.initBottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new InitDialogBinding((ConstraintLayout) rootView, topText, secondText, contentLayout,
          thirdText, dividerBinding, bottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
