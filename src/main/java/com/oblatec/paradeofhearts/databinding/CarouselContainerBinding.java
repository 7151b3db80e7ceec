/*
 * Holds typed references to three FrameLayout children of the carousel_container layout, whose
 * root is itself a FrameLayout. inflate creates the view tree and passes the root to bind. bind
 * finds each child by ID and throws a NullPointerException naming the first one missing.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class CarouselContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout carouselChildContainer;

  @NonNull
  public final FrameLayout carouselChildContainerBack;

  @NonNull
  public final FrameLayout carouselChildContainerImg;

  private CarouselContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout carouselChildContainer,
      @NonNull FrameLayout carouselChildContainerBack,
      @NonNull FrameLayout carouselChildContainerImg) {
    this.rootView = rootView;
    this.carouselChildContainer = carouselChildContainer;
    this.carouselChildContainerBack = carouselChildContainerBack;
    this.carouselChildContainerImg = carouselChildContainerImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added to parent only when attachToParent is
   * true, and that case needs a non-null parent.
   */
  @NonNull
  public static CarouselContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets every failed lookup share one exit: break skips the constructor, and id
   * still holds the ID that was being searched.
   */
  @NonNull
  public static CarouselContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carousel_child_container;
      FrameLayout carouselChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselChildContainer == null) {
        break missingId;
      }

      id = R.id.carousel_child_container_back;
      FrameLayout carouselChildContainerBack = ViewBindings.findChildViewById(rootView, id);
      if (carouselChildContainerBack == null) {
        break missingId;
      }

      id = R.id.carousel_child_container_img;
      FrameLayout carouselChildContainerImg = ViewBindings.findChildViewById(rootView, id);
      if (carouselChildContainerImg == null) {
        break missingId;
      }

      // The cast makes a FrameLayout root a requirement of the layout file.
      return new CarouselContainerBinding((FrameLayout) rootView, carouselChildContainer,
          carouselChildContainerBack, carouselChildContainerImg);
    }
    // getResourceName converts the numeric ID to its "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
