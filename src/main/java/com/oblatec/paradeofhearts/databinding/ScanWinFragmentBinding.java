/*
 * Binds the scan_win_fragment layout: a RelativeLayout root with a plain background View, a close
 * ImageButton, a MaterialButton, two LinearLayouts, a GridView and a TextView. inflate builds the
 * tree and bind finds all seven by id in the order the fields are declared, leaving the labeled
 * block at the first absent id so the thrown NullPointerException names only that one. No included
 * layouts appear here, so unlike the fragment bindings with a top_nav there is no nested binding
 * to create.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.oblatec.paradeofhearts.R;

public final class ScanWinFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class under background_view and callers
   * get no widget-specific methods without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageButton closeBtn;

  /**
   * MaterialButton comes from the Material Components library; the typed lookup means a view of
   * another class under myo_btn fails with ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton myoBtn;

  @NonNull
  public final LinearLayout offerActives;

  /**
   * rewards_grid_view and offer_actives share ids with the rewards fragment layout; each binding
   * searches only its own root, so the ids do not clash.
   */
  @NonNull
  public final GridView rewardsGridView;

  @NonNull
  public final LinearLayout rewardsListing;

  @NonNull
  public final TextView scanRewardText;

  private ScanWinFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
      @NonNull ImageButton closeBtn, @NonNull MaterialButton myoBtn,
      @NonNull LinearLayout offerActives, @NonNull GridView rewardsGridView,
      @NonNull LinearLayout rewardsListing, @NonNull TextView scanRewardText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeBtn = closeBtn;
    this.myoBtn = myoBtn;
    this.offerActives = offerActives;
    this.rewardsGridView = rewardsGridView;
    this.rewardsListing = rewardsListing;
    this.scanRewardText = scanRewardText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanWinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanWinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView does that when
    // asked.
    View root = inflater.inflate(R.layout.scan_win_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanWinFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.background_view);
      if (backgroundView == null) {
        missingId = rootView.getResources().getResourceName(R.id.background_view);
        break missingId;
      }
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        missingId = rootView.getResources().getResourceName(R.id.close_btn);
        break missingId;
      }
      MaterialButton myoBtn = ViewBindings.findChildViewById(rootView, R.id.myo_btn);
      if (myoBtn == null) {
        missingId = rootView.getResources().getResourceName(R.id.myo_btn);
        break missingId;
      }
      LinearLayout offerActives = ViewBindings.findChildViewById(rootView, R.id.offer_actives);
      if (offerActives == null) {
        missingId = rootView.getResources().getResourceName(R.id.offer_actives);
        break missingId;
      }
      GridView rewardsGridView = ViewBindings.findChildViewById(rootView, R.id.rewards_grid_view);
      if (rewardsGridView == null) {
        missingId = rootView.getResources().getResourceName(R.id.rewards_grid_view);
        break missingId;
      }
      LinearLayout rewardsListing = ViewBindings.findChildViewById(rootView, R.id.rewards_listing);
      if (rewardsListing == null) {
        missingId = rootView.getResources().getResourceName(R.id.rewards_listing);
        break missingId;
      }
      TextView scanRewardText = ViewBindings.findChildViewById(rootView, R.id.scan_reward_text);
      if (scanRewardText == null) {
        missingId = rootView.getResources().getResourceName(R.id.scan_reward_text);
        break missingId;
      }
      // Only reached after all seven lookups succeed; the cast assumes the layout root is a
      // RelativeLayout.
      return new ScanWinFragmentBinding((RelativeLayout) rootView, backgroundView, closeBtn, myoBtn,
          offerActives, rewardsGridView, rewardsListing, scanRewardText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
