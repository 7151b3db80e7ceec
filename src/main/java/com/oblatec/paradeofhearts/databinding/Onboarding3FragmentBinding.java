/*
 * Binds the onboarding_3_fragment layout, exposing the next and skip TextViews over a
 * RelativeLayout root. The two inflate overloads differ only in the parent and in whether the root
 * is attached, and both end in bind. bind checks next_btn first and skip_btn second, and a missing
 * view is reported by resource name in a NullPointerException. Only when both are found is the
 * root cast and the binding constructed.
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

public final class Onboarding3FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView skipBtn;

  /**
   * Private, so instances are reachable only through bind and inflate, which ensure both views
   * exist.
   */
  private Onboarding3FragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextBtn,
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
  public static Onboarding3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below, only when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.onboarding_3_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding3FragmentBinding bind(@NonNull View rootView) {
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

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even though
      // both views were found.
      return new Onboarding3FragmentBinding((RelativeLayout) rootView, nextBtn, skipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
