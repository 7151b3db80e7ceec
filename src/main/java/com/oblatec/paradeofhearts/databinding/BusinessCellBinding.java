/*
 * Holds typed references to a business_cell row: an image, a name text and directions and web
 * buttons. inflate builds the row and bind resolves those four children, so callers can use the
 * fields instead of repeated findViewById calls. The constructor is private, so instances come
 * only from bind.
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

public final class BusinessCellBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the row's LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView businessImg;

  @NonNull
  public final TextView businessText;

  @NonNull
  public final ImageButton directionsBtn;

  @NonNull
  public final ImageButton webBtn;

  private BusinessCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView businessImg,
      @NonNull TextView businessText, @NonNull ImageButton directionsBtn,
      @NonNull ImageButton webBtn) {
    this.rootView = rootView;
    this.businessImg = businessImg;
    this.businessText = businessText;
    this.directionsBtn = directionsBtn;
    this.webBtn = webBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the inflated root is added to parent, so parent must not be null
   * then; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static BusinessCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in the order image, text, directions button, web button. If the text
   * view is absent, the block breaks with id set to business_text and the image lookup's result is
   * discarded.
   */
  @NonNull
  public static BusinessCellBinding bind(@NonNull View rootView) {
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

      id = R.id.web_btn;
      ImageButton webBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBtn == null) {
        break missingId;
      }

      return new BusinessCellBinding((LinearLayout) rootView, businessImg, businessText,
          directionsBtn, webBtn);
    }
    // Turns the numeric ID into its "package:id/name" resource text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
