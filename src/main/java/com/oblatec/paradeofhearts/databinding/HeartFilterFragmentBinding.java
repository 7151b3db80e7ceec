/*
 * Gives typed, non-null access to the heart_filter_fragment layout: apply, clear, close and
 * parking controls, a spinner, a recycler list, a region text and a background view. inflate feeds
 * bind, which checks eight ids in alphabetical order. bind builds the object only if all eight are
 * present; otherwise it throws with the first missing id's name.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class HeartFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final View backgroundView;

  /**
   * clear_btn and parking_btn are bound as TextView, so any TextView subclass, Button included,
   * satisfies the lookup.
   */
  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Spinner heartSpinner;

  @NonNull
  public final TextView parkingBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView regionFilterText;

  /**
   * Private; bind calls it only after all eight children were found, passing them in the declared
   * field order.
   */
  private HeartFilterFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button applyBtn,
      @NonNull View backgroundView, @NonNull TextView clearBtn, @NonNull ImageButton closeBtn,
      @NonNull Spinner heartSpinner, @NonNull TextView parkingBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView regionFilterText) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.backgroundView = backgroundView;
    this.clearBtn = clearBtn;
    this.closeBtn = closeBtn;
    this.heartSpinner = heartSpinner;
    this.parkingBtn = parkingBtn;
    this.recyclerView = recyclerView;
    this.regionFilterText = regionFilterText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attaching nothing, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while inflate still
    // returns this layout's root for bind. A true attachToParent then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.heart_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartFilterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.apply_btn;
      // apply_btn must be a Button or a subclass; another view class under this id fails the
      // assignment cast with ClassCastException.
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.background_view;
      // Typed as View, so background_view only has to exist.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.heart_spinner;
      Spinner heartSpinner = ViewBindings.findChildViewById(rootView, id);
      if (heartSpinner == null) {
        break missingId;
      }

      id = R.id.parking_btn;
      TextView parkingBtn = ViewBindings.findChildViewById(rootView, id);
      if (parkingBtn == null) {
        break missingId;
      }

      // recyclerView sorts between parking_btn and region_filter_text, so when both of those are
      // missing, parking_btn is the one reported.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.region_filter_text;
      TextView regionFilterText = ViewBindings.findChildViewById(rootView, id);
      if (regionFilterText == null) {
        break missingId;
      }

      // The root cast is the last check: a layout whose root is not a RelativeLayout throws
      // ClassCastException even though all children are present.
      return new HeartFilterFragmentBinding((RelativeLayout) rootView, applyBtn, backgroundView,
          clearBtn, closeBtn, heartSpinner, parkingBtn, recyclerView, regionFilterText);
    }
    // Reached only by a break. getResourceName on the stored id gives a name like
    // package:id/heart_spinner when that spinner is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
