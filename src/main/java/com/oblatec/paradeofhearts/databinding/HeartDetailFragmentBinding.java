/*
 * Gives typed, non-null access to the heart_detail_fragment layout: banner, title, description,
 * region, visits and sponsor texts; check-in and wishlist background, icon and text views;
 * attraction and business lists; a video button and a set of action buttons; plus an included top
 * navigation. The two inflate overloads feed bind, which checks thirty-two required ids in
 * alphabetical order and constructs the object only when every one resolves. The first missing id
 * aborts the whole bind with a NullPointerException naming it, so no partly filled binding is
 * returned. getRoot returns the RelativeLayout that bind searched.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.oblatec.paradeofhearts.R;

public final class HeartDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton artistBtn;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final LinearLayout attractionActives;

  @NonNull
  public final MaterialButton attractionsBtn;

  @NonNull
  public final LinearLayout attractionsList;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final LinearLayout businessActives;

  @NonNull
  public final MaterialButton businessBtn;

  @NonNull
  public final LinearLayout businessList;

  /**
   * Typed only as View, so any view class at centerDiv passes the lookup without a cast failure.
   */
  @NonNull
  public final View centerDiv;

  @NonNull
  public final LinearLayout checkinBackground;

  @NonNull
  public final ImageView checkinIcon;

  @NonNull
  public final TextView checkinText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton directionsBtn;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final MaterialButton reportBtn;

  @NonNull
  public final MaterialButton scanBtn;

  @NonNull
  public final MaterialButton scanBtn2;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final LinearLayout sponsorStack;

  @NonNull
  public final TextView sponsorText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds a TopNavBackBinding built from the included view, not the view itself. This differs from
   * the gallery share screen, which nests a TopNavShareBinding.
   */
  @NonNull
  public final TopNavBackBinding topNav;

  @NonNull
  public final LinearLayout typeBtns;

  @NonNull
  public final ImageView videoBtn;

  @NonNull
  public final RelativeLayout videoBtnWrap;

  @NonNull
  public final View videoSpacer;

  @NonNull
  public final TextView visitsText;

  @NonNull
  public final LinearLayout wishlistBackground;

  @NonNull
  public final ImageView wishlistIcon;

  @NonNull
  public final TextView wishlistText;

  /**
   * Private and reached only from bind, after all thirty-two lookups have returned non-null views.
   * The argument order must match the call in bind exactly: many neighbours share a type, so a
   * swap would still compile.
   */
  private HeartDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton artistBtn, @NonNull TextView artistText,
      @NonNull LinearLayout attractionActives, @NonNull MaterialButton attractionsBtn,
      @NonNull LinearLayout attractionsList, @NonNull ImageView bannerImg,
      @NonNull LinearLayout businessActives, @NonNull MaterialButton businessBtn,
      @NonNull LinearLayout businessList, @NonNull View centerDiv,
      @NonNull LinearLayout checkinBackground, @NonNull ImageView checkinIcon,
      @NonNull TextView checkinText, @NonNull TextView descriptionText,
      @NonNull MaterialButton directionsBtn, @NonNull TextView regionText,
      @NonNull MaterialButton reportBtn, @NonNull MaterialButton scanBtn,
      @NonNull MaterialButton scanBtn2, @NonNull MaterialButton shareBtn,
      @NonNull LinearLayout sponsorStack, @NonNull TextView sponsorText,
      @NonNull TextView titleText, @NonNull TopNavBackBinding topNav,
      @NonNull LinearLayout typeBtns, @NonNull ImageView videoBtn,
      @NonNull RelativeLayout videoBtnWrap, @NonNull View videoSpacer,
      @NonNull TextView visitsText, @NonNull LinearLayout wishlistBackground,
      @NonNull ImageView wishlistIcon, @NonNull TextView wishlistText) {
    this.rootView = rootView;
    this.artistBtn = artistBtn;
    this.artistText = artistText;
    this.attractionActives = attractionActives;
    this.attractionsBtn = attractionsBtn;
    this.attractionsList = attractionsList;
    this.bannerImg = bannerImg;
    this.businessActives = businessActives;
    this.businessBtn = businessBtn;
    this.businessList = businessList;
    this.centerDiv = centerDiv;
    this.checkinBackground = checkinBackground;
    this.checkinIcon = checkinIcon;
    this.checkinText = checkinText;
    this.descriptionText = descriptionText;
    this.directionsBtn = directionsBtn;
    this.regionText = regionText;
    this.reportBtn = reportBtn;
    this.scanBtn = scanBtn;
    this.scanBtn2 = scanBtn2;
    this.shareBtn = shareBtn;
    this.sponsorStack = sponsorStack;
    this.sponsorText = sponsorText;
    this.titleText = titleText;
    this.topNav = topNav;
    this.typeBtns = typeBtns;
    this.videoBtn = videoBtn;
    this.videoBtnWrap = videoBtnWrap;
    this.videoSpacer = videoSpacer;
    this.visitsText = visitsText;
    this.wishlistBackground = wishlistBackground;
    this.wishlistIcon = wishlistIcon;
    this.wishlistText = wishlistText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static HeartDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout attributes have no parent to
    // build layout parameters from, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent.
    // Attaching, when asked, is done by addView next and needs a non-null parent.
    View root = inflater.inflate(R.layout.heart_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of id name, which decides the reported id: with both
    // report_btn and share_btn absent, report_btn is named.
    missingId: {
      id = R.id.artist_btn;
      // Each lookup's generic result is cast at the assignment, so a view found under this id but
      // of another class throws ClassCastException here rather than NullPointerException.
      MaterialButton artistBtn = ViewBindings.findChildViewById(rootView, id);
      if (artistBtn == null) {
        break missingId;
      }

      id = R.id.artist_text;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.attraction_actives;
      // attraction_actives and attractions_list are distinct ids of the same type, so binding one
      // to the other's field would not be caught by any check.
      LinearLayout attractionActives = ViewBindings.findChildViewById(rootView, id);
      if (attractionActives == null) {
        break missingId;
      }

      id = R.id.attractions_btn;
      MaterialButton attractionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (attractionsBtn == null) {
        break missingId;
      }

      id = R.id.attractions_list;
      LinearLayout attractionsList = ViewBindings.findChildViewById(rootView, id);
      if (attractionsList == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.business_actives;
      LinearLayout businessActives = ViewBindings.findChildViewById(rootView, id);
      if (businessActives == null) {
        break missingId;
      }

      id = R.id.business_btn;
      MaterialButton businessBtn = ViewBindings.findChildViewById(rootView, id);
      if (businessBtn == null) {
        break missingId;
      }

      id = R.id.business_list;
      LinearLayout businessList = ViewBindings.findChildViewById(rootView, id);
      if (businessList == null) {
        break missingId;
      }

      id = R.id.centerDiv;
      View centerDiv = ViewBindings.findChildViewById(rootView, id);
      if (centerDiv == null) {
        break missingId;
      }

      id = R.id.checkin_background;
      LinearLayout checkinBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkinBackground == null) {
        break missingId;
      }

      id = R.id.checkin_icon;
      ImageView checkinIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkinIcon == null) {
        break missingId;
      }

      id = R.id.checkin_text;
      TextView checkinText = ViewBindings.findChildViewById(rootView, id);
      if (checkinText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.directions_btn;
      MaterialButton directionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (directionsBtn == null) {
        break missingId;
      }

      id = R.id.region_text;
      TextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.report_btn;
      MaterialButton reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      MaterialButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // scan_btn_2 is a separate id from scan_btn; both must exist, and they are bound to
      // different fields.
      id = R.id.scan_btn_2;
      MaterialButton scanBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn2 == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.sponsor_stack;
      LinearLayout sponsorStack = ViewBindings.findChildViewById(rootView, id);
      if (sponsorStack == null) {
        break missingId;
      }

      id = R.id.sponsor_text;
      TextView sponsorText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // The include is found as a plain View and bound right away, before the remaining eight
      // lookups, so that call runs even if one of them then fails.
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // bind receives only the included view, so the nested binding is rooted at top_nav, not at
      // this layout's root.
      TopNavBackBinding binding_topNav = TopNavBackBinding.bind(topNav);

      id = R.id.type_btns;
      LinearLayout typeBtns = ViewBindings.findChildViewById(rootView, id);
      if (typeBtns == null) {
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

      id = R.id.video_spacer;
      // Like centerDiv, video_spacer is only required to exist; its class is not checked.
      View videoSpacer = ViewBindings.findChildViewById(rootView, id);
      if (videoSpacer == null) {
        break missingId;
      }

      id = R.id.visits_text;
      TextView visitsText = ViewBindings.findChildViewById(rootView, id);
      if (visitsText == null) {
        break missingId;
      }

      id = R.id.wishlist_background;
      LinearLayout wishlistBackground = ViewBindings.findChildViewById(rootView, id);
      if (wishlistBackground == null) {
        break missingId;
      }

      id = R.id.wishlist_icon;
      ImageView wishlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishlistIcon == null) {
        break missingId;
      }

      id = R.id.wishlist_text;
      TextView wishlistText = ViewBindings.findChildViewById(rootView, id);
      if (wishlistText == null) {
        break missingId;
      }

      // Only reached when every id resolved. The RelativeLayout cast then checks the root itself,
      // which none of the lookups examined, since findChildViewById searches below it.
      return new HeartDetailFragmentBinding((RelativeLayout) rootView, artistBtn, artistText,
          attractionActives, attractionsBtn, attractionsList, bannerImg, businessActives,
          businessBtn, businessList, centerDiv, checkinBackground, checkinIcon, checkinText,
          descriptionText, directionsBtn, regionText, reportBtn, scanBtn, scanBtn2, shareBtn,
          sponsorStack, sponsorText, titleText, binding_topNav, typeBtns, videoBtn, videoBtnWrap,
          videoSpacer, visitsText, wishlistBackground, wishlistIcon, wishlistText);
    }
    // id holds the last value assigned before the break, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
