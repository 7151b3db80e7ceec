/*
 * Binds the image_dialog layout, exposing its image view and share button as fields over a
 * LinearLayout root. Both inflate overloads end in bind, so the checks are the same whether the
 * view tree was inflated here or elsewhere. bind looks up the image first and the button second.
 * If both are missing, the error names dialog_image, because the first miss ends the lookup.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final Button shareBtn;

  /**
   * Private, so the only way in is bind, after both views are known to be non-null.
   */
  private ImageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogImage,
      @NonNull Button shareBtn) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params; addView
    // then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; a different root type fails here with ClassCastException
      // rather than with the missing-view message.
      return new ImageDialogBinding((LinearLayout) rootView, dialogImage, shareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
