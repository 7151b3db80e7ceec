/*
 * Binds the scan_fragment layout: a RelativeLayout root holding a DecoratedBarcodeView from the
 * journeyapps barcode scanner library, two buttons and an included top_nav view wrapped as a
 * TopNavBackBinding. inflate builds the tree and passes it to bind, which checks the ids in
 * declaration order and throws a NullPointerException naming the first one not found.
 */
package com.oblatec.paradeofhearts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oblatec.paradeofhearts.R;

public final class ScanFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final Button beneficiariesBtn;

  @NonNull
  public final Button finishScan;

  /**
   * Unlike the rewards screen, this screen's navigation bar is bound with TopNavBackBinding rather
   * than TopNavBinding, though both are looked up under the same top_nav id.
   */
  @NonNull
  public final TopNavBackBinding topNav;

  private ScanFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull Button beneficiariesBtn,
      @NonNull Button finishScan, @NonNull TopNavBackBinding topNav) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.beneficiariesBtn = beneficiariesBtn;
    this.finishScan = finishScan;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView runs only for a true attachToParent, so
    // callers pass a non-null parent whenever they ask to attach.
    View root = inflater.inflate(R.layout.scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, R.id.barcode_scanner);
      if (barcodeScanner == null) {
        missingId = rootView.getResources().getResourceName(R.id.barcode_scanner);
        break missingId;
      }
      Button beneficiariesBtn = ViewBindings.findChildViewById(rootView, R.id.beneficiaries_btn);
      if (beneficiariesBtn == null) {
        missingId = rootView.getResources().getResourceName(R.id.beneficiaries_btn);
        break missingId;
      }
      Button finishScan = ViewBindings.findChildViewById(rootView, R.id.finish_scan);
      if (finishScan == null) {
        missingId = rootView.getResources().getResourceName(R.id.finish_scan);
        break missingId;
      }
      // The included view is looked up last, so a missing top_nav is reported only when the
      // scanner and both buttons were found.
      View topNav = ViewBindings.findChildViewById(rootView, R.id.top_nav);
      if (topNav == null) {
        missingId = rootView.getResources().getResourceName(R.id.top_nav);
        break missingId;
      }
      TopNavBackBinding binding_topNav = TopNavBackBinding.bind(topNav);
      return new ScanFragmentBinding((RelativeLayout) rootView, barcodeScanner, beneficiariesBtn,
          finishScan, binding_topNav);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
