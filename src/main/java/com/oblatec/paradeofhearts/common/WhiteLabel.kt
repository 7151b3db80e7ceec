/*
 * Sets up app-wide services when the process starts: it reports device and package info, installs
 * the default Realm configuration, initializes OneSignal push with logging silenced, and then
 * re-checks any stored user. setUser runs last, after Realm and OneSignal are set up, and its
 * network callback decides whether to refresh data as the logged-in user or as an anonymous one.
 */
package com.oblatec.paradeofhearts.common

import android.app.Application
import android.content.Context
import com.onesignal.OneSignal
import com.oblatec.paradeofhearts.common.interfaces.Callback
import com.oblatec.paradeofhearts.common.utilities.Common
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.networking.Api
import io.realm.Realm
import io.realm.RealmConfiguration

class WhiteLabel: Application() {

    override fun onCreate() {
        super.onCreate()
        // If getPackageInfo or the upload throws, the exception is only printed, so startup still
        // continues.
        try {
            Common.uploadDeviceInfo(applicationContext,applicationContext.packageName,applicationContext.packageManager.getPackageInfo(applicationContext.packageName,0))
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }

        Realm.init(applicationContext)

        // A schema change deletes the stored Realm data instead of failing, and writes on the main
        // thread are permitted.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().allowWritesOnUiThread(true).deleteRealmIfMigrationNeeded().build())

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE)

        OneSignal.initWithContext(applicationContext)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        setUser()
    }

    fun setUser() {
        var user = User().current(applicationContext)
        if (user != null) {
            // Does nothing when no user is stored. The callback clears the login and rereads the
            // user, then refreshes data only if the user still reports logged in and the response
            // is not "401"; otherwise it switches to anonymous and refreshes once that callback
            // fires.
            Api().checkLogin(applicationContext) { response ->
                User().clearLogin(applicationContext)

                user = User().current(applicationContext)
                user?.let { user ->
                    if (user.loggedIn()!! && response != "401") {
                        Api().refreshAll(applicationContext)
                    }
                    else {
                        user.anonymous(applicationContext, object : Callback {
                            override fun callback() {
                                Api().refreshAll(applicationContext)
                            }
                        })
                    }
                }
            }
        }
    }

}
