/*
 * User holds the app user's anonymous id and login tokens and keeps them in storage through Common
 * under four fixed keys. current() rebuilds a User from those keys. anonymous() asks the server
 * for tokens, stores them with save() and then fires its callback. saveTaskPhoto() reads the
 * stored token through current() to authorize a Base64 JPEG upload. Because of this, the upload
 * sees only what was last saved, not fields set on an unsaved instance.
 */
package com.oblatec.paradeofhearts.data

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.oblatec.paradeofhearts.BuildConfig
import com.oblatec.paradeofhearts.common.interfaces.ApiCallback
import com.oblatec.paradeofhearts.common.interfaces.Callback
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.networking.AuthResponse
import com.oblatec.paradeofhearts.networking.FileResponse
import com.oblatec.paradeofhearts.networking.GsonRequest
import com.oblatec.paradeofhearts.networking.VolleyHelper

import java.io.ByteArrayOutputStream
import java.util.UUID

class User {

    var anonymousId: String? = null
    var token: String? = null
    var fbToken: String? = null
    var username: String? = null

    fun save(context: Context?) {
        Common.saveData(context, "USER_ID_PRODA", anonymousId)
        Common.saveData(context, "USER_TOKEN_PRODA", token)
        Common.saveData(context, "USER_FB_TOKEN_PRODA", fbToken)
        Common.saveData(context, "USER_USER_NAME_PRODA", username)
    }

    fun clearLogin(context: Context?) {
        // Writes a new random UUID as the anonymous id and blanks the other three values. The next
        // current() therefore reports a logged-out user with a fresh id.
        Common.saveData(context, "USER_ID_PRODA", UUID.randomUUID().toString())
        Common.saveData(context, "USER_TOKEN_PRODA", "")
        Common.saveData(context, "USER_FB_TOKEN_PRODA", "")
        Common.saveData(context, "USER_USER_NAME_PRODA", "")
    }

    fun current(context: Context?): User? {
        // A new random UUID is passed as the fallback for the id. Nothing here stores that
        // fallback, so two calls made before any save can return different ids.
        val id = Common.getData(context, "USER_ID_PRODA", UUID.randomUUID().toString())
        val token = Common.getData(context, "USER_TOKEN_PRODA", "")
        val fbToken = Common.getData(context, "USER_FB_TOKEN_PRODA", "")
        val username = Common.getData(context, "USER_USER_NAME_PRODA", "")
        if (id != null) {
            val user = User()
            user.anonymousId = id
            user.token = token
            user.fbToken = fbToken
            user.username = username
            return user
        }
        return null
    }

    /**
     * True only when the token is both non-null and non-empty. Despite the nullable return type,
     * the result is never null.
     */
    fun loggedIn(): Boolean? {
        val token = this.token
        return token != "" && token != null
    }

    fun anonymous(context: Context?, callback: Callback) {
        val headers = HashMap<String, String>()

        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType

        // On success, the token, fbToken and username from the response replace this instance's
        // values. The instance is then saved, so its current anonymousId is written as well. Only
        // after that does the callback run.
        val gsonRequest: GsonRequest<AuthResponse> = GsonRequest<AuthResponse>(Request.Method.POST,
                "https://pah.festeng.com/users/anonymous",
                AuthResponse::class.java,
                this@User,
                {
                    Log.e("SAVE", "Worked")
                    token = it.token
                    fbToken = it.fbToken
                    username = it.username
                    save(context)
                    callback.callback()
                },
                {
                    // On failure the error is only logged, and the callback is never called.
                    Log.e("SAVE", "error" + it.localizedMessage)
                },
                headers)
        // Throws if context is null.
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(gsonRequest)
    }

    fun saveTaskPhoto(context: Context?, bmp: Bitmap, callback: ApiCallback?) {
        val headers = HashMap<String, String>()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        // The bearer token comes from the stored user, so save() must have run first for it to be
        // set.
        val user = User().current(context)!!
        headers["Authorization"] = "Bearer " + user.token

        val params = HashMap<String, String>()
        params.put("file", getStringImage(bmp))

        val request = GsonRequest(
                Request.Method.POST,
                "https://pah.festeng.com/classes/user/user_task_photo",
                FileResponse::class.java,
                params,
                Response.Listener { response ->
                    callback?.complete(response.path)
                    // The callback receives the server-returned path before it is logged.
                    Log.e("RESPONSE FILE", response.path)
                },
                Response.ErrorListener { error ->
                    Log.e("PHOTO UPLOAD RESULT", error.toString())
                },
                headers
        )

        val requestQueue = VolleyHelper.getInstance(context!!)!!
        requestQueue.addToRequestQueue(request)
    }

    fun getStringImage(bmp: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // The bitmap is encoded as JPEG at quality 100. Base64.DEFAULT then inserts line breaks
        // into the encoded string.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }
}
