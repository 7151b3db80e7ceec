/*
 * Holds the sponsor_cell layout, a FrameLayout root with one TextView found under title_view.
 * inflate builds the tree and bind returns the holder, or throws a NullPointerException carrying
 * the id's resource name if the view is absent.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class SponsorCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  private SponsorCellBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; a requested attachment goes through
    // addView, so parent must be non-null then.
    View root = inflater.inflate(R.layout.sponsor_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorCellBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        missingId = rootView.getResources().getResourceName(R.id.title_view);
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new SponsorCellBinding((FrameLayout) rootView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
