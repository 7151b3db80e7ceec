/*
 * Tier is a Realm-stored sponsor tier built from an id and an attribute map. Sponsors point to it
 * through their tierId field, and getSponsors follows that link back from the tier.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Tier() : RealmObject(), Serializable {

    @PrimaryKey private var id: String = ""
    var sortOrder: Int = 0
    var title: String = ""
    var listType: String = ""

    /**
     * A failed cast or a null id is logged, and the remaining fields keep their defaults.
     */
    constructor(id: String?, attributes: Map<String, Any>) : this() {
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.listType = attributes["list_type"] as String
        } catch (e: Exception) {
            Log.e("Tier", "${e.message} $this")
        }
    }

    /**
     * Finds every Sponsor in the default Realm whose tierId equals this id. It copies the results
     * into a new RealmList in query order.
     */
    open fun getSponsors(): RealmList<Sponsor> {
        val sponsors = Realm.getDefaultInstance().where(Sponsor::class.java).equalTo("tierId", id).findAll()
        val sponsorsList = RealmList<Sponsor>()
        sponsorsList.addAll(sponsors)
        return sponsorsList
    }
}
