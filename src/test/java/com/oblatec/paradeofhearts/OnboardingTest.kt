/*
 * Walks first-launch onboarding through its four screens and its two permission requests. It taps
 * buttons on the fragment currently shown and feeds permission answers back as an activity result,
 * the way the system dialog returns them. firstLaunch builds MainActivity and checks its start
 * state. tap clicks a view and settles the main looper. answer grants the chosen permissions and
 * returns the recorded request, so its code and permission list can be checked. Each test builds
 * its own fresh activity, because launch already stores SHOW_ONBOARDING as false.
 */
package com.oblatec.paradeofhearts

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import com.oblatec.paradeofhearts.view.dashboard.DashboardFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.onboarding.Onboarding1Fragment
import com.oblatec.paradeofhearts.view.onboarding.Onboarding2Fragment
import com.oblatec.paradeofhearts.view.onboarding.Onboarding3Fragment
import com.oblatec.paradeofhearts.view.onboarding.Onboarding4Fragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

class OnboardingTest : AppTestBase() {

    private fun firstLaunch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The footer menu stays hidden while onboarding runs; true is the default the preference
        // would give had launch not written false.
        assertEquals(View.GONE, activity.footerMenu.visibility)
        assertFalse(app.getSharedPreferences("HEART_SETTINGS_PRD", Context.MODE_PRIVATE).getBoolean("SHOW_ONBOARDING", true))
        return activity
    }

    /**
     * Clicks the view with the given id inside the current fragment, then lets the resulting
     * fragment change settle before the caller checks it.
     */
    private fun MainActivity.tap(id: Int) {
        content()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** Answers the last permission request the way the system delivers it, as the activity's result. */
    private fun MainActivity.answer(vararg results: Int): ShadowActivity.PermissionsRequest {
        // The request and the dialog intent are both read before the result is sent; the dialog is
        // the activity started for a result when the permissions were requested.
        val request = shadowOf(this).lastRequestedPermission
        val dialog = shadowOf(this).nextStartedActivityForResult.intent
        // Only the permissions whose matching entry in results is GRANTED are granted to the
        // application, so later permission checks agree with the answer. results needs one entry
        // per requested permission, or the index runs out of range.
        request.requestedPermissions.filterIndexed { i, _ -> results[i] == PERMISSION_GRANTED }
            .forEach { shadowOf(app).grantPermissions(it) }
        // The names and results travel under the extras the platform uses to return a permission
        // answer, so the activity's normal permission callback runs.
        shadowOf(this).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        idle()
        return request
    }

    @Test
    fun onboardingAsksForPermissionsThenOpensTheDashboard() {
        val activity = firstLaunch()
        assertEquals(Onboarding1Fragment::class.java, activity.content()!!.javaClass)
        activity.tap(R.id.next_btn)
        assertEquals(Onboarding2Fragment::class.java, activity.content()!!.javaClass)
        activity.tap(R.id.next_btn)
        assertEquals(Onboarding3Fragment::class.java, activity.content()!!.javaClass)

        // Denied: the user stays on screen 3; granted on the next try: screen 4.
        activity.tap(R.id.next_btn)
        // Two results answer the two location permissions; with both denied, nothing is granted.
        activity.answer(PERMISSION_DENIED, PERMISSION_DENIED)
        assertEquals(Onboarding3Fragment::class.java, activity.content()!!.javaClass)
        activity.tap(R.id.next_btn)
        val location = activity.answer(PERMISSION_GRANTED, PERMISSION_GRANTED)
        // The retry's request is checked, so the code and the order of permissions belong to the
        // second attempt.
        assertEquals(MainActivity.LOCATION_PERMISSIONS_REQUEST, location.requestCode)
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), location.requestedPermissions)
        assertEquals(Onboarding4Fragment::class.java, activity.content()!!.javaClass)
        // The footer is still hidden on the last onboarding screen.
        assertEquals(View.GONE, activity.footerMenu.visibility)

        // Any answer opens the dashboard.
        activity.tap(R.id.next_btn)
        // Three results, one for each permission of this request; even with all three denied, the
        // dashboard opens.
        val access = activity.answer(PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED)
        assertEquals(MainActivity.ACCESS_PERMISSIONS_REQUEST, access.requestCode)
        assertArrayEquals(arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), access.requestedPermissions)
        assertEquals(DashboardFragment::class.java, activity.content()!!.javaClass)
        // The footer menu becomes visible together with the dashboard.
        assertEquals(View.VISIBLE, activity.footerMenu.visibility)
    }

    @Test
    fun skipOpensTheDashboardAsTheRoot() {
        val activity = firstLaunch()
        // Skip is tapped on screen 2, after one Next, so skipping works from the middle of
        // onboarding.
        activity.tap(R.id.next_btn)
        activity.tap(R.id.skip_btn)
        assertEquals(DashboardFragment::class.java, activity.content()!!.javaClass)
        // An empty back stack leaves no onboarding screen for Back to return to.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(View.VISIBLE, activity.footerMenu.visibility)
    }
}
