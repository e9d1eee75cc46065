package com.beldadex.staratlas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.engine.AnimIds;
import app.engine.ViewIds;

/**
 * Binding for the AnimIds.TIME layout: 14 ImageButtons, one SeekBar and 7 TextViews under the
 * root. Field order, constructor order and bind's argument order must agree.
 */
public final class TimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton timeButtonB;

  @NonNull
  public final ImageButton timeButtonC;

  @NonNull
  public final ImageButton timeButtonD;

  @NonNull
  public final ImageButton timeButtonE;

  @NonNull
  public final ImageButton timeButtonF;

  @NonNull
  public final ImageButton timeButtonG;

  @NonNull
  public final ImageButton timeButtonH;

  @NonNull
  public final ImageButton timeButtonI;

  @NonNull
  public final ImageButton timeButtonJ;

  @NonNull
  public final ImageButton timeButtonK;

  @NonNull
  public final ImageButton timeButtonL;

  @NonNull
  public final ImageButton timeButtonM;

  @NonNull
  public final ImageButton timeButtonN;

  @NonNull
  public final ImageButton timeButtonO;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final TextView timeTextQ;

  @NonNull
  public final TextView timeTextR;

  @NonNull
  public final TextView timeTextS;

  @NonNull
  public final TextView timeTextT;

  @NonNull
  public final TextView timeTextU;

  @NonNull
  public final TextView timeTextV;

  @NonNull
  public final TextView timeTextW;

  /**
   * Runs of parameters share a type, 14 ImageButtons then 7 TextViews. A transposed argument
   * compiles and binds the wrong widget with no error.
   */
  public TimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton timeButtonB,
      @NonNull ImageButton timeButtonC, @NonNull ImageButton timeButtonD,
      @NonNull ImageButton timeButtonE, @NonNull ImageButton timeButtonF,
      @NonNull ImageButton timeButtonG, @NonNull ImageButton timeButtonH,
      @NonNull ImageButton timeButtonI, @NonNull ImageButton timeButtonJ,
      @NonNull ImageButton timeButtonK, @NonNull ImageButton timeButtonL,
      @NonNull ImageButton timeButtonM, @NonNull ImageButton timeButtonN,
      @NonNull ImageButton timeButtonO, @NonNull SeekBar progressSeekBar,
      @NonNull TextView timeTextQ, @NonNull TextView timeTextR, @NonNull TextView timeTextS,
      @NonNull TextView timeTextT, @NonNull TextView timeTextU, @NonNull TextView timeTextV,
      @NonNull TextView timeTextW) {
    // Assigned only here. Non-null holds because bind returns only after every lookup succeeded.
    this.rootView = rootView;
    this.timeButtonB = timeButtonB;
    this.timeButtonC = timeButtonC;
    this.timeButtonD = timeButtonD;
    this.timeButtonE = timeButtonE;
    this.timeButtonF = timeButtonF;
    this.timeButtonG = timeButtonG;
    this.timeButtonH = timeButtonH;
    this.timeButtonI = timeButtonI;
    this.timeButtonJ = timeButtonJ;
    this.timeButtonK = timeButtonK;
    this.timeButtonL = timeButtonL;
    this.timeButtonM = timeButtonM;
    this.timeButtonN = timeButtonN;
    this.timeButtonO = timeButtonO;
    this.progressSeekBar = progressSeekBar;
    this.timeTextQ = timeTextQ;
    this.timeTextR = timeTextR;
    this.timeTextS = timeTextS;
    this.timeTextT = timeTextT;
    this.timeTextU = timeTextU;
    this.timeTextV = timeTextV;
    this.timeTextW = timeTextW;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so bind gets the layout root rather than parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(AnimIds.TIME, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and break at the first null, leaving id as that view's id. When
    // several views are missing, only the first in this order is reported.
    missingId: {
      id = ViewIds.TIME_BUTTON_B;
      // The view type is inferred from the local. A view with this id but of another class throws
      // ClassCastException rather than taking the missing-view path.
      ImageButton timeButtonB = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonB == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_C;
      ImageButton timeButtonC = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonC == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_D;
      ImageButton timeButtonD = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonD == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_E;
      ImageButton timeButtonE = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonE == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_F;
      ImageButton timeButtonF = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonF == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_G;
      ImageButton timeButtonG = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonG == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_H;
      ImageButton timeButtonH = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonH == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_I;
      ImageButton timeButtonI = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonI == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_J;
      ImageButton timeButtonJ = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonJ == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_K;
      ImageButton timeButtonK = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonK == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_L;
      ImageButton timeButtonL = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonL == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_M;
      ImageButton timeButtonM = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonM == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_N;
      ImageButton timeButtonN = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonN == null) {
        break missingId;
      }

      id = ViewIds.TIME_BUTTON_O;
      ImageButton timeButtonO = ViewBindings.findChildViewById(rootView, id);
      if (timeButtonO == null) {
        break missingId;
      }

      // The seek bar sits between the buttons and the texts in fields, parameters and arguments
      // alike. Keep it there in all three when reordering.
      id = ViewIds.PROGRESS_SEEK_BAR;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_Q;
      TextView timeTextQ = ViewBindings.findChildViewById(rootView, id);
      if (timeTextQ == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_R;
      TextView timeTextR = ViewBindings.findChildViewById(rootView, id);
      if (timeTextR == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_S;
      TextView timeTextS = ViewBindings.findChildViewById(rootView, id);
      if (timeTextS == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_T;
      TextView timeTextT = ViewBindings.findChildViewById(rootView, id);
      if (timeTextT == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_U;
      TextView timeTextU = ViewBindings.findChildViewById(rootView, id);
      if (timeTextU == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_V;
      TextView timeTextV = ViewBindings.findChildViewById(rootView, id);
      if (timeTextV == null) {
        break missingId;
      }

      id = ViewIds.TIME_TEXT_W;
      TextView timeTextW = ViewBindings.findChildViewById(rootView, id);
      if (timeTextW == null) {
        break missingId;
      }

      // All 22 children must be found before the root is cast. A root other than ConstraintLayout
      // throws ClassCastException.
      return new TimeBinding((ConstraintLayout) rootView, timeButtonB, timeButtonC, timeButtonD,
          timeButtonE, timeButtonF, timeButtonG, timeButtonH, timeButtonI, timeButtonJ, timeButtonK,
          timeButtonL, timeButtonM, timeButtonN, timeButtonO, progressSeekBar, timeTextQ, timeTextR,
          timeTextS, timeTextT, timeTextU, timeTextV, timeTextW);
    }
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve, so this
    // NullPointerException is built only for ids present in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
