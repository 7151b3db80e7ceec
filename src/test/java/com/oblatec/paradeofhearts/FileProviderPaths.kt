package com.oblatec.paradeofhearts

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the paths of an authority for the whole process, but each Robolectric test has
 * its own data dir: forget them, so a share in a later test finds its files.
 */
fun forgetFileProviderPaths() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
