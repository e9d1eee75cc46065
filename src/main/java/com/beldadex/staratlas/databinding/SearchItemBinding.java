/*
 * Returns as the binding root whatever FrameLayout the public, mutable itemLayout field holds at
 * each getRoot call.
 */
package com.beldadex.staratlas.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchItemBinding implements ViewBinding {
  public FrameLayout itemLayout;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return itemLayout;
  }
}
