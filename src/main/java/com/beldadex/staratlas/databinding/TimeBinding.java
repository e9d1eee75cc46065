/*
 * Exposes the LayoutIds.TIME views as typed fields under a ConstraintLayout root. inflate inflates
 * the layout and passes the root to bind, which can also take a root inflated elsewhere. bind
 * looks up all 22 children by ViewIds constant, in the same order as the fields, and reaches the
 * constructor only when every lookup has succeeded. The first missing child stops the sequence and
 * becomes a NullPointerException naming its resource, so an instance returned by bind holds no
 * null view.
 */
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

import app.engine.LayoutIds;
import app.engine.ViewIds;

/**
 * Binding for the LayoutIds.TIME layout: 14 ImageButtons, one SeekBar and 7 TextViews under the
 * root. Field order, constructor order and bind's argument order must agree.
 */
public final class TimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ImageButtons come in down/up pairs for day, hour, minute, month, second and year.
   * playPause and reset are placed among the pairs, not after them. Each button is a separate
   * field, and nothing here links a button to its TextView.
   */
  @NonNull
  public final ImageButton dayDown;

  @NonNull
  public final ImageButton dayUp;

  @NonNull
  public final ImageButton hourDown;

  @NonNull
  public final ImageButton hourUp;

  @NonNull
  public final ImageButton minuteDown;

  @NonNull
  public final ImageButton minuteUp;

  @NonNull
  public final ImageButton monthDown;

  @NonNull
  public final ImageButton monthUp;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final ImageButton secondDown;

  @NonNull
  public final ImageButton secondUp;

  @NonNull
  public final ImageButton reset;

  @NonNull
  public final ImageButton yearDown;

  @NonNull
  public final ImageButton yearUp;

  /**
   * progressSeekBar is the only child that is neither a button nor a text view. bind sets no range
   * or progress on it.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  /**
   * Seven TextViews follow: one for each time unit from day to year, plus speedText. speedText
   * sits between monthText and secondText in every ordering used here.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView yearText;

  /**
   * Assigns by position with no checks. Fourteen parameters are ImageButtons and seven are
   * TextViews, so a swapped pair such as hourUp and hourDown compiles and wires each field to the
   * other's button. Only bind guarantees non-null values.
   */
  public TimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton dayDown,
      @NonNull ImageButton dayUp, @NonNull ImageButton hourDown,
      @NonNull ImageButton hourUp, @NonNull ImageButton minuteDown,
      @NonNull ImageButton minuteUp, @NonNull ImageButton monthDown,
      @NonNull ImageButton monthUp, @NonNull ImageButton playPause,
      @NonNull ImageButton secondDown, @NonNull ImageButton secondUp,
      @NonNull ImageButton reset, @NonNull ImageButton yearDown,
      @NonNull ImageButton yearUp, @NonNull SeekBar progressSeekBar,
      @NonNull TextView dayText, @NonNull TextView hourText, @NonNull TextView minuteText,
      @NonNull TextView monthText, @NonNull TextView speedText, @NonNull TextView secondText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.dayDown = dayDown;
    this.dayUp = dayUp;
    this.hourDown = hourDown;
    this.hourUp = hourUp;
    this.minuteDown = minuteDown;
    this.minuteUp = minuteUp;
    this.monthDown = monthDown;
    this.monthUp = monthUp;
    this.playPause = playPause;
    this.secondDown = secondDown;
    this.secondUp = secondUp;
    this.reset = reset;
    this.yearDown = yearDown;
    this.yearUp = yearUp;
    this.progressSeekBar = progressSeekBar;
    this.dayText = dayText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.monthText = monthText;
    this.speedText = speedText;
    this.secondText = secondText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters during inflation. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.TIME, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: buttons first, then the SeekBar, then the TextViews. Only the
      // earliest missing view is reported, even when several are absent.
      id = ViewIds.DAY_DOWN;
      ImageButton dayDown = ViewBindings.findChildViewById(rootView, id);
      if (dayDown == null) {
        break missingId;
      }

      id = ViewIds.DAY_UP;
      ImageButton dayUp = ViewBindings.findChildViewById(rootView, id);
      if (dayUp == null) {
        break missingId;
      }

      id = ViewIds.HOUR_DOWN;
      ImageButton hourDown = ViewBindings.findChildViewById(rootView, id);
      if (hourDown == null) {
        break missingId;
      }

      id = ViewIds.HOUR_UP;
      ImageButton hourUp = ViewBindings.findChildViewById(rootView, id);
      if (hourUp == null) {
        break missingId;
      }

      id = ViewIds.MINUTE_DOWN;
      ImageButton minuteDown = ViewBindings.findChildViewById(rootView, id);
      if (minuteDown == null) {
        break missingId;
      }

      id = ViewIds.MINUTE_UP;
      ImageButton minuteUp = ViewBindings.findChildViewById(rootView, id);
      if (minuteUp == null) {
        break missingId;
      }

      id = ViewIds.MONTH_DOWN;
      ImageButton monthDown = ViewBindings.findChildViewById(rootView, id);
      if (monthDown == null) {
        break missingId;
      }

      id = ViewIds.MONTH_UP;
      ImageButton monthUp = ViewBindings.findChildViewById(rootView, id);
      if (monthUp == null) {
        break missingId;
      }

      id = ViewIds.PLAY_PAUSE;
      ImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = ViewIds.SECOND_DOWN;
      ImageButton secondDown = ViewBindings.findChildViewById(rootView, id);
      if (secondDown == null) {
        break missingId;
      }

      id = ViewIds.SECOND_UP;
      ImageButton secondUp = ViewBindings.findChildViewById(rootView, id);
      if (secondUp == null) {
        break missingId;
      }

      id = ViewIds.RESET;
      ImageButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = ViewIds.YEAR_DOWN;
      ImageButton yearDown = ViewBindings.findChildViewById(rootView, id);
      if (yearDown == null) {
        break missingId;
      }

      id = ViewIds.YEAR_UP;
      ImageButton yearUp = ViewBindings.findChildViewById(rootView, id);
      if (yearUp == null) {
        break missingId;
      }

      id = ViewIds.PROGRESS_SEEK_BAR;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = ViewIds.DAY_TEXT;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = ViewIds.HOUR_TEXT;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      // Example: if MINUTE_TEXT is absent, the fourteen buttons, the SeekBar, dayText and hourText
      // resolve first, and id holds ViewIds.MINUTE_TEXT at the break. monthText, speedText,
      // secondText and yearText are never looked up.
      id = ViewIds.MINUTE_TEXT;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = ViewIds.MONTH_TEXT;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = ViewIds.SPEED_TEXT;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = ViewIds.SECOND_TEXT;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.YEAR_TEXT;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Arguments follow constructor order. The cast requires the root given to bind to be a
      // ConstraintLayout and raises ClassCastException otherwise, only after all 22 lookups
      // succeed.
      return new TimeBinding((ConstraintLayout) rootView, dayDown, dayUp, hourDown,
          hourUp, minuteDown, minuteUp, monthDown, monthUp, playPause, secondDown,
          secondUp, reset, yearDown, yearUp, progressSeekBar, dayText, hourText,
          minuteText, monthText, speedText, secondText, yearText);
    }
    // Converts the id left by the break into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
