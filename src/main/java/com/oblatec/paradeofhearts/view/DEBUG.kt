/*
 * Debug screen that inspects and edits stored UserHeart rows for the first Heart in the default
 * Realm. If no heart exists, it only reports that in the output view and sets up no button
 * listeners. Otherwise one button deletes every UserHeart, one lists them all, and one toggles the
 * heart's wishlist flag. That last button first creates a wishlisted row through LocalSaveToDB
 * when no row matches. All results go to output, which onCreateView must assign before any handler
 * or LocalSaveToDB runs.
 */
package com.oblatec.paradeofhearts.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblatec.paradeofhearts.data.Heart
import com.oblatec.paradeofhearts.data.User
import com.oblatec.paradeofhearts.data.UserHeart
import com.oblatec.paradeofhearts.databinding.DebugBinding
import com.oblatec.paradeofhearts.view.main.BaseFragment
import io.realm.Realm
import io.realm.RealmResults
import java.util.UUID

class DEBUG : BaseFragment() {
    private var items: RealmResults<UserHeart>? = null

    lateinit var output: TextView
    /**
     * Queried once when the fragment is constructed, so a Heart stored later is only seen by a new
     * fragment.
     */
    var heart: Heart? = Realm.getDefaultInstance().where(Heart::class.java).findFirst()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding : DebugBinding = DebugBinding.inflate(layoutInflater)
        output = binding.outputView
        if (heart != null) {
            binding.lolDelete.setOnClickListener {
                // Deleting needs a write transaction; on this thread getDefaultInstance yields the
                // same Realm, so the query runs inside it.
                Realm.getDefaultInstance().executeTransaction {
                    val userHearts = Realm.getDefaultInstance().where(UserHeart::class.java).findAll()
                    userHearts.deleteAllFromRealm()
                }
            }
            binding.lolSave.setOnClickListener {
                val userHearts = Realm.getDefaultInstance().where(UserHeart::class.java).findAll()

                // Each row ends in two newlines and rows are joined by another, giving three line
                // breaks between rows.
                output.text = userHearts.map {
                    "${it.id} -- ${it.userId} -- ${it.heartId} -- ${it.isFavorite} -- ${it.isWishlist}\n\n"
                }.joinToString("\n")
            }
            binding.wishlistSave.setOnClickListener {
                output.text = "CALLBACK STARTED"
                var userHeart = Realm.getDefaultInstance()
                    .where(UserHeart::class.java)
                    .equalTo("heartId", heart!!.id)
                    .findFirst()

                // Create a wishlist entry for the heart if none exists yet
                if (userHeart == null) {
                    // LocalSaveToDB returns nothing, so the new row is looked up again by heartId.
                    LocalSaveToDB()
                    userHeart = Realm.getDefaultInstance()
                        .where(UserHeart::class.java)
                        .equalTo("heartId", heart!!.id)
                        .findFirst()
                }

                Log.e("RESTAURANT", "Toggling Wishlist2 ${if (userHeart == null) "Uhps" else userHeart.isWishlist}")

                // When no row was found the toggle is skipped, and output keeps the started
                // message.
                userHeart?.toggleWishlist(requireContext()) {
                    output.text = "Woo"
                }
            }

        } else {
            binding.outputView.text = "NO HEART"
        }

        return binding.root
    }

    fun LocalSaveToDB() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realm ->
            var simpleHeart = realm.createObject(UserHeart::class.java, UUID.randomUUID().toString())
            simpleHeart.id = ""

            var user = User().current(context)

            // A null user still yields a userId, because calling toString on null gives the text
            // "null".
            simpleHeart.userId = user?.anonymousId.toString()
            simpleHeart.heartId = heart!!.id
            simpleHeart.isFavorite = false
            simpleHeart.isWishlist = true

            realm.copyToRealmOrUpdate(simpleHeart)

            output.text = "REALM DID IT OBJECT"

            // Queried inside the transaction, so the listing already includes the new row.
            val userHearts = Realm.getDefaultInstance().where(UserHeart::class.java).findAll()
            output.text = userHearts.map {
                "${it.id} -- ${it.userId} -- ${it.heartId} -- ${it.isFavorite} -- ${it.isWishlist}\n\n"
            }.joinToString("\n")
        }
        // Balances this method's getDefaultInstance call.
        realm.close()
    }
}
