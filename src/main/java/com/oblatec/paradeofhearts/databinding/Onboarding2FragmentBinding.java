/*
 * Binds the onboarding_2_fragment layout over a RelativeLayout root, exposing the next and skip
 * TextViews as fields. Inflating through either overload always ends in bind, so both paths run
 * the same checks. bind looks up next_btn before skip_btn, and a missing view stops the lookup and
 * is named in the thrown NullPointerException. The lookups search only the descendants of the root
 * passed in, so these shared ids cannot match views in another screen's tree.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class Onboarding2FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView skipBtn;

  /**
   * Private, so every instance is built by bind after both lookups have succeeded.
   */
  private Onboarding2FragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextBtn,
      @NonNull TextView skipBtn) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent's layout params without adding it;
    // addView then attaches it only on request, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.onboarding_2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding2FragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new Onboarding2FragmentBinding((RelativeLayout) rootView, nextBtn, skipBtn);
    }
    // A missing skip view reads "Missing required view with ID:
    // com.oblatec.paradeofhearts:id/skip_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
