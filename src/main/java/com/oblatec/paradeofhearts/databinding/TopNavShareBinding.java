/*
 * Wraps a top_nav_share view tree so screens reach its two buttons and title as fields. inflate
 * passes the root to bind, which looks up btn_filter, btn_menu and text_title in that order. All
 * three must exist below a RelativeLayout root. Otherwise bind throws NullPointerException naming
 * the first missing id, or the cast fails for a root of another type.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

/**
 * Holds the back button, title and camera button of the top_nav_share bar. The camera button starts
 * hidden.
 */
public final class TopNavShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final TextView textTitle;

  private TopNavShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull ImageButton btnMenu, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnMenu = btnMenu;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The view is added by hand when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.top_nav_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // Runs only once btn_filter was found. A missing btn_filter stops the checks before this
      // one.
      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new TopNavShareBinding((RelativeLayout) rootView, btnFilter, btnMenu, textTitle);
    }
    // The name reads package:type/entry, for example com.oblatec.paradeofhearts:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
