/*
 * Binds the city selection screen's views, a RecyclerView, a search EditText and a nested
 * back-icon binding, into final fields. The inflate overloads create LayoutIds.citySelect and pass
 * the result to bind. bind checks each child in order and wraps the back-icon view. If a child is
 * absent, it throws a NullPointerException naming its resource.
 */
package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.LayoutIds;
import app.engine.ViewIds;

public final class CitySelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BackIconBinding backIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText cityNameInput;

  /**
   * searchInput, found under citySelectSearchInput, is stored as cityNameInput.
   */
  public CitySelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchInput, @NonNull BackIconBinding backIcon) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.cityNameInput = searchInput;
    this.backIcon = backIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, and attaching happens separately
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static CitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.citySelect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id follows the current lookup, so after a break it names the missing view, for example
    // citySelectSearchInput when only the RecyclerView was found.
    missingId: {
      id = ViewIds.citySelectRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.citySelectSearchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.citySelectBackIcon;
      View backIconView = ViewBindings.findChildViewById(rootView, id);
      if (backIconView == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so BackIconBinding.bind never receives null here,
      // though the view must still be a FrameLayout.
      BackIconBinding backIcon = BackIconBinding.bind(backIconView);

      // The cast requires the inflated root to be a LinearLayout.
      return new CitySelectBinding((LinearLayout) rootView, recyclerView, searchInput, backIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
