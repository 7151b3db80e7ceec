/*
 * Holds the simple_cell layout: a FrameLayout root with three TextViews and a ProgressBar. inflate
 * builds the tree and passes it to bind, which looks up description_view, task_counter_progress,
 * task_number_view and title_view in that order and returns the holder only when all four are
 * present. The first absent id stops the lookups and is named in the thrown NullPointerException.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblatec.paradeofhearts.R;

public final class SimpleCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionView;

  /**
   * A ProgressBar, not a TextView, so callers set its progress rather than text; the layout must
   * hold a ProgressBar or subclass under this id.
   */
  @NonNull
  public final ProgressBar taskCounterProgress;

  @NonNull
  public final TextView taskNumberView;

  @NonNull
  public final TextView titleView;

  private SimpleCellBinding(@NonNull FrameLayout rootView, @NonNull TextView descriptionView,
      @NonNull ProgressBar taskCounterProgress, @NonNull TextView taskNumberView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.taskCounterProgress = taskCounterProgress;
    this.taskNumberView = taskNumberView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params matched to that
    // parent without adding it; addView below does the adding.
    View root = inflater.inflate(R.layout.simple_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCellBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      TextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.description_view);
      if (descriptionView == null) {
        missingId = rootView.getResources().getResourceName(R.id.description_view);
        break missingId;
      }
      ProgressBar taskCounterProgress = ViewBindings.findChildViewById(rootView, R.id.task_counter_progress);
      if (taskCounterProgress == null) {
        missingId = rootView.getResources().getResourceName(R.id.task_counter_progress);
        break missingId;
      }
      TextView taskNumberView = ViewBindings.findChildViewById(rootView, R.id.task_number_view);
      if (taskNumberView == null) {
        missingId = rootView.getResources().getResourceName(R.id.task_number_view);
        break missingId;
      }
      // title_view is also the id of the sponsor cell's text; each binding resolves it only inside
      // its own root.
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        missingId = rootView.getResources().getResourceName(R.id.title_view);
        break missingId;
      }
      // The root must be a FrameLayout for this cast.
      return new SimpleCellBinding((FrameLayout) rootView, descriptionView, taskCounterProgress,
          taskNumberView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
