/*
 * Binds the filter_cell layout: a FrameLayout root with an ImageView, selected_checkbox, and a
 * TextView, title_view. bind checks both ids in that order, then either wraps them with the root
 * or throws a NullPointerException naming the first id not found.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class FilterCellBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Both fields are final and set once from views that bind has already null-checked, which is
   * what the NonNull annotations rest on.
   */
  @NonNull
  public final ImageView selectedCheckbox;

  @NonNull
  public final TextView titleView;

  private FilterCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView selectedCheckbox,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.selectedCheckbox = selectedCheckbox;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // If both ids are missing, id still holds R.id.selected_checkbox when the block breaks, so
      // only selected_checkbox appears in the message.
      id = R.id.selected_checkbox;
      ImageView selectedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckbox == null) {
        break missingId;
      }

      // title_view is the same id that the FAQ cell looks up. Each binding searches only under the
      // root it is given, so the two layouts do not clash.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FilterCellBinding((FrameLayout) rootView, selectedCheckbox, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
