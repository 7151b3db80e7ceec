/*
 * Lists named palette entries; each holds a color resource id rather than a resolved color value,
 * so callers must resolve it.
 */
package com.oblatec.paradeofhearts.view.hearts.gallery

import com.oblatec.paradeofhearts.R

enum class PlayColor(val color: Int) {
	black(R.color.black),
	white(R.color.white),
	internationalOrange(R.color.appInternationalOrange),
	orangePeel(R.color.appOrangePeel),
	supernova(R.color.appSupernova),
	lime(R.color.appLime),
	greenHaze(R.color.appGreenHaze),
	eggBlue(R.color.appEggBlue),
	froly(R.color.appFroly);
}
