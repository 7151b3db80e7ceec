/*
 * Holds typed references to the custom_info_window layout: artist, heart name and region text
 * views, a heart image and a MaterialButton. inflate builds the view tree and bind resolves the
 * five children in order, throwing a NullPointerException that names the first missing ID. getRoot
 * returns the LinearLayout root.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.oblatec.paradeofhearts.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistNameText;

  @NonNull
  public final ImageView heartImg;

  @NonNull
  public final TextView heartNameText;

  @NonNull
  public final TextView regionText;

  /**
   * The view with ID scan_btn must be a MaterialButton, or the typed assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final MaterialButton scanBtn;

  private CustomInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artistNameText, @NonNull ImageView heartImg,
      @NonNull TextView heartNameText, @NonNull TextView regionText,
      @NonNull MaterialButton scanBtn) {
    this.rootView = rootView;
    this.artistNameText = artistNameText;
    this.heartImg = heartImg;
    this.heartNameText = heartNameText;
    this.regionText = regionText;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent is given and nothing is attached.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order artist name, heart image, heart name, region, scan button. If
   * region_text is missing, for example, the first three views are found, the fourth lookup
   * returns null, and the break leaves id at region_text.
   */
  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artist_name_text;
      TextView artistNameText = ViewBindings.findChildViewById(rootView, id);
      if (artistNameText == null) {
        break missingId;
      }

      id = R.id.heart_img;
      ImageView heartImg = ViewBindings.findChildViewById(rootView, id);
      if (heartImg == null) {
        break missingId;
      }

      id = R.id.heart_name_text;
      TextView heartNameText = ViewBindings.findChildViewById(rootView, id);
      if (heartNameText == null) {
        break missingId;
      }

      id = R.id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      MaterialButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new CustomInfoWindowBinding((LinearLayout) rootView, artistNameText, heartImg,
          heartNameText, regionText, scanBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
