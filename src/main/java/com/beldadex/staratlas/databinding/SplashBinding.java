/*
 * Binds the LayoutIds.SPLASH layout to a RelativeLayout root and the single FrameLayout found
 * under ViewIds.SPLASH_LAYOUT. inflate passes the inflated root to bind, which throws a
 * NullPointerException naming that id when the child is absent.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

/**
 * Binding for the LayoutIds.SPLASH layout, holding the root and one child.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashAdContainer;

  /**
   * The FrameLayout arrives as splashLayout and is stored in splashAdContainer.
   */
  public SplashBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout splashLayout) {
    this.rootView = rootView;
    this.splashAdContainer = splashLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.SPLASH, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; the lookup and its failure message
    // sit inline.
    int id = ViewIds.SPLASH_LAYOUT;
    FrameLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
    if (splashLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
    return new SplashBinding((RelativeLayout) rootView, splashLayout);
  }
}
