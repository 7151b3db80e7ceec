/*
 * Talks to the REST backend for each model type: it reads lists of records into Realm, posts user
 * objects and photos, and checks whether the stored login token is still accepted. Each request
 * method builds the same Accept and Content-Type headers, adds a bearer token when the current
 * user is logged in, and takes its URL from the model class through endpointForClass. Most methods
 * queue a GsonRequest through VolleyHelper, but notifyServerSave uses Fuel instead. For reads,
 * all() hands a successful response to saveETag, parseData and parseIncluded, then sends a local
 * broadcast. The Realm writes run in async transactions, so the broadcast is sent without waiting
 * for them to commit.
 */
package com.oblatec.paradeofhearts.networking

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.httpPost
import com.oblatec.paradeofhearts.BuildConfig
import com.oblatec.paradeofhearts.common.interfaces.ETaggable
import com.oblatec.paradeofhearts.common.interfaces.UserApiObject
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.data.Attraction
import com.oblatec.paradeofhearts.data.Business
import com.oblatec.paradeofhearts.data.Faq
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.Message
import com.oblatec.paradeofhearts.data.Neighborhood
import com.oblatec.paradeofhearts.data.Offer
import com.oblatec.paradeofhearts.data.Reward
import com.oblatec.paradeofhearts.data.Sponsor
import com.oblatec.paradeofhearts.data.SubmitHeart
import com.oblatec.paradeofhearts.data.Tier
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.data.Weather
import io.realm.Realm
import io.realm.RealmObject
import org.json.JSONObject
import java.util.Locale

class Api {

    /**
     * Fires one list request per model type. Each runs on its own in the Volley queue, so
     * responses and broadcasts need not arrive in this order.
     */
    fun refreshAll(context: Context?) {
        Api().all(context, Tier::class.java, "")
        Api().all(context, Sponsor::class.java, "")
        Api().all(context, Message::class.java, "")
        Api().all(context, Faq::class.java, "")
        Api().all(context, Weather::class.java, "")
        Api().all(context, Attraction::class.java, "")
        Api().all(context, Business::class.java, "")
        Api().all(context, Heart::class.java, "")
        Api().all(context, Neighborhood::class.java, "")
        Api().all(context, Offer::class.java, "")
        Api().all(context, Reward::class.java, "")
        Api().all(context, SubmitHeart::class.java, "")
    }

    /**
     * Posts a raw JSON string with Fuel and passes the new record's id from the response to
     * callback.
     */
    fun <T : RealmObject> notifyServerSave(
        context: Context?,
        clazz: Class<T>,
        json: String,
        callback: (String) -> Unit
    ) {
        val urlString = "https://api.backend.example/${endpointForClass(clazz)}"
        Log.e("TEST URL", urlString)

        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        // user!! and loggedIn()!! throw when there is no current user or its login state is null;
        // only a logged-in user gets the Authorization header.
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        urlString.httpPost()
            .header(headers)
            .jsonBody(json)
            .responseString { _, _, result ->
                val (data, _) = result

                // The body must be JSON shaped like {"data": {"id": ...}}. The id reaches the
                // callback as a string; a failed save leaves it uncalled.
                val jsonObject = JSONObject(data ?: return@responseString)
                val dataObject = jsonObject.get("data") as JSONObject
                val id = dataObject.get("id").toString()
                callback(id)
            }
            .join()
    }

