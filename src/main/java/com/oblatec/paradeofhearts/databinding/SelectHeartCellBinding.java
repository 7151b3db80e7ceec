/*
 * Holds the select_heart_cell layout, a RelativeLayout root with two ImageViews under check_img
 * and heart_img. inflate creates the tree and bind returns the holder only when both ids are
 * found, otherwise it throws a NullPointerException naming the first missing one.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class SelectHeartCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView heartImg;

  private SelectHeartCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImg,
      @NonNull ImageView heartImg) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.heartImg = heartImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectHeartCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectHeartCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; with attachToParent true the root is
    // added by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.select_heart_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectHeartCellBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // check_img is looked up before heart_img, so a layout lacking both reports check_img.
      ImageView checkImg = ViewBindings.findChildViewById(rootView, R.id.check_img);
      if (checkImg == null) {
        missingId = rootView.getResources().getResourceName(R.id.check_img);
        break missingId;
      }
      ImageView heartImg = ViewBindings.findChildViewById(rootView, R.id.heart_img);
      if (heartImg == null) {
        missingId = rootView.getResources().getResourceName(R.id.heart_img);
        break missingId;
      }
      // The root must be a RelativeLayout for this cast to succeed.
      return new SelectHeartCellBinding((RelativeLayout) rootView, checkImg, heartImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
