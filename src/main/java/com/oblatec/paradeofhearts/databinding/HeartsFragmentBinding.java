/*
 * Binds the hearts_fragment layout, exposing each of its twelve named views as a public final
 * field over a RelativeLayout root: a map and its wrapper, a list, three filter buttons and their
 * container, an empty-state panel with its texts and button, and an included top nav. Both inflate
 * overloads inflate the layout, optionally add it to the parent, and then hand the root to bind.
 * bind looks the views up in a fixed order and stops at the first one missing. Only when all
 * twelve are found does it build the binding.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.oblatec.paradeofhearts.R;
import com.oblatec.paradeofhearts.common.ui.MapWrapperLayout;

public final class HeartsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton allFilterBtn;

  @NonNull
  public final RelativeLayout emptyAlert;

  @NonNull
  public final Button emptyAlertBtn;

  @NonNull
  public final TextView emptyAlertHeader;

  @NonNull
  public final TextView emptyAlertText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapWrapperLayout mapWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton seenFilterBtn;

  /**
   * Holds the binding of the included top_nav view rather than the view itself, so the include's
   * children are reached through that binding.
   */
  @NonNull
  public final TopNavHeartsBinding topNav;

  @NonNull
  public final LinearLayout typeBtns;

  @NonNull
  public final MaterialButton wishlistFilterBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HeartsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton allFilterBtn, @NonNull RelativeLayout emptyAlert,
      @NonNull Button emptyAlertBtn, @NonNull TextView emptyAlertHeader,
      @NonNull TextView emptyAlertText, @NonNull MapView mapView,
      @NonNull MapWrapperLayout mapWrapper, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton seenFilterBtn, @NonNull TopNavHeartsBinding topNav,
      @NonNull LinearLayout typeBtns, @NonNull MaterialButton wishlistFilterBtn) {
    this.rootView = rootView;
    this.allFilterBtn = allFilterBtn;
    this.emptyAlert = emptyAlert;
    this.emptyAlertBtn = emptyAlertBtn;
    this.emptyAlertHeader = emptyAlertHeader;
    this.emptyAlertText = emptyAlertText;
    this.mapView = mapView;
    this.mapWrapper = mapWrapper;
    this.recyclerView = recyclerView;
    this.seenFilterBtn = seenFilterBtn;
    this.topNav = topNav;
    this.typeBtns = typeBtns;
    this.wishlistFilterBtn = wishlistFilterBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false and handled by addView below; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.hearts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids. ViewBindings.findChildViewById searches the
   * root's descendants, so the root itself is never matched by one of these ids.
   */
  @NonNull
  public static HeartsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.all_filter_btn;
      MaterialButton allFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (allFilterBtn == null) {
        break missingId;
      }

      id = R.id.empty_alert;
      RelativeLayout emptyAlert = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlert == null) {
        break missingId;
      }

      id = R.id.empty_alert_btn;
      Button emptyAlertBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertBtn == null) {
        break missingId;
      }

      id = R.id.empty_alert_header;
      TextView emptyAlertHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertHeader == null) {
        break missingId;
      }

      id = R.id.empty_alert_text;
      TextView emptyAlertText = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertText == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_wrapper;
      MapWrapperLayout mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seen_filter_btn;
      MaterialButton seenFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (seenFilterBtn == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // The include is found only as a plain View, and checking its own children is left to
      // TopNavHeartsBinding.bind.
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // Runs before type_btns and wishlist_filter_btn are looked up, so a failure in the nested
      // bind surfaces ahead of any later missing id.
      TopNavHeartsBinding binding_topNav = TopNavHeartsBinding.bind(topNav);

      id = R.id.type_btns;
      LinearLayout typeBtns = ViewBindings.findChildViewById(rootView, id);
      if (typeBtns == null) {
        break missingId;
      }

      id = R.id.wishlist_filter_btn;
      MaterialButton wishlistFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (wishlistFilterBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown after all lookups have succeeded.
      return new HeartsFragmentBinding((RelativeLayout) rootView, allFilterBtn, emptyAlert,
          emptyAlertBtn, emptyAlertHeader, emptyAlertText, mapView, mapWrapper, recyclerView,
          seenFilterBtn, binding_topNav, typeBtns, wishlistFilterBtn);
    }
    // getResourceName returns package, type and entry, so a missing map view reads "Missing
    // required view with ID: com.oblatec.paradeofhearts:id/map_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
