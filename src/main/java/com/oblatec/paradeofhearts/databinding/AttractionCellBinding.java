/*
 * Holds typed references to an attraction_cell row: an image, a text view and two image buttons.
 * inflate creates the row and hands its root to bind. bind resolves the four children in turn and
 * fails fast with a NullPointerException naming the first ID it cannot find. getRoot returns the
 * LinearLayout that holds the row.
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

public final class AttractionCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attractionImg;

  @NonNull
  public final TextView attractionText;

  @NonNull
  public final ImageButton directionsBtn;

  @NonNull
  public final ImageButton webBtn;

  private AttractionCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView attractionImg,
      @NonNull TextView attractionText, @NonNull ImageButton directionsBtn,
      @NonNull ImageButton webBtn) {
    this.rootView = rootView;
    this.attractionImg = attractionImg;
    this.attractionText = attractionText;
    this.directionsBtn = directionsBtn;
    this.webBtn = webBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root itself when attachToParent is
   * true; that case needs a non-null parent.
   */
  @NonNull
  public static AttractionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attraction_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before it searches, so when a child is missing the break leaves id
   * pointing at that child for the message below.
   */
  @NonNull
  public static AttractionCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attraction_img;
      ImageView attractionImg = ViewBindings.findChildViewById(rootView, id);
      if (attractionImg == null) {
        break missingId;
      }

      id = R.id.attraction_text;
      TextView attractionText = ViewBindings.findChildViewById(rootView, id);
      if (attractionText == null) {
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

      // The cast requires the layout's root to be a LinearLayout.
      return new AttractionCellBinding((LinearLayout) rootView, attractionImg, attractionText,
          directionsBtn, webBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
