package com.oblatec.paradeofhearts.common.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.networking.Api

import io.realm.Realm

/**
 * Shows the fragment named by the "class" extra in flContent, or closes itself if that fragment
 * cannot be built.
 */
class SheetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.overlay_main)
        // A re-created sheet keeps the fragments the system restores.
        if (savedInstanceState != null) return

        // A missing or unknown name, a class that is not a Fragment, or a missing constructor all
        // reach the catch and finish the activity.
        try {
            // The fragment class to show is passed by name; it is built via reflection.
            val c = Class.forName(intent.getStringExtra("class"), false, classLoader)
                .asSubclass(Fragment::class.java)

            // With heartId, the fragment needs a public constructor taking a Heart. It gets the
            // Heart with that id, or null if none has it.
            if (intent.getStringExtra("heartId") != null) {
                val heart = Realm.getDefaultInstance()
                    .where(Heart::class.java)
                    .equalTo("id", intent.getStringExtra("heartId"))
                    .findFirst()

                (c.getConstructor(Heart::class.java).newInstance(heart) as Fragment).also { fragment ->
                    supportFragmentManager.apply {
                        beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .add(R.id.flContent, fragment)
                            .commit()
                    }
                }
            } else {
                (c.getConstructor().newInstance() as Fragment).also { fragment ->
                    supportFragmentManager.apply {
                        beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .add(R.id.flContent, fragment)
                            .commit()
                    }
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Data is refreshed on every resume, including the one right after onCreate.
        Api().refreshAll(applicationContext)
    }
}
