/*
 * Binds the offer_cell layout over a LinearLayout root, exposing two image-type views and two text
 * views as fields: an ImageView, an ImageButton and the two TextViews. inflate inflates the
 * layout, attaches the root to the parent only on request, and then calls bind. bind looks up
 * business_img, business_text, directions_btn and offer_text in that order and stops at the first
 * that is missing, naming it in a NullPointerException. When all four are present, it casts the
 * root and builds the binding.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class OfferCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView businessImg;

  @NonNull
  public final TextView businessText;

  @NonNull
  public final ImageButton directionsBtn;

  @NonNull
  public final TextView offerText;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private OfferCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView businessImg,
      @NonNull TextView businessText, @NonNull ImageButton directionsBtn,
      @NonNull TextView offerText) {
    this.rootView = rootView;
    this.businessImg = businessImg;
    this.businessText = businessText;
    this.directionsBtn = directionsBtn;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not tied to any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a root is never added twice; the addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.offer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.business_img;
      ImageView businessImg = ViewBindings.findChildViewById(rootView, id);
      if (businessImg == null) {
        break missingId;
      }

      id = R.id.business_text;
      TextView businessText = ViewBindings.findChildViewById(rootView, id);
      if (businessText == null) {
        break missingId;
      }

      id = R.id.directions_btn;
      ImageButton directionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (directionsBtn == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException is
      // thrown after the lookups succeed.
      return new OfferCellBinding((LinearLayout) rootView, businessImg, businessText, directionsBtn,
          offerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
