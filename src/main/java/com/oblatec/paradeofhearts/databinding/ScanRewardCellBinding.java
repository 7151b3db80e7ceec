/*
 * Holds the scan_reward_cell layout, a FrameLayout root with an ImageView and a TextView. inflate
 * creates the tree and bind looks up image_view then reward_text, returning the holder only when
 * both exist.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class ScanRewardCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView rewardText;

  private ScanRewardCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanRewardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanRewardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_reward_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanRewardCellBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // image_view is the same id used by the reward cell; each binding resolves it only within
      // its own root, so the two layouts do not interfere.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        missingId = rootView.getResources().getResourceName(R.id.image_view);
        break missingId;
      }
      // Checked second, so when both views are absent the exception names image_view, not
      // reward_text.
      TextView rewardText = ViewBindings.findChildViewById(rootView, R.id.reward_text);
      if (rewardText == null) {
        missingId = rootView.getResources().getResourceName(R.id.reward_text);
        break missingId;
      }
      return new ScanRewardCellBinding((FrameLayout) rootView, imageView, rewardText);
    }
    // Reached only through a break, so missingId is always set here; concat appends the resource
    // name to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
