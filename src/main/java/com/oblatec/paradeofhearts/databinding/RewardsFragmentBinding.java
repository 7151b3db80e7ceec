/*
 * Binds the rewards_fragment layout: inflate creates the RelativeLayout tree and bind looks up
 * seven views by id, plus an included top_nav view that is wrapped in its own TopNavBinding. The
 * lookups run in a fixed order and stop at the first id that is not found, so the thrown
 * NullPointerException names only that first absent view even if several are missing. A successful
 * bind returns one object whose public final fields give direct access to the empty alert, the
 * offer and rewards texts, the rewards grid and the nested navigation binding.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class RewardsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyAlert;

  @NonNull
  public final LinearLayout offerActives;

  @NonNull
  public final TextView offerHeader;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final GridView rewardsGridView;

  @NonNull
  public final TextView rewardsHeader;

  @NonNull
  public final TextView rewardsText;

  /**
   * Nested binding for the included top_nav view, not the view itself; its own fields come from
   * TopNavBinding.bind.
   */
  @NonNull
  public final TopNavBinding topNav;

  private RewardsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyAlert, @NonNull LinearLayout offerActives,
      @NonNull TextView offerHeader, @NonNull TextView offerText, @NonNull GridView rewardsGridView,
      @NonNull TextView rewardsHeader, @NonNull TextView rewardsText, @NonNull TopNavBinding topNav) {
    this.rootView = rootView;
    this.emptyAlert = emptyAlert;
    this.offerActives = offerActives;
    this.offerHeader = offerHeader;
    this.offerText = offerText;
    this.rewardsGridView = rewardsGridView;
    this.rewardsHeader = rewardsHeader;
    this.rewardsText = rewardsText;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params for that parent while
    // attachToRoot stays false; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // The label lets each failed lookup jump past the return to the single throw, carrying the
    // missing id's resource name in missingId; missingId is assigned only on those paths.
    missingId: {
      LinearLayout emptyAlert = ViewBindings.findChildViewById(rootView, R.id.empty_alert);
      if (emptyAlert == null) {
        missingId = rootView.getResources().getResourceName(R.id.empty_alert);
        break missingId;
      }
      LinearLayout offerActives = ViewBindings.findChildViewById(rootView, R.id.offer_actives);
      if (offerActives == null) {
        missingId = rootView.getResources().getResourceName(R.id.offer_actives);
        break missingId;
      }
      TextView offerHeader = ViewBindings.findChildViewById(rootView, R.id.offer_header);
      if (offerHeader == null) {
        missingId = rootView.getResources().getResourceName(R.id.offer_header);
        break missingId;
      }
      TextView offerText = ViewBindings.findChildViewById(rootView, R.id.offer_text);
      if (offerText == null) {
        missingId = rootView.getResources().getResourceName(R.id.offer_text);
        break missingId;
      }
      GridView rewardsGridView = ViewBindings.findChildViewById(rootView, R.id.rewards_grid_view);
      if (rewardsGridView == null) {
        missingId = rootView.getResources().getResourceName(R.id.rewards_grid_view);
        break missingId;
      }
      TextView rewardsHeader = ViewBindings.findChildViewById(rootView, R.id.rewards_header);
      if (rewardsHeader == null) {
        missingId = rootView.getResources().getResourceName(R.id.rewards_header);
        break missingId;
      }
      TextView rewardsText = ViewBindings.findChildViewById(rootView, R.id.rewards_text);
      if (rewardsText == null) {
        missingId = rootView.getResources().getResourceName(R.id.rewards_text);
        break missingId;
      }
      // top_nav is fetched as a plain View because it is bound in turn by TopNavBinding.bind,
      // whose lookups run only after every other view here has been found.
      View topNav = ViewBindings.findChildViewById(rootView, R.id.top_nav);
      if (topNav == null) {
        missingId = rootView.getResources().getResourceName(R.id.top_nav);
        break missingId;
      }
      TopNavBinding binding_topNav = TopNavBinding.bind(topNav);
      return new RewardsFragmentBinding((RelativeLayout) rootView, emptyAlert, offerActives,
          offerHeader, offerText, rewardsGridView, rewardsHeader, rewardsText, binding_topNav);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
