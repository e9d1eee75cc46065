/*
 * Binds the docs screen's views, a title text, a ScrollView and a nested back-icon binding, into
 * final fields. The inflate overloads create LayoutIds.docs and hand it to bind. bind looks up the
 * three children in order, wraps the back-icon view, and throws a NullPointerException naming the
 * first missing child.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class DocsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BackIconBinding backIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * topText, found under docsTopText, is stored as titleText.
   */
  public DocsBinding(@NonNull LinearLayout rootView, @NonNull TextView topText,
      @NonNull BackIconBinding backIcon, @NonNull ScrollView scrollView) {
    this.root = rootView;
    this.titleText = topText;
    this.backIcon = backIcon;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters during inflation, and addView attaches the view only on
   * request, which requires a non-null parent.
   */
  @NonNull
  public static DocsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before every lookup, so the exception after a break names the failing view.
    missingId: {
      id = ViewIds.docsTopText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = ViewIds.docsBackIcon;
      View backIconView = ViewBindings.findChildViewById(rootView, id);
      if (backIconView == null) {
        break missingId;
      }
      // The view is wrapped only after it is found, and BackIconBinding.bind still requires it to
      // be a FrameLayout.
      BackIconBinding backIcon = BackIconBinding.bind(backIconView);

      id = ViewIds.docsScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DocsBinding((LinearLayout) rootView, topText, backIcon, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
