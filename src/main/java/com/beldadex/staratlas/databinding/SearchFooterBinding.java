/*
 * Returns as the binding root whatever FrameLayout the public, mutable footerLayout field holds at
 * each getRoot call.
 */
package com.beldadex.staratlas.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchFooterBinding implements ViewBinding {
  public FrameLayout footerLayout;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return footerLayout;
  }
}
