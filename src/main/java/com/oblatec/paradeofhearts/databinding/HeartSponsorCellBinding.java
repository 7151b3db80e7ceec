/*
 * Wraps the heart_sponsor_cell layout so callers reach its one image view as a typed field instead
 * of finding it by id. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the child view, casts the root to LinearLayout and builds the instance, and it also works
 * on a view inflated elsewhere.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class HeartSponsorCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sponsorBtn;

  /**
   * Private, so every instance comes from bind, which has already checked that sponsorBtn is
   * non-null.
   */
  private HeartSponsorCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sponsorBtn) {
    this.rootView = rootView;
    this.sponsorBtn = sponsorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartSponsorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartSponsorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root takes its layout params
    // from parent; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.heart_sponsor_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartSponsorCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sponsor_btn;
      ImageView sponsorBtn = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HeartSponsorCellBinding((LinearLayout) rootView, sponsorBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
