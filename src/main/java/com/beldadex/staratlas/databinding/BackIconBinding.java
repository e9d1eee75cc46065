/*
 * Wraps a back-icon container that must be a FrameLayout, so that screen bindings can expose it as
 * a typed field. It has no inflate method, so it is built only through bind from a view that was
 * found elsewhere.
 */
package com.beldadex.staratlas.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BackIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public BackIconBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BackIconBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, and a view that is not a FrameLayout fails
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BackIconBinding((FrameLayout) rootView);
  }
}
