/*
 * Hosts the app's fragments in flContent above a footer menu, and picks the first one at launch:
 * the onboarding flow once, then the dashboard on every later launch. Each resume starts a data
 * refresh through Api and then handles any pending request left in the companion's loadClass and
 * loadID. Such a request opens an inbox screen or, for a scanned heart, records the scan and shows
 * ScanWinFragment in a SheetActivity overlay. Permission results move onboarding forward, and
 * loadFragment lets fragments reset navigation to a single screen.
 */
package com.oblatec.paradeofhearts.view.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.common.ui.FooterMenu
import com.oblatec.paradeofhearts.common.ui.SheetActivity
import com.oblatec.paradeofhearts.common.utilities.Constant
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.data.UserScan
import com.oblatec.paradeofhearts.networking.Api
import com.oblatec.paradeofhearts.view.dashboard.DashboardFragment
import com.oblatec.paradeofhearts.view.hearts.scan.ScanWinFragment
import com.oblatec.paradeofhearts.view.message.MessageDetailFragment
import com.oblatec.paradeofhearts.view.message.MessageFragment
import com.oblatec.paradeofhearts.view.onboarding.Onboarding1Fragment
import com.oblatec.paradeofhearts.view.onboarding.Onboarding4Fragment

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.realm.Realm

class MainActivity : AppCompatActivity() {
    /**
     * Hidden while onboarding is shown, and made visible again when the ACCESS_PERMISSIONS_REQUEST
     * result arrives.
     */
    lateinit var footerMenu: FooterMenu

    companion object {
        @JvmField
        var loadID = ""
        @JvmField
        var loadClass = ""
        /**
         * These codes are matched in onRequestPermissionsResult to pick the follow-up step.
         */
        const val CAMERA_PERMISSIONS_REQUEST = 22
        const val LOCATION_PERMISSIONS_REQUEST = 23
        const val ACCESS_PERMISSIONS_REQUEST = 24
    }

    fun getContext() : Context {
        return this
    }

    /**
     * Returns true when either fine or coarse location is granted, so coarse alone is enough.
     */
    fun isLocationEnabled():Boolean {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED    ) {
            return true
        }
        return false
    }

    /**
     * SheetActivity receives the canonical class name under "class", and receives "heartId" only
     * when the id is non-empty.
     */
    fun <T> showOverlay(myClass: Class<T>, heartId:String = "",cbk: (success: Any?) -> Unit) {
        val intent = Intent(this, SheetActivity::class.java)
        intent.putExtra("class",myClass.canonicalName)
        if (heartId.length>0) {
            intent.putExtra("heartId",heartId)
        }
        startActivity(intent)
    }

    /**
     * Passes an empty id, so the started intent has no "heartId" extra.
     */
    fun <T> showOverlay(myClass: Class<T>, cbk: (success: Any?) -> Unit) {
        showOverlay(myClass,"",cbk)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        footerMenu = findViewById(R.id.footer_menu)
        val sharedPref = getSharedPreferences(Constant.HEART_SETTINGS, Context.MODE_PRIVATE)

        // The default of true makes a fresh install show onboarding. The flag is then written as
        // false with commit, which saves it synchronously, so every later launch takes the
        // dashboard branch.
        if (sharedPref.getBoolean(Constant.SHOW_ONBOARDING,true)) {
            footerMenu.visibility = View.GONE
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.flContent, Onboarding1Fragment())
                .commit()

            with (sharedPref.edit()) {
                putBoolean(Constant.SHOW_ONBOARDING, false)
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.flContent, DashboardFragment())
                .commit()
        }

    }

    /**
     * popBackStack with a null name and the inclusive flag pops the entire back stack, so frag
     * becomes the only screen. commitAllowingStateLoss lets this run even after state is saved, as
     * when it is called from a broadcast in apiUpdate.
     */
    fun loadFragment(frag: Fragment) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(
            R.id.flContent,
            frag
        ).commitAllowingStateLoss()
    }

    override fun onResume() {
        // The refresh starts on every resume, before any pending request is handled.
        Api().refreshAll(applicationContext)
        super.onResume()
        // An empty loadClass means there is no pending request.
        if (loadClass.length>0) {
            try {
                val xfm = supportFragmentManager
                when (loadClass) {
                    "inbox" -> {
                        xfm.beginTransaction().replace(
                            R.id.flContent,
                            MessageFragment()
                        ).commit()
                    }
                    "inbox_detail" -> {
                        xfm.beginTransaction().replace(
                            R.id.flContent,
                            MessageDetailFragment().apply {
                                arguments = Bundle().apply { putString("Inbox_To_Detail", loadID) }
                            }
                        ).commit()
                    }
                    "QR_SCAN" -> {
                        // contains, not equalTo, is used here: any heart whose id contains loadID
                        // matches, and the first one found is taken.
                        val h = Realm.getDefaultInstance().where(Heart::class.java).contains("id", loadID).findFirst()
                        if (h!=null) {
                            Log.e("HEART TITLE","-- "+h.title)

                            // Records the scan. Once that completes, the user's entry for this
                            // heart is fetched and toggleOnFavorite is called on it.
                            UserScan().scanNew(this@MainActivity,h) {
                                UserHeart().userGet(this,h).apply {
                                    toggleOnFavorite(this@MainActivity,{ })
                                }
                            }

                            // Passing h.id sets the "heartId" extra that the overlay uses to find
                            // the heart.
                            showOverlay(ScanWinFragment::class.java, h.id) { success: Any? ->
                            }

                        }
                    }
                    else -> {
                        print("x is neither 1 nor 2")
                    }
                }
                // Clearing both values makes the request run only once, not again on the next
                // resume.
                loadID = ""
                loadClass = ""
            } catch (e:Exception) {
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // ViewPump wraps the base context before it is attached, and newBase!! throws if the
        // system passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSIONS_REQUEST -> {
                if (grantResults.isNotEmpty()) {
                    val cameraAccepted = grantResults[0]
                }
            }
            LOCATION_PERMISSIONS_REQUEST -> {
                // A granted location permission advances onboarding to Onboarding4Fragment. An
                // IllegalStateException from committing after state is saved is caught, so the
                // step is simply skipped.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        val frag = Onboarding4Fragment()
                        supportFragmentManager.beginTransaction().
                        replace(R.id.flContent,frag)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null)
                            .commit()
                    } catch (e:IllegalStateException) {

                    }
                    Log.e("Onboarding3Fragment","NEXT")
                }
            }  ACCESS_PERMISSIONS_REQUEST -> {
                // The dashboard is added whatever the grant result, and the footer menu returns
                // once onboarding ends.
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .add(R.id.flContent, DashboardFragment())
                    .commit()
                footerMenu.visibility = View.VISIBLE
            }
            else -> {}
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
