/*
 * Builds a Realm-stored FAQ entry, a question title and its answer, from a string-keyed attribute
 * map.
 */
package com.oblatec.paradeofhearts.data

import android.util.Log

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

open class Faq : RealmObject, Serializable {

    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var answer: String = ""

    constructor()

    constructor(id: String?, attributes: Map<String, Any>) {
        // A null id or missing or non-String entry is logged, not rethrown, leaving later fields
        // empty.
        try {
            this.id = id!!
            this.title = attributes["title"] as String
            this.answer = attributes["answer"] as String
        } catch (e: Exception) {
            Log.e("Faq", "${e.message} $this")
        }
    }
}
