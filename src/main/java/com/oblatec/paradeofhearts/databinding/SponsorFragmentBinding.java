/*
 * Wraps a sponsor_fragment view tree and exposes its row container and a nested binding for the
 * included bar. inflate passes the root to bind, which finds listing_view and then top_nav. bind
 * then binds top_nav through TopNavSheetBinding.bind before it builds this object. A missing view
 * raises NullPointerException naming it, and a root that is not a RelativeLayout fails the cast.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

/**
 * Holds the row container and the included top bar of sponsor_fragment, the latter wrapped as a
 * TopNavSheetBinding.
 */
public final class SponsorFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listingView;

  @NonNull
  public final TopNavSheetBinding topNav;

  private SponsorFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listingView, @NonNull TopNavSheetBinding topNav) {
    this.rootView = rootView;
    this.listingView = listingView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.sponsor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listing_view;
      LinearLayout listingView = ViewBindings.findChildViewById(rootView, id);
      if (listingView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // The included bar is checked again inside this call. If its btn_filter or text_title is
      // absent, that inner id is the one reported.
      TopNavSheetBinding binding_topNav = TopNavSheetBinding.bind(topNav);

      return new SponsorFragmentBinding((RelativeLayout) rootView, listingView, binding_topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
