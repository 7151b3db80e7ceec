/*
 * Binds the inbox_cell layout over a FrameLayout root, exposing five child views as fields: a
 * RelativeLayout background, three text views and an image view. Every inflate call routes through
 * bind, so a layout lacking any of the five fails the same way wherever it was inflated. bind
 * checks the ids in the order the fields are declared, and the first absent id is named in the
 * thrown NullPointerException. Only a full set of five lookups produces an instance.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class InboxCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout inboxBack;

  @NonNull
  public final TextView messageDateTimeText;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so callers must go through inflate or bind, both of which guarantee that all five
   * views are non-null.
   */
  private InboxCellBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout inboxBack,
      @NonNull TextView messageDateTimeText, @NonNull ImageView photoView,
      @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.inboxBack = inboxBack;
    this.messageDateTimeText = messageDateTimeText;
    this.photoView = photoView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the cell's root layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root's layout attributes be resolved
    // against parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.inbox_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inbox_back;
      RelativeLayout inboxBack = ViewBindings.findChildViewById(rootView, id);
      if (inboxBack == null) {
        break missingId;
      }

      id = R.id.message_date_time_text;
      TextView messageDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (messageDateTimeText == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new InboxCellBinding((FrameLayout) rootView, inboxBack, messageDateTimeText,
          photoView, textView, titleView);
    }
    // For example, a missing title view gives "Missing required view with ID:
    // com.oblatec.paradeofhearts:id/title_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
