/*
 * Binds the footer_bar layout, a LinearLayout root with four ImageButtons for about, hearts, home
 * and rewards. Either inflate method builds the tree and passes it to bind. bind checks the four
 * ids in alphabetical order and throws a NullPointerException naming the first one absent;
 * otherwise it stores the buttons in final fields.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class FooterBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton footerAboutBtn;

  @NonNull
  public final ImageButton footerHeartsBtn;

  @NonNull
  public final ImageButton footerHomeBtn;

  @NonNull
  public final ImageButton footerRewardsBtn;

  /**
   * All four parameters share the ImageButton type, so swapping two in the call from bind would
   * still compile and bind each field to the wrong button. The order here and in bind must match.
   */
  private FooterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton footerAboutBtn,
      @NonNull ImageButton footerHeartsBtn, @NonNull ImageButton footerHomeBtn,
      @NonNull ImageButton footerRewardsBtn) {
    this.rootView = rootView;
    this.footerAboutBtn = footerAboutBtn;
    this.footerHeartsBtn = footerHeartsBtn;
    this.footerHomeBtn = footerHomeBtn;
    this.footerRewardsBtn = footerRewardsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not turned into layout
    // params, and the bar has no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_bar, parent, false);
    // Reached only when attachToParent is true; the parent must then be non-null, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.footer_about_btn;
      ImageButton footerAboutBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerAboutBtn == null) {
        break missingId;
      }

      id = R.id.footer_hearts_btn;
      ImageButton footerHeartsBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerHeartsBtn == null) {
        break missingId;
      }

      id = R.id.footer_home_btn;
      ImageButton footerHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerHomeBtn == null) {
        break missingId;
      }

      id = R.id.footer_rewards_btn;
      ImageButton footerRewardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (footerRewardsBtn == null) {
        break missingId;
      }

      return new FooterBarBinding((LinearLayout) rootView, footerAboutBtn, footerHeartsBtn,
          footerHomeBtn, footerRewardsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
