/*
 * Binds the gallery_fragment layout: a RelativeLayout root holding a drawingView, two LinearLayout
 * selectors and a controls LinearLayout, a stroke width SeekBar, save and undo MaterialButtons,
 * two ImageViews and an included top navigation bar. Either inflate method builds the tree and
 * hands it to bind, which looks up twelve ids beneath the root in alphabetical order. The first id
 * that cannot be found ends the lookups with a NullPointerException naming it. The included
 * top_nav view is wrapped in a TopNavBackBinding as soon as it is found. Once every lookup
 * succeeds, the root is cast and all views go to the private constructor.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mihir.drawingcanvas.drawingView;
import com.oblatec.paradeofhearts.R;

public final class GalleryFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonRow;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView displayHeartImg;

  /**
   * The field and its type share the name drawingView. In a type position the name still means the
   * class; in expressions it means the field or local variable, so the declarations in the
   * constructor and in bind still compile.
   */
  @NonNull
  public final drawingView drawingView;

  @NonNull
  public final LinearLayout heartColorSelector;

  @NonNull
  public final PercentRelativeLayout heartDrawableContainer;

  @NonNull
  public final LinearLayout pencilColorSelector;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final SeekBar strokeWidthSeekbar;

  /**
   * Holds the included navigation layout as a TopNavBackBinding rather than a view; bind builds it
   * from the view with id top_nav.
   */
  @NonNull
  public final TopNavBackBinding topNav;

  @NonNull
  public final MaterialButton undoBtn;

  /**
   * Takes thirteen parameters, and LinearLayout, ImageView, MaterialButton and RelativeLayout each
   * appear more than once. bind must pass them in this exact order, because swapping two of the
   * same type still compiles.
   */
  private GalleryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonRow, @NonNull LinearLayout controls,
      @NonNull ImageView displayHeartImg, @NonNull drawingView drawingView,
      @NonNull LinearLayout heartColorSelector,
      @NonNull PercentRelativeLayout heartDrawableContainer,
      @NonNull LinearLayout pencilColorSelector, @NonNull ImageView preview,
      @NonNull MaterialButton saveBtn, @NonNull SeekBar strokeWidthSeekbar,
      @NonNull TopNavBackBinding topNav, @NonNull MaterialButton undoBtn) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.controls = controls;
    this.displayHeartImg = displayHeartImg;
    this.drawingView = drawingView;
    this.heartColorSelector = heartColorSelector;
    this.heartDrawableContainer = heartDrawableContainer;
    this.pencilColorSelector = pencilColorSelector;
    this.preview = preview;
    this.saveBtn = saveBtn;
    this.strokeWidthSeekbar = strokeWidthSeekbar;
    this.topNav = topNav;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_row;
      RelativeLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.display_heart_img;
      ImageView displayHeartImg = ViewBindings.findChildViewById(rootView, id);
      if (displayHeartImg == null) {
        break missingId;
      }

      id = R.id.drawing_view;
      drawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.heart_color_selector;
      LinearLayout heartColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (heartColorSelector == null) {
        break missingId;
      }

      id = R.id.heart_drawable_container;
      PercentRelativeLayout heartDrawableContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartDrawableContainer == null) {
        break missingId;
      }

      id = R.id.pencil_color_selector;
      LinearLayout pencilColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (pencilColorSelector == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.stroke_width_seekbar;
      SeekBar strokeWidthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidthSeekbar == null) {
        break missingId;
      }

      id = R.id.top_nav;
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // The nested binding is built here, before undo_btn is checked. When undo_btn is missing,
      // this binding is made and then dropped. An exception from TopNavBackBinding.bind escapes
      // before undo_btn is ever looked up.
      TopNavBackBinding binding_topNav = TopNavBackBinding.bind(topNav);

      // The last lookup: if undo_btn is absent, the message names undo_btn even though every
      // earlier view was found.
      id = R.id.undo_btn;
      MaterialButton undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all twelve lookups, so a root of another class
      // gets as far as this line before failing with a ClassCastException.
      return new GalleryFragmentBinding((RelativeLayout) rootView, buttonRow, controls,
          displayHeartImg, drawingView, heartColorSelector, heartDrawableContainer,
          pencilColorSelector, preview, saveBtn, strokeWidthSeekbar, binding_topNav, undoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
