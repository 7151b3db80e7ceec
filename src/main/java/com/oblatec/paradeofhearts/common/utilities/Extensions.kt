package com.oblatec.paradeofhearts.common.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import io.realm.RealmObject

fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/**
 * A copy detached from the store, safe to change outside a transaction.
 */
fun <T : RealmObject> T.toUnmanaged(realm: Realm): T = realm.copyFromRealm(this)

/**
 * Text that is not a number gives 0.0.
 */
fun String.toDoubleWithNulls(): Double = toDoubleOrNull() ?: 0.0

/**
 * -1 when no entry equals item.
 */
fun Array<String>.findIndex(item: String): Int = indexOf(item)

fun Spinner.selected(action: (position: Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            action(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

/**
 * Opens the url in the browser.
 */
fun Context.openUrl(url: String) = startView(Uri.parse(url))

@JvmName("openUrlIn")
fun openUrl(context: Context, url: String) = context.openUrl(url)

/**
 * Opens turn-by-turn directions to latLng in a maps app.
 */
fun Context.openDirections(latLng: LatLng) =
    startView(Uri.parse("google.navigation:q=${latLng.latitude},${latLng.longitude}"))

@JvmName("openDirectionsIn")
fun openDirections(context: Context, latLng: LatLng) = context.openDirections(latLng)

private fun Context.startView(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
