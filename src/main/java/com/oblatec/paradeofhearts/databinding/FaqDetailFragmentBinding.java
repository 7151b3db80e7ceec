/*
 * Binds the faq_detail_fragment layout: two TextViews plus an included top navigation view, which
 * is wrapped in its own TopNavBackBinding. bind looks up answer_text, faq_title and top_nav under
 * the root, and throws a NullPointerException naming the first one missing. Once top_nav is found,
 * the nested binding is built from it before this class's instance is created.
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

public final class FaqDetailFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView faqTitle;

  /**
   * Holds a binding object rather than a plain view; callers go through that object to reach the
   * included layout.
   */
  @NonNull
  public final TopNavBackBinding topNav;

  private FaqDetailFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView answerText,
      @NonNull TextView faqTitle, @NonNull TopNavBackBinding topNav) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.faqTitle = faqTitle;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // Found as a plain View, because it is handed to TopNavBackBinding.bind instead of being
      // stored directly.
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out of this method and bypasses
      // the missing-id message below. That message covers only the three ids checked here.
      TopNavBackBinding binding_topNav = TopNavBackBinding.bind(topNav);

      return new FaqDetailFragmentBinding((RelativeLayout) rootView, answerText, faqTitle,
          binding_topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
