package com.oblatec.paradeofhearts.networking

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * Volley Helper Class
 *
 */
class VolleyHelper private constructor(private val context: Context) {
    //------
    ///region Helper Variables
    //------
    companion object {
        private var instance: VolleyHelper? = null

        /**
         * Synchronized so concurrent first calls share one instance; this never actually returns
         * null.
         */
        @Synchronized
        fun getInstance(context: Context): VolleyHelper? {
            if (instance == null)
                instance = VolleyHelper(context)
            return instance
        }
    }

    // Volley Request Queue, created on first access
    var requestQueue: RequestQueue? = null
        get() {
            if (field == null) {
                // Uses the application context so the queue is not tied to the caller's context.
                field = Volley.newRequestQueue(context.applicationContext)
            }
            return field
        }
        private set

    // Constructor
    init {
        // Reading the property runs the getter, so the queue is created eagerly here.
        requestQueue = requestQueue
    }

    // Adds Volley Request to Volley Request Queue
    fun <T> addToRequestQueue(req: Request<T>) {
        // The getter always fills the field first, so this cannot be null here.
        requestQueue!!.add(req)
    }

}
