/*
 * Checks that every sort label orders the hearts list by the column it names, using a seed whose
 * served order and artists are shuffled by the class setup. Each sort is applied through filter,
 * and the shown column is read through titles.
 */
package com.oblatec.paradeofhearts

import backend.Backend
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import java.io.File

class HeartSortTest : HeartsTestBase() {

    companion object {
        /**
         * The seed's hearts served in the order 1, 3, 2 with the artists of 1 and 2 swapped, so
         * that no sort gives the served order and the artist order is not the title order.
         */
        @JvmStatic
        @BeforeClass
        fun serveHeartsOutOfOrder() {
            val seed = JsonParser.parseString(File(Backend.DEFAULT_SEED).readText()).asJsonObject
            val hearts = seed.getAsJsonArray("heart").map { it.asJsonObject }
            // The destructuring takes the attributes of the first two hearts, 1 and 2, whose
            // artist values are then swapped.
            val (first, second) = hearts.map { it.getAsJsonObject("attributes") }
            val artist = first["artist"]
            // add replaces an existing property, so the two artists trade places.
            first.add("artist", second["artist"])
            second.add("artist", artist)
            // Hearts are served as the original indexes 0, 2, 1.
            seed.add("heart", JsonArray().apply { add(hearts[0]); add(hearts[2]); add(hearts[1]) })
            val file = File("target/sort-seed.json")
            file.writeText(seed.toString())
            Backend.start(file.path)
        }
    }

    @Test
    fun eachSortOrdersTheListByItsLabel() {
        val hearts = openHearts()
        val titles = listOf("Heart of Gold", "Rail Yard Heart", "Westport Beat")
        // With no sort stored, the list is in title order, not in the served order.
        assertEquals(titles, titles(hearts))
        filter(sort = "Heart Name Desc")
        assertEquals(titles.reversed(), titles(hearts))
        filter(sort = "Heart Name A-z")
        assertEquals(titles, titles(hearts))

        // Two hearts share a neighborhood; only this column is compared, so their order between
        // each other does not matter.
        val neighborhoods = listOf("Crossroads", "Crossroads", "Westport")
        filter(sort = "Neighborhood A-z")
        assertEquals(neighborhoods, titles(hearts, R.id.location_text))
        filter(sort = "Neighborhood Desc")
        assertEquals(neighborhoods.reversed(), titles(hearts, R.id.location_text))

        val artists = listOf("Ana Rivera", "Ben Okafor", "Chloe Park")
        filter(sort = "Artist First Name A-z")
        assertEquals(artists, titles(hearts, R.id.artist_text))
        filter(sort = "Artist Desc")
        assertEquals(artists.reversed(), titles(hearts, R.id.artist_text))
    }
}
