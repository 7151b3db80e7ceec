/*
 * Shows the splash layout while a timer thread delays the start of MainActivity. The splash
 * finishes as soon as it is paused, so it never stays behind MainActivity on the back stack, and
 * leaving it early stops the launch.
 */
package com.oblatec.paradeofhearts.view.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.oblatec.paradeofhearts.R

class SplashScreen : Activity() {
    private lateinit var timerThread: Thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // A background thread waits 3 seconds and then starts MainActivity. onDestroy interrupts
        // it, and a splash that is finishing launches nothing.
        timerThread = object : Thread() {
            override fun run() {
                try {
                    sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    if (!isFinishing) {
                        val intent = Intent(this@SplashScreen, MainActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
        timerThread.start()
    }

    override fun onPause() {
        super.onPause()
        // Finishing on pause makes isFinishing true, which the timer thread checks before it
        // launches anything.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        timerThread.interrupt()
    }
}
