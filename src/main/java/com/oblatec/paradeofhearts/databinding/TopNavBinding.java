/*
 * Wraps a top_nav view tree so screens reach its banner and title as fields. inflate passes the
 * root to bind, which looks up confetti_banner and then text_title below a LinearLayout root. bind
 * builds the binding only when both exist. Otherwise it throws NullPointerException naming the
 * first missing id, and a root of another type fails the cast.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

/**
 * Holds the title and confetti banner of the top_nav bar, which screens include under the id
 * top_nav.
 */
public final class TopNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confettiBanner;

  @NonNull
  public final TextView textTitle;

  private TopNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView confettiBanner,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.confettiBanner = confettiBanner;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The view is then added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.top_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confetti_banner;
      ImageView confettiBanner = ViewBindings.findChildViewById(rootView, id);
      if (confettiBanner == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new TopNavBinding((LinearLayout) rootView, confettiBanner, textTitle);
    }
    // Example message: Missing required view with ID: com.oblatec.paradeofhearts:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
