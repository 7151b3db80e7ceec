/*
 * Gives typed, non-null access to the views of the gallery_share_fragment layout: a camera view, a
 * carousel, an image mask, an empty-state text, two buttons, a preview area and an included top
 * navigation. Both inflate overloads end in bind, and a caller holding an already inflated root
 * can call bind directly. bind looks up every required child id in alphabetical order of the id
 * names and wraps the top_nav include in a TopNavShareBinding. It builds the object only when all
 * lookups succeed; otherwise it throws, naming the first id it could not find, and getRoot returns
 * the RelativeLayout the lookups started from.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gtomato.android.ui.widget.CarouselView;
import com.oblatec.paradeofhearts.R;
import com.oblatec.paradeofhearts.common.camera.CustomImageView;

import io.fotoapparat.view.CameraView;

public final class GalleryShareFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CarouselView contributions;

  @NonNull
  public final CustomImageView editImageImageMask;

  @NonNull
  public final TextView emptyCommunityHearts;

  @NonNull
  public final MaterialButton mineBtn;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final MaterialButton theirsBtn;

  /**
   * Exposes the included top navigation as its own binding, so its children are reached through
   * topNav rather than by id from this root.
   */
  @NonNull
  public final TopNavShareBinding topNav;

  @NonNull
  public final LinearLayout typeBtns;

  /**
   * Private, so instances only come from bind, which reaches this call only after every lookup
   * returned a view.
   */
  private GalleryShareFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cameraView, @NonNull CarouselView contributions,
      @NonNull CustomImageView editImageImageMask, @NonNull TextView emptyCommunityHearts,
      @NonNull MaterialButton mineBtn, @NonNull ImageView preview,
      @NonNull RelativeLayout previewLayout, @NonNull MaterialButton theirsBtn,
      @NonNull TopNavShareBinding topNav, @NonNull LinearLayout typeBtns) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.contributions = contributions;
    this.editImageImageMask = editImageImageMask;
    this.emptyCommunityHearts = emptyCommunityHearts;
    this.mineBtn = mineBtn;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.theirsBtn = theirsBtn;
    this.topNav = topNav;
    this.typeBtns = typeBtns;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent still supplies
    // layout parameters, and since inflate would otherwise return the parent, adding the root by
    // hand keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.gallery_share_fragment, parent, false);
    // Precondition: parent must not be null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryShareFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.camera_view;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view with this id but another type throws
      // ClassCastException here instead of taking the missing-view path.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.contributions;
      CarouselView contributions = ViewBindings.findChildViewById(rootView, id);
      if (contributions == null) {
        break missingId;
      }

      id = R.id.edit_image_image_mask;
      CustomImageView editImageImageMask = ViewBindings.findChildViewById(rootView, id);
      if (editImageImageMask == null) {
        break missingId;
      }

      id = R.id.empty_community_hearts;
      TextView emptyCommunityHearts = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommunityHearts == null) {
        break missingId;
      }

      id = R.id.mine_btn;
      MaterialButton mineBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineBtn == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.theirs_btn;
      MaterialButton theirsBtn = ViewBindings.findChildViewById(rootView, id);
      if (theirsBtn == null) {
        break missingId;
      }

      id = R.id.top_nav;
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // The nested layout is bound before type_btns is checked, so this call runs even if that
      // later lookup fails.
      TopNavShareBinding binding_topNav = TopNavShareBinding.bind(topNav);

      id = R.id.type_btns;
      LinearLayout typeBtns = ViewBindings.findChildViewById(rootView, id);
      if (typeBtns == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, and it is applied only after
      // every child was found.
      return new GalleryShareFragmentBinding((RelativeLayout) rootView, cameraView, contributions,
          editImageImageMask, emptyCommunityHearts, mineBtn, preview, previewLayout, theirsBtn,
          binding_topNav, typeBtns);
    }
    // Reached only through a break, with id still holding the first failed lookup. If both
    // mine_btn and preview are missing, the message names mine_btn, since getResourceName yields a
    // package:id/mine_btn style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
