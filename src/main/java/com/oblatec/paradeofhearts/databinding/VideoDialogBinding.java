/*
 * Binds the video_dialog layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up the VideoView and the share Button by id and wraps them together with the
 * root. The root must be a LinearLayout, because bind casts it to one. A missing child stops
 * binding with a NullPointerException that names that id's resource.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

/**
 * Holds the video and share button of video_dialog.
 */
public final class VideoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView dialogVideo;

  @NonNull
  public final Button shareBtn;

  private VideoDialogBinding(@NonNull LinearLayout rootView, @NonNull VideoView dialogVideo,
      @NonNull Button shareBtn) {
    this.rootView = rootView;
    this.dialogVideo = dialogVideo;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params and adding the view is a
    // separate step below; the one-argument inflate passes a null parent and false.
    View root = inflater.inflate(R.layout.video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_video;
      VideoView dialogVideo = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideo == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new VideoDialogBinding((LinearLayout) rootView, dialogVideo, shareBtn);
    }
    // id still holds the id being looked up when the block was left, so the message names the
    // first of the two views that was not found, e.g. share_btn when only the video exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
