/*
 * Exposes the LayoutIds.SEARCH views as typed fields: a LinearLayout root, a RecyclerView, an
 * EditText, and a child wrapped in its own BackIconBinding. inflate passes the inflated root to
 * bind. bind looks the three children up in a fixed order and throws a NullPointerException naming
 * the first id it cannot find.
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

/**
 * Binding for the LayoutIds.SEARCH layout. backIcon is held as a nested binding rather than as a
 * plain view.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BackIconBinding backIcon;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final EditText starNameInput;

  /**
   * The EditText passed as searchInput is stored in starNameInput.
   */
  public SearchBinding(@NonNull LinearLayout rootView, @NonNull BackIconBinding backIcon,
      @NonNull RecyclerView resultsList, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.resultsList = resultsList;
    this.starNameInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters here. Attaching happens through addView,
    // which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.SEARCH, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.CLOSE_SEARCH;
      View backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      // The nested binding is built as soon as the CLOSE_SEARCH view is found, before the
      // remaining lookups run. Anything BackIconBinding.bind throws therefore propagates ahead of
      // any check for a missing results list or input, and bypasses the missing-id message.
      BackIconBinding binding_backIcon = BackIconBinding.bind(backIcon);

      id = ViewIds.RESULTS_LIST;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ViewIds.SEARCH_INPUT;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, binding_backIcon, resultsList, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
