/*
 * Saves a small bitmap as a task photo through User and checks the path handed to the callback.
 * The path points at the photo host, matches the one the back end recorded, and downloads as an
 * image of the same 40 by 30 size.
 */
package com.oblatec.paradeofhearts

import android.graphics.Bitmap
import com.oblatec.paradeofhearts.common.interfaces.ApiCallback
import com.oblatec.paradeofhearts.data.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL
import javax.imageio.ImageIO

class TaskPhotoTest : AppTestBase() {

    @Test
    fun saveTaskPhotoReturnsTheStoredPath() {
        // Waits for the sign-in to finish before saving.
        waitFor("the sign-in") { User().current(app)!!.loggedIn() }
        var path: String? = null
        // path is set from the callback, which can run later, so it is polled rather than read at
        // once.
        User().saveTaskPhoto(app, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), object : ApiCallback {
            override fun complete(stored: String) { path = stored }
        })
        val url = waitFor("the stored path") { path }

        assertTrue(url, url.startsWith("https://pah.festeng.com/"))
        assertEquals(url, backend.records("user_task_photo").last()["path"])
        // Downloading the URL shows that the stored file decodes with the original dimensions.
        val image = ImageIO.read(URL(url))
        assertEquals(40 to 30, image.width to image.height)
    }
}
