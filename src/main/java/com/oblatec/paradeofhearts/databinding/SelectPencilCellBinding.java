/*
 * Holds the select_pencil_cell layout with the same shape as the heart cell: a RelativeLayout root
 * and two ImageViews under check_img and heart_img. inflate creates the tree and bind fetches both
 * views, returning the holder or throwing a NullPointerException naming the first id not found.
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

public final class SelectPencilCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView heartImg;

  private SelectPencilCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkImg,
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
  public static SelectPencilCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPencilCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; attachment, if requested,
    // happens by addView, so a null parent is fine only with attachToParent false.
    View root = inflater.inflate(R.layout.select_pencil_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPencilCellBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView checkImg = ViewBindings.findChildViewById(rootView, R.id.check_img);
      if (checkImg == null) {
        missingId = rootView.getResources().getResourceName(R.id.check_img);
        break missingId;
      }
      // Reached only when check_img was found; a missing heart_img alone is reported by its own
      // resource name.
      ImageView heartImg = ViewBindings.findChildViewById(rootView, R.id.heart_img);
      if (heartImg == null) {
        missingId = rootView.getResources().getResourceName(R.id.heart_img);
        break missingId;
      }
      return new SelectPencilCellBinding((RelativeLayout) rootView, checkImg, heartImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
