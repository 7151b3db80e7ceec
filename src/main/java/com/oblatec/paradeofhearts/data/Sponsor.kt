/*
 * Sponsor is a Realm-stored record built from a record id and a map of attributes, and it links to
 * a Tier through tierId. The constructor copies the attributes into fields. The tier property then
 * looks up the Tier with the matching id in the default Realm. Two sponsors count as equal when
 * their ids match.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Sponsor() : RealmObject(), Serializable {

    @PrimaryKey var id: String = ""
    var sortOrder: Int = 0
    var tierId: String = ""
    var title: String = ""
    var photoUrl: String = ""
    var siteUrl: String = ""

    /**
     * Fields are set in the order shown. A null id, or a missing or non-String attribute, throws;
     * the error is only logged, and that field and every field after it keep their defaults.
     */
    constructor(id: String?, attributes: Map<String, Any>) : this() {
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.siteUrl = attributes["url"] as String
            this.photoUrl = attributes["logo_url"] as String
            this.tierId = attributes["tier_str"] as String
        } catch (e: Exception) {
            Log.e("Sponsor", "${e.message} $this")
        }
    }

    open val tier: Tier?
        get() = Realm.getDefaultInstance().where(Tier::class.java).equalTo("id", tierId).findFirst()

    override fun equals(other: Any?): Boolean {
        if (other is Sponsor) {
            return id == other.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int = id.hashCode()
}
