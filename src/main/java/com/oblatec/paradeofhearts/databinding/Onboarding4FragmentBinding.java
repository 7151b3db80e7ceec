/*
 * Binds the onboarding_4_fragment layout over a RelativeLayout root, giving direct field access to
 * its next and skip TextViews. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up next_btn, then skip_btn, and throws on the first one absent. These ids match
 * those of the other onboarding layouts, so a lookup here finds only views inside the root it is
 * given.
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

public final class Onboarding4FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView skipBtn;

  /**
   * Private, so the only way to get an instance is through bind, once both views are confirmed
   * non-null.
   */
  private Onboarding4FragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextBtn,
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
  public static Onboarding4FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding4FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so that the root's layout params are resolved, but never attached by
    // the inflater; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.onboarding_4_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding4FragmentBinding bind(@NonNull View rootView) {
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

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new Onboarding4FragmentBinding((RelativeLayout) rootView, nextBtn, skipBtn);
    }
    // getResourceName gives "package:type/entry", so a missing next view reads
    // "com.oblatec.paradeofhearts:id/next_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
