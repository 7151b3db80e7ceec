/*
 * Binds the onboarding_1_fragment layout, exposing its next and skip TextViews as fields over a
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind. bind finds next_btn
 * and then skip_btn, and throws a NullPointerException naming the first id it cannot find. The ids
 * are the same R.id values used by the other onboarding bindings, so each lookup depends only on
 * the tree it is given.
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

public final class Onboarding1FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView skipBtn;

  /**
   * Private, so instances come only from bind, with both views already checked for null.
   */
  private Onboarding1FragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextBtn,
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
  public static Onboarding1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached by the inflater; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.onboarding_1_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding1FragmentBinding bind(@NonNull View rootView) {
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

      // Any RelativeLayout root holding next_btn and skip_btn passes, including another onboarding
      // layout; a root of another type throws ClassCastException.
      return new Onboarding1FragmentBinding((RelativeLayout) rootView, nextBtn, skipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
