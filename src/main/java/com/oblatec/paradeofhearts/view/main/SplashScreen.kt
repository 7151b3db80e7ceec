package com.oblatec.paradeofhearts.view.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.oblatec.paradeofhearts.R

class SplashScreen : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        // A background thread waits 3 seconds and then starts MainActivity. The finally block
        // makes sure the launch happens even after an interrupt.
        val timerThread: Thread = object : Thread() {
            override fun run() {
                try {
                    sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } finally {
                    val intent = Intent(this@SplashScreen, MainActivity::class.java)
                    startActivity(intent)
                }
            }
        }
        timerThread.start()
    }

    /**
     * Finishing on pause removes the splash, so back from MainActivity does not return here.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
