/*
 * Holds typed references to the views of the about_fragment layout: two buttons, a RecyclerView
 * and a nested binding for the included top navigation. inflate builds the view tree and passes
 * its root to bind, which looks up each child by ID and builds the instance. Callers reach the
 * root through getRoot.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button beneficiariesBtn;

  @NonNull
  public final Button donateBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included top_nav layout in its own binding rather than exposing a plain View.
   */
  @NonNull
  public final TopNavBinding topNav;

  private AboutFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button beneficiariesBtn,
      @NonNull Button donateBtn, @NonNull RecyclerView recyclerView,
      @NonNull TopNavBinding topNav) {
    this.rootView = rootView;
    this.beneficiariesBtn = beneficiariesBtn;
    this.donateBtn = donateBtn;
    this.recyclerView = recyclerView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand. Layout parameters still come
   * from parent, but passing attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beneficiaries_btn;
      Button beneficiariesBtn = ViewBindings.findChildViewById(rootView, id);
      if (beneficiariesBtn == null) {
        break missingId;
      }

      id = R.id.donate_btn;
      Button donateBtn = ViewBindings.findChildViewById(rootView, id);
      if (donateBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      TopNavBinding binding_topNav = TopNavBinding.bind(topNav);

      return new AboutFragmentBinding((RelativeLayout) rootView, beneficiariesBtn, donateBtn,
          recyclerView, binding_topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
