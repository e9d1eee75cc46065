/*
 * Binds the detail screen's views into final fields: an action button, an icon, a RecyclerView and
 * four text views. The inflate overloads build LayoutIds.detail and pass the view to bind. bind
 * resolves seven children by their ViewIds entries in a fixed order and constructs the binding
 * from them. If any is missing, it throws a NullPointerException naming the first one not found.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView textDetailStarName;

  @NonNull
  public final TextView firstText;

  /**
   * Several views are stored under other names: thirdText becomes secondText, topText becomes
   * textDetailStarName and fifthText becomes firstText. actionButton, fourthText, recyclerView and
   * iconView keep their names.
   */
  public DetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionButton,
      @NonNull TextView fourthText, @NonNull TextView thirdText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView iconView, @NonNull TextView topText,
      @NonNull TextView fifthText) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.fourthText = fourthText;
    this.secondText = thirdText;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.textDetailStarName = topText;
    this.firstText = fifthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout parameters. addView attaches the view afterwards when
   * asked, which fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The seven lookups run in this order, and id is updated before each one. If, for example,
    // actionButton and fourthText are found but detailThirdText is not, the exception names
    // detailThirdText.
    missingId: {
      id = ViewIds.detailActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.detailFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.detailThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.detailRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.detailIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.detailTopText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = ViewIds.detailFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DetailBinding((LinearLayout) rootView, actionButton, fourthText, thirdText,
          recyclerView, iconView, topText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
