/*
 * Binds the main screen's layout to typed fields so callers can reach its buttons, text inputs,
 * status and log views, and two container boxes without repeated id lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or call bind
 * directly on a view tree they already have. bind checks each required child in a fixed order and
 * builds the object only when all are present. Otherwise it fails with an exception that names the
 * first missing view, so a half-filled binding is never returned.
 */
package com.weltafen.agmm.agent.databinding;

import a.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltafen.agmm.agent.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind gets it by casting the view it was given to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button batteryBtn;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText hubUrl;

  @NonNull
  public final TextView log;

  @NonNull
  public final LinearLayout pairBox;

  @NonNull
  public final Button pairBtn;

  @NonNull
  public final Button permsBtn;

  @NonNull
  public final LinearLayout runBox;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView status;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final Button unpairBtn;

  /**
   * Private, so bind is the only place instances are made, and it passes only views it has already
   * checked for null.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button batteryBtn,
      @NonNull EditText code, @NonNull EditText hubUrl, @NonNull TextView log,
      @NonNull LinearLayout pairBox, @NonNull Button pairBtn, @NonNull Button permsBtn,
      @NonNull LinearLayout runBox, @NonNull Button scanBtn, @NonNull Button startBtn,
      @NonNull TextView status, @NonNull Button stopBtn, @NonNull Button unpairBtn) {
    this.rootView = rootView;
    this.batteryBtn = batteryBtn;
    this.code = code;
    this.hubUrl = hubUrl;
    this.log = log;
    this.pairBox = pairBox;
    this.pairBtn = pairBtn;
    this.permsBtn = permsBtn;
    this.runBox = runBox;
    this.scanBtn = scanBtn;
    this.startBtn = startBtn;
    this.status = status;
    this.stopBtn = stopBtn;
    this.unpairBtn = unpairBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand, so the same root reaches
    // bind either way; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failing view's id. For
    // example, if pairBtn is absent, id stays R.id.pairBtn, the lookups for the views after it are
    // skipped, and the message names pairBtn.
    missingId: {
      id = R.id.batteryBtn;
      Button batteryBtn = ViewFinder.findChildViewById(rootView, id);
      if (batteryBtn == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewFinder.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.hubUrl;
      EditText hubUrl = ViewFinder.findChildViewById(rootView, id);
      if (hubUrl == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewFinder.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.pairBox;
      LinearLayout pairBox = ViewFinder.findChildViewById(rootView, id);
      if (pairBox == null) {
        break missingId;
      }

      id = R.id.pairBtn;
      Button pairBtn = ViewFinder.findChildViewById(rootView, id);
      if (pairBtn == null) {
        break missingId;
      }

      id = R.id.permsBtn;
      Button permsBtn = ViewFinder.findChildViewById(rootView, id);
      if (permsBtn == null) {
        break missingId;
      }

      id = R.id.runBox;
      LinearLayout runBox = ViewFinder.findChildViewById(rootView, id);
      if (runBox == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = ViewFinder.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = ViewFinder.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewFinder.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      Button stopBtn = ViewFinder.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.unpairBtn;
      Button unpairBtn = ViewFinder.findChildViewById(rootView, id);
      if (unpairBtn == null) {
        break missingId;
      }

      // The cast runs only after all thirteen children are found; a root that is not a ScrollView
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((ScrollView) rootView, batteryBtn, code, hubUrl, log, pairBox,
          pairBtn, permsBtn, runBox, scanBtn, startBtn, status, stopBtn, unpairBtn);
    }
    // Turns the numeric id into its full resource name in Android's package:type/entry form, so
    // the error names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
