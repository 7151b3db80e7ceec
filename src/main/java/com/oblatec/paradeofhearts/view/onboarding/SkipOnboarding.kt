package com.oblatec.paradeofhearts.view.onboarding

import android.view.View
import androidx.fragment.app.Fragment
import com.oblatec.paradeofhearts.view.dashboard.DashboardFragment
import com.oblatec.paradeofhearts.view.main.MainActivity

/**
 * Skip ends onboarding from any screen: the dashboard becomes the root and the footer is shown.
 */
fun Fragment.skipOnboarding() {
    (requireActivity() as MainActivity).apply {
        loadFragment(DashboardFragment())
        footerMenu.visibility = View.VISIBLE
    }
}
