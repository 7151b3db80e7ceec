/*
 * Binds the inbox_fragment layout, exposing a RecyclerView and an included top nav over a
 * RelativeLayout root. The top nav is kept as its own TopNavSheetBinding rather than as a view.
 * Both inflate overloads hand the inflated root to bind. bind finds the list, then the include,
 * and passes the include's view to TopNavSheetBinding.bind before constructing the result.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class InboxFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included top_nav view; its children are reached through it, not
   * through fields here.
   */
  @NonNull
  public final TopNavSheetBinding topNav;

  private InboxFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TopNavSheetBinding topNav) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.inbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // The include is fetched as a plain View, because its typing and checks are left to the
      // nested binding.
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // Any lookup failure inside the included layout is left to TopNavSheetBinding.bind, which
      // runs only after recyclerView has been found.
      TopNavSheetBinding binding_topNav = TopNavSheetBinding.bind(topNav);

      // Requires a RelativeLayout root; otherwise the cast throws ClassCastException.
      return new InboxFragmentBinding((RelativeLayout) rootView, recyclerView, binding_topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
