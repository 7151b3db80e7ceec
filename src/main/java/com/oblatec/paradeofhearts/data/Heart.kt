/*
 * Stores one heart as a Realm record that can also be serialized, and links it to its
 * neighborhood, rewards and sponsors by looking up id strings in the default Realm each time those
 * properties are read. The second constructor fills the fields from a map of string attributes and
 * resolves the neighborhood name. That lookup finds a name only if the matching Neighborhood is
 * already stored. getUserHeart reads or first creates the single UserHeart whose heartId equals
 * this id, and getUserScan only reads the matching UserScan.
 */
package com.oblatec.paradeofhearts.data

import android.content.Context
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.UUID

open class Heart : RealmObject, Serializable {
    @PrimaryKey
    internal var id: String = ""
    var title: String = ""
    var logoUrl: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var videoUrl: String = ""
    var videoUrlThumbnail: String = ""
    var scanPhoto: String = ""
    var artist: String = ""
    var content: String = ""
    var moreInfo: String = ""
    var sponsorLogo: String = ""
    var sponsorUrl: String = ""
    var sponsorName: String = ""

    var neighborhoodStr: String = ""
    var rewardStr: String = ""
    var sponsorStr: String = ""
    var neighborhoodName: String = ""

    /**
     * Queries again on every read; null when no Neighborhood has id equal to neighborhoodStr.
     */
    open val neighborhood: Neighborhood?
        get () {
            return Realm.getDefaultInstance()
                    .where(Neighborhood::class.java)
                    .equalTo("id", neighborhoodStr)
                    .findFirst()
        }

    // rewardStr holds comma-separated reward ids
    open val rewards: RealmResults<Reward>
        get () {
            var query = Realm.getDefaultInstance()
                    .where(Reward::class.java)
            // For example, "r1,r2" queries ids r1 and r2; spaces are not trimmed, and an empty
            // rewardStr becomes the single id "".
            return query.`in`("id", rewardStr.split(",".toRegex()).toTypedArray()).findAll()
        }

    // sponsorStr holds comma-separated sponsor ids
    open val sponsors: RealmResults<Sponsor>
        get () {
            var query = Realm.getDefaultInstance()
                    .where(Sponsor::class.java)
            // Same splitting as rewards, so "s1,s2" matches Sponsor ids s1 and s2.
            return query.`in`("id", sponsorStr.split(",".toRegex()).toTypedArray()).findAll()
        }

    open val latLng: LatLng
        get() = LatLng(latitude, longitude)

    open fun hasSponsor(): Boolean {
        // Only the name and the logo are checked; a heart with just sponsorUrl set returns false.
        return (sponsorName != "" || sponsorLogo != "");
    }

    /**
     * Adds one line per non-empty part, so a heart with no title, artist or stored neighborhood
     * returns "".
     */
    open fun shareText(): String {
        var text = ""

        if (title.count() > 0) {
            text += "Heart: ${title}\n"
        }

        if (artist.count() > 0) {
            text += "Artist: $artist\n"
        }

        if (neighborhood != null) {
            text += "Neighborhood: ${neighborhood!!.title}\n"
        }

        return text
    }

    /**
     * Get-or-create: at most one insert per heart, then the record is read back so the caller
     * always gets the stored instance.
     */
    open fun getUserHeart(context: Context): UserHeart {
        val realmResult = Realm.getDefaultInstance().where(UserHeart::class.java)
                .equalTo("heartId", id)
                .findFirst()
        if (realmResult == null) {
            var heart: UserHeart = UserHeart()
            heart.id = UUID.randomUUID().toString()
            var user = User().current(context)
            // If there is no current user, the safe call gives null and toString() stores the text
            // "null".
            heart.userId = user?.anonymousId.toString()
            heart.localId = UUID.randomUUID().toString()
            heart.heartId = id
            heart.isFavorite = false
            heart.isWishlist = false

            var realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            try {
                realm.copyToRealmOrUpdate(heart)
            } catch (e: Exception) {
                Log.e("Class Error", " --  ${e.localizedMessage}")
            }
            // Commits even after a failed copy, so the transaction is always closed; the read-back
            // below would then throw on !!.
            realm.commitTransaction()
        }
        return Realm.getDefaultInstance().where(UserHeart::class.java)
        .equalTo("heartId", id)
        .findFirst()!!
    }

    /**
     * Null until a scan exists for this heart.
     */
    open fun getUserScan(): UserScan? {
        return Realm.getDefaultInstance().where(UserScan::class.java)
        .equalTo("heartId", id)
        .findFirst()
    }

    /**
     * No-argument constructor that Realm needs to create instances.
     */
    constructor()

    /**
     * A failed parse keeps the values assigned before the failing attribute and defaults after it.
     */
    constructor(id: String?, attributes: Map<String, Any?>) {
        // Each value must be a String, and latitude and longitude are parsed from text, so "39.96"
        // becomes 39.96. A missing key fails the cast and leaves the remaining fields at their
        // defaults.
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.logoUrl = attributes["logo_url"] as String
            this.videoUrl = attributes["video_url"] as String
            this.videoUrlThumbnail = attributes["video_url_thumbnail"] as String
            this.latitude = (attributes["latitude"] as String).toDouble()
            this.longitude = (attributes["longitude"] as String).toDouble()
            this.scanPhoto = attributes["scan_photo"] as String
            this.artist = attributes["artist"] as String
            this.content = attributes["content"] as String
            this.moreInfo = attributes["more_info"] as String
            this.sponsorLogo = attributes["sponsor_logo"] as String
            this.sponsorUrl = attributes["sponsor_url"] as String
            this.sponsorName = attributes["sponsor_name"] as String
            this.neighborhoodStr = attributes["neighborhood_str"] as String
            this.rewardStr = attributes["reward_str"] as String
            this.sponsorStr = attributes["sponsor_str"] as String
            // Resolved through the stored Neighborhood; if none exists, !! throws and
            // neighborhoodName stays "".
            this.neighborhoodName = neighborhood!!.title


        } catch (e: Exception) {
            Log.e("Heart", e.message + " " + this)
        }
    }

}
