/*
 * Wraps a top_nav_hearts view tree so screens reach its two buttons and banner as fields. inflate
 * passes the root to bind, which looks up btn_filter, btn_menu and confetti_banner in that order.
 * All three must exist below a LinearLayout root. Otherwise bind throws NullPointerException
 * naming the first missing id, or the cast fails for a root of another type.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

/**
 * Holds the map/list toggle, filter button and confetti banner of the top_nav_hearts bar.
 */
public final class TopNavHeartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageView confettiBanner;

  private TopNavHeartsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull ImageButton btnMenu, @NonNull ImageView confettiBanner) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnMenu = btnMenu;
    this.confettiBanner = confettiBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavHeartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavHeartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens by hand and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.top_nav_hearts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavHeartsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // Reached only when btn_filter exists. If btn_filter is missing, this lookup and the banner
      // lookup are skipped.
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.confetti_banner;
      ImageView confettiBanner = ViewBindings.findChildViewById(rootView, id);
      if (confettiBanner == null) {
        break missingId;
      }

      return new TopNavHeartsBinding((LinearLayout) rootView, btnFilter, btnMenu, confettiBanner);
    }
    // The name reads package:type/entry, for example com.oblatec.paradeofhearts:id/btn_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
