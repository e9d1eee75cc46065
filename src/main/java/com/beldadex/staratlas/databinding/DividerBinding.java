/*
 * Wraps a divider container that must be a FrameLayout, so InitDialogBinding can hold it as a
 * typed field. Instances come only from bind.
 */
package com.beldadex.staratlas.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public DividerBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a view of another type fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerBinding((FrameLayout) rootView);
  }
}
