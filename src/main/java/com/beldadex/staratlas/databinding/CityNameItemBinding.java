/*
 * Exposes a FrameLayout root that callers assign directly; getRoot returns null until it is set.
 */
package com.beldadex.staratlas.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CityNameItemBinding implements ViewBinding {
  public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
