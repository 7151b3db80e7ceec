/*
 * Binds the views of the dashboard_fragment layout to typed fields, so callers reach them without
 * calling findViewById themselves. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up each required id beneath the root and constructs an instance only once all of them are
 * found. If any id is not found, it throws a NullPointerException that names the first one
 * missing. An instance holds no other state, and its fields never change after construction.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class DashboardFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that class; getRoot hands
   * this same object back.
   */
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final Button createBtn;

  @NonNull
  public final Button donateBtn;

  @NonNull
  public final ImageView facebookBtn;

  @NonNull
  public final TextView homeNotice;

  @NonNull
  public final ImageView instagramBtn;

  @NonNull
  public final ImageView logoBcbs;

  @NonNull
  public final ImageView logoJedunn;

  @NonNull
  public final ImageView logoNbkc;

  @NonNull
  public final Button merchBtn;

  @NonNull
  public final Button sponsorBtn;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView twitterBtn;

  @NonNull
  public final ImageView videoBtn;

  @NonNull
  public final RelativeLayout videoBtnWrap;

  @NonNull
  public final TextView weatherTxt;

  @NonNull
  public final ImageView websiteBtn;

  /**
   * Private, so bind is the only way to get an instance. The argument order in bind must match
   * this list exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private DashboardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnFilter,
      @NonNull Button createBtn, @NonNull Button donateBtn, @NonNull ImageView facebookBtn,
      @NonNull TextView homeNotice, @NonNull ImageView instagramBtn, @NonNull ImageView logoBcbs,
      @NonNull ImageView logoJedunn, @NonNull ImageView logoNbkc, @NonNull Button merchBtn,
      @NonNull Button sponsorBtn, @NonNull TextView textTitle, @NonNull ImageView twitterBtn,
      @NonNull ImageView videoBtn, @NonNull RelativeLayout videoBtnWrap,
      @NonNull TextView weatherTxt, @NonNull ImageView websiteBtn) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.createBtn = createBtn;
    this.donateBtn = donateBtn;
    this.facebookBtn = facebookBtn;
    this.homeNotice = homeNotice;
    this.instagramBtn = instagramBtn;
    this.logoBcbs = logoBcbs;
    this.logoJedunn = logoJedunn;
    this.logoNbkc = logoNbkc;
    this.merchBtn = merchBtn;
    this.sponsorBtn = sponsorBtn;
    this.textTitle = textTitle;
    this.twitterBtn = twitterBtn;
    this.videoBtn = videoBtn;
    this.videoBtnWrap = videoBtnWrap;
    this.weatherTxt = weatherTxt;
    this.websiteBtn = websiteBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params, and the view has no parent until a caller adds it.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is always left false and done by hand below, so root stays the layout's own root, which is
    // what bind expects, rather than becoming the parent.
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, so when several views are missing only the first
      // in that order is reported. For example, if both create_btn and weather_txt are absent, the
      // block breaks at create_btn.
      id = R.id.btn_filter;
      // The generic result type is inferred from this assignment, so a view that has this id but
      // an unrelated class fails here with a ClassCastException, not with the missing-id message.
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.create_btn;
      Button createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.donate_btn;
      Button donateBtn = ViewBindings.findChildViewById(rootView, id);
      if (donateBtn == null) {
        break missingId;
      }

      id = R.id.facebook_btn;
      ImageView facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.home_notice;
      TextView homeNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeNotice == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      ImageView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.logo_bcbs;
      ImageView logoBcbs = ViewBindings.findChildViewById(rootView, id);
      if (logoBcbs == null) {
        break missingId;
      }

      id = R.id.logo_jedunn;
      ImageView logoJedunn = ViewBindings.findChildViewById(rootView, id);
      if (logoJedunn == null) {
        break missingId;
      }

      id = R.id.logo_nbkc;
      ImageView logoNbkc = ViewBindings.findChildViewById(rootView, id);
      if (logoNbkc == null) {
        break missingId;
      }

      id = R.id.merch_btn;
      Button merchBtn = ViewBindings.findChildViewById(rootView, id);
      if (merchBtn == null) {
        break missingId;
      }

      id = R.id.sponsor_btn;
      Button sponsorBtn = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBtn == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.twitter_btn;
      ImageView twitterBtn = ViewBindings.findChildViewById(rootView, id);
      if (twitterBtn == null) {
        break missingId;
      }

      id = R.id.video_btn;
      ImageView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      id = R.id.video_btn_wrap;
      RelativeLayout videoBtnWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnWrap == null) {
        break missingId;
      }

      id = R.id.weather_txt;
      TextView weatherTxt = ViewBindings.findChildViewById(rootView, id);
      if (weatherTxt == null) {
        break missingId;
      }

      id = R.id.website_btn;
      ImageView websiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (websiteBtn == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with a ClassCastException even when all ids are present.
      return new DashboardFragmentBinding((RelativeLayout) rootView, btnFilter, createBtn, donateBtn,
          facebookBtn, homeNotice, instagramBtn, logoBcbs, logoJedunn, logoNbkc, merchBtn,
          sponsorBtn, textTitle, twitterBtn, videoBtn, videoBtnWrap, weatherTxt, websiteBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, such as create_btn, instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