    /**
     * queryParameters is appended verbatim right after the endpoint, so it must carry its own
     * leading "?". With "" for Weather, the URL ends in classes/weather.
     */
    fun <T : RealmObject> all(context: Context?, clazz: Class<T>, queryParameters: String) {
        val urlString = "https://api.backend.example/${endpointForClass(clazz)}$queryParameters"
        Log.e("TEST URL", urlString)

        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        // Reads the stored ETag row keyed by the lowercased simple name, for example "weather" for
        // Weather.
        val realm = Realm.getDefaultInstance()
        val etag =
            realm.where(ApiEtag::class.java).equalTo("id", clazz.simpleName.lowercase(Locale.getDefault()))
                .findFirst()
        realm.close()
        Log.d("API CONNECTION", "STARTING")

        val getApiData = GsonRequest(
            urlString,
            ApiObjects::class.java,
            { response ->
                response?.let {
                    // response.objects!! and response.etag!! throw inside the listener if the
                    // server omits either field.
                    Log.e("API SUCCESS ", "${clazz.simpleName} ${response.objects!!.size} items.")
                    Api().saveETag(clazz, response.etag!!)
                    // Passing true makes parseData delete local rows of this class that the
                    // response no longer lists, so the server list replaces the local table.
                    Api().parseData(clazz, response.objects, true)
                    Api().parseIncluded<T>(response.included)
                    Log.e("UPDATE", "++ " + clazz.canonicalName)
                    // Receivers filter on the class's canonical name as the action, for example
                    // com.oblatec.paradeofhearts.data.Weather.
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent(clazz.canonicalName))
                }
            },
            { error ->
                Log.e("ERROR LOADING", error.stackTraceToString())
            },
            headers
        )
        // context is nullable in the signature but required here; a null context throws before
        // anything is queued.
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(getApiData)
    }

    /**
     * Posts the object as the body and stores the returned object locally, without removing other
     * rows, before running callback.
     */
    fun <T : RealmObject> save(context: Context?, clazz: Class<T>, any: T, callback: () -> Unit) {
        val urlString = "https://api.backend.example/${endpointForClass(clazz)}"
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        val postApiData = GsonRequest(
            Request.Method.POST,
            urlString,
            ApiUserObjects::class.java,
            any,
            { response ->
                if (response != null) {
                    // Wraps the single returned object in a list so parseData can reuse its list
                    // path, with deleteOtherObjects false.
                    Api().parseData(clazz, listOf(response.myObject) as List<ApiObject>, false)
                    callback()
                }
            },
            { error ->
                if (error != null) {
                    try {
                        val body = error.message
                        Log.e("MainActivity", body!!)
                    } catch (e: Exception) {
                        callback()
                    }
                }
            },
            headers
        )
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(postApiData)
    }

    /**
     * Upserts one ApiEtag per class, keyed like the lookup in all(), so the next read of that
     * class finds the latest tag.
     */
    private fun <T : RealmObject> saveETag(clazz: Class<T>, etag: String) {
        Realm.getDefaultInstance().executeTransactionAsync { realm ->
            realm.copyToRealmOrUpdate(
                ApiEtag(
                    clazz.simpleName.lowercase(Locale.getDefault()),
                    etag
                )
            )
        }
    }

    private fun <T : RealmObject> parseIncluded(included: List<ApiObject>?) {
        if (included == null) return
        Realm.getDefaultInstance().executeTransactionAsync { realm ->

            for (item in included) {
                realm.copyToRealmOrUpdate<RealmObject>(null)
            }
        }
    }

    /**
     * Builds instances by reflection and upserts them by primary key in one async transaction.
     * When deleteOtherObjects is set, rows of clazz whose id is not among data's ids are removed
     * first.
     */
    private fun <T : RealmObject> parseData(clazz: Class<T>, data: List<ApiObject>, deleteOtherObjects: Boolean) {

        val realm = Realm.getDefaultInstance()
        // Ids are collected before the transaction starts, so an item with a null id throws here
        // and nothing is written.
        val keepObjectIds: MutableList<String> = data.map { it.id!! }.toMutableList()

        realm.executeTransactionAsync { realm ->
            Log.d("LOADING OBJECTS: ", "STARTING LOAD" + clazz.name)

            if (deleteOtherObjects) {
                // Chains one notEqualTo per kept id: ids "a" and "b" match rows where id != "a"
                // AND id != "b". An empty data list adds no condition, so every row of clazz is
                // deleted.
                var query = realm.where(clazz).findAll().where()
                for (item in keepObjectIds) {
                    query = query.notEqualTo("id", item)
                }
                query.findAll().deleteAllFromRealm()
            }

            for (item in data) {
                val id = item.id!!
                val attributes = item.attributes!!
                try {
                    // Each model passed here needs a public constructor taking (String, Map), like
                    // Weather's. Without one, getConstructor throws and the item is skipped with a
                    // log line.
                    val instance = clazz.getConstructor(String::class.java, Map::class.java).newInstance(id, attributes)
                    realm.copyToRealmOrUpdate(instance)
                } catch (e: Exception) {
                    Log.e("Class Error", clazz.simpleName + " " + e.localizedMessage)
                }
            }
        }
        // Closes only the outer instance; the async transaction gets its own Realm instance.
        realm.close()
    }

    /**
     * Variant with no result callback.
     */
    fun <T : RealmObject> userSave(context: Context?, clazz: Class<T>, any: T) {

        userSave(context, clazz, any, null)

    }

    /**
     * Reports the outcome to callback as "win" on success or "loss" on error. The success body is
     * typed only as ETaggable and is not stored.
     */
    fun <T : RealmObject> userSave(context: Context?, clazz: Class<T>, any: T, callback: ((String) -> Unit)?) {

        val urlString = "https://api.backend.example/${endpointForClass(clazz)}"

        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        val postApiData = GsonRequest(
            Request.Method.POST,
            urlString,
            any,
            { _: ETaggable ->
                Log.e("SAVE", "Worked")
                if (callback != null) {
                    callback("win")
                }
            },
            { error ->
                Log.e("SAVE", "Error" + error.localizedMessage)
                if (callback != null) {
                    callback("loss")
                }
            },
            headers
        )
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(postApiData)
    }

    /**
     * Uploads the string from Common.getStringImage together with heart_id and platform "android",
     * then passes the returned path to callback. The error listener does nothing, so callback runs
     * only on success.
     */
    open fun shareHeart(context: Context?, bmp: Bitmap, heart_id: String, callback: (String) -> Unit) {

        val urlString = "https://api.backend.example/classes/user/user_heart_photo"

        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        val image = Common.getStringImage(bmp)

        val json: MutableMap<String, String> = HashMap()
        json["file"] = image
        json["heart_id"] = heart_id
        json["platform"] = "android"

        val postApiData = GsonRequest(
            Request.Method.POST,
            urlString,
            SubmitHeartResponse::class.java,
            json,
            { response ->
                Log.e("SAVE", "Worked : " + response.path)
                callback(response.path)
            },
            { _: VolleyError? ->

            },
            headers
        )
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(postApiData)
    }

    /**
     * Probes the sponsor list with the current token. A successful response reports "ALL CLEAR",
     * and an error whose message contains "401}" (case-insensitive) reports "401". Other errors
     * never call back.
     */
    open fun checkLogin(context: Context?, callback: (String) -> Unit) {

        val urlString = "https://api.backend.example/classes/sponsor"
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = BuildConfig.HeaderAccept
        headers["Content-Type"] = BuildConfig.HeaderContentType
        val user = User().current(context)
        if (user!!.loggedIn()!!) {
            headers["Authorization"] = "Bearer ${user.token}"
        }

        val getApiData = GsonRequest(
            urlString,
            ApiObjects::class.java,
            { response ->
                response?.let {
                    Log.e("LOGIN PROCESS 2", "ALL CLEAR")
                    callback("ALL CLEAR")
                }
            },
            { error ->
                error.message?.let {
                    Log.e("LOGIN PROCESS 1", "MESSAGE IS HERE :: " + it)
                    if (it.contains("401}", true)) {
                        Log.e("LOGIN PROCESS 2", "callback")
                        callback("401")
                    }
                }
            },
            headers
        )
        VolleyHelper.getInstance(context!!)!!.addToRequestQueue(getApiData)
    }

    /**
     * Builds the path after the host. A class named Installation goes under "users", one
     * implementing UserApiObject under "classes/user", and any other under "classes". For example,
     * Weather becomes "classes/weather".
     */
    private fun endpointForClass(clazz: Class<*>): String {
        val type = if (clazz.simpleName == "Installation") {
            "users"
        } else {
            if (UserApiObject::class.java.isAssignableFrom(clazz)) {
                "classes/user"
            } else {
                "classes"
            }
        }
        // Calls the String overload, not itself, because the argument is the simple name.
        return "$type/${endpointForClass(clazz.simpleName)}"
    }

    /**
     * Maps simple names to resource names. An unlisted name is only lowercased, so "Tier" becomes
     * "tier", and an unlisted two-word name such as FooBar becomes "foobar" with no underscore.
     */
    private fun endpointForClass(name: String): String =
        when (name) {
            "Other" -> "other"
            "UserHeart" -> "user_heart"
            "UserScan" -> "user_scan"
            "SubmitHeart" -> "submit_heart"
            "Faq" -> "faq"
            "Neighborhood" -> "neighborhood"
            "Heart" -> "heart"
            "Sponsor" -> "sponsor"
            "Offer" -> "offer"
            "Attraction" -> "attraction"
            "Reward" -> "reward"
            "Business" -> "business"
            "Message" -> "message"
            else -> name.lowercase()
        }
}
