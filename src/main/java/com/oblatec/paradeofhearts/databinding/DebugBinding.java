/*
 * Binds the debug layout's three buttons and one text view to typed fields under a LinearLayout
 * root. The inflate methods create the view tree and pass it to bind. bind checks each id, then
 * either builds an instance or throws a NullPointerException naming the first id missing.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class DebugBinding implements ViewBinding {
  /**
   * A LinearLayout because bind casts its argument to that class; a root of another type throws a
   * ClassCastException once all four views are found.
   */
  private final LinearLayout rootView;

  @NonNull
  public final Button lolDelete;

  @NonNull
  public final Button lolSave;

  @NonNull
  public final TextView outputView;

  @NonNull
  public final Button wishlistSave;

  private DebugBinding(@NonNull LinearLayout rootView, @NonNull Button lolDelete,
      @NonNull Button lolSave, @NonNull TextView outputView, @NonNull Button wishlistSave) {
    this.rootView = rootView;
    this.lolDelete = lolDelete;
    this.lolSave = lolSave;
    this.outputView = outputView;
    this.wishlistSave = wishlistSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A supplied parent only shapes the layout params. The root returned here is always the
    // layout's own root, because attachment is left to the lines below.
    View root = inflater.inflate(R.layout.debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order lol_delete, lol_save, output_view, wishlist_save. If both lol_save
      // and wishlist_save are absent, id holds R.id.lol_save when the block breaks, and only that
      // name reaches the message.
      id = R.id.lol_delete;
      Button lolDelete = ViewBindings.findChildViewById(rootView, id);
      if (lolDelete == null) {
        break missingId;
      }

      id = R.id.lol_save;
      Button lolSave = ViewBindings.findChildViewById(rootView, id);
      if (lolSave == null) {
        break missingId;
      }

      id = R.id.output_view;
      TextView outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      id = R.id.wishlist_save;
      Button wishlistSave = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSave == null) {
        break missingId;
      }

      return new DebugBinding((LinearLayout) rootView, lolDelete, lolSave, outputView,
          wishlistSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
