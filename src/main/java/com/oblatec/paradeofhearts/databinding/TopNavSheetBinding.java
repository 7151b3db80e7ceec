/*
 * Wraps a top_nav_sheet view tree and exposes the btn_filter button and the title as fields.
 * inflate passes the root to bind, which looks up btn_filter and then text_title below a
 * RelativeLayout root. SponsorFragmentBinding calls bind on its included top_nav view, so these
 * checks also run whenever that screen is bound. A missing view throws NullPointerException naming
 * it, and a root of another type fails the cast.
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
 * Holds the title and close button of the top_nav_sheet bar. Its btn_menu is reached by
 * findViewById only.
 */
public final class TopNavSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final TextView textTitle;

  private TopNavSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.top_nav_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new TopNavSheetBinding((RelativeLayout) rootView, btnFilter, textTitle);
    }
    // The name reads package:type/entry, for example com.oblatec.paradeofhearts:id/btn_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
