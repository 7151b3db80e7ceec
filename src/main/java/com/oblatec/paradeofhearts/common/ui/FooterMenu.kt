/*
 * A horizontal footer bar with four image buttons. Each button highlights itself on every live
 * footer and then asks the hosting MainActivity to show a new fragment. Every instance adds itself
 * to a shared companion list when it is built and leaves that list when it is detached, so
 * updateAll reaches each footer still on screen. setState redraws all four buttons from scratch on
 * every call, so no earlier highlight can linger.
 */
package com.oblatec.paradeofhearts.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import com.oblatec.paradeofhearts.R
import com.oblatec.paradeofhearts.view.about.AboutFragment
import com.oblatec.paradeofhearts.view.dashboard.DashboardFragment
import com.oblatec.paradeofhearts.view.hearts.HeartsFragment
import com.oblatec.paradeofhearts.view.main.MainActivity
import com.oblatec.paradeofhearts.view.rewards.RewardsFragment

class FooterMenu : LinearLayout {

    companion object {
        // For handling active states
        var staticFooters = ArrayList<FooterMenu>()

        /**
         * Every FooterMenu built and not yet detached from its window is in staticFooters, so all
         * live footers end up showing the same active button.
         */
        fun updateAll(state: Int) {
            for (footerMenu in staticFooters) {
                footerMenu.setState(state)
            }
        }
    }

    /**
     * Keeps the constructor's context so the click listeners can reach MainActivity.loadFragment
     * later.
     */
    private var mContext: Context? = null
    var footer_home_btn: ImageButton? = null
    var footer_hearts_btn: ImageButton? = null
    var footer_rewards_btn: ImageButton? = null
    var footer_about_btn: ImageButton? = null
    var panelView: FrameLayout? = null
    /**
     * Holds the value last passed to setState. It stays 0 until the first setState call, so no
     * button is marked active before then.
     */
    var currentState = 0

    /**
     * Unlike the XML constructor, this one does not set orientation, gravity or weightSum, so
     * those stay at the LinearLayout defaults.
     */
    constructor(context: Context) : super(context) {
        bindPanels(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        weightSum = 1f
        bindPanels(context)
    }

    private fun bindPanels(context: Context) {
        // Each constructor registers the new instance here so that updateAll reaches it;
        // onDetachedFromWindow removes it when its activity goes.
        staticFooters.add(this)
        mContext = context
        // attachToRoot is true, so the footer_bar views become children of this layout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.footer_bar, this, true)

        //Footer panel switcher
        this.footer_home_btn = findViewById<ImageButton>(R.id.footer_home_btn)
        this.footer_hearts_btn = findViewById<ImageButton>(R.id.footer_hearts_btn)
        this.footer_rewards_btn = findViewById<ImageButton>(R.id.footer_rewards_btn)
        this.footer_about_btn = findViewById<ImageButton>(R.id.footer_about_btn)

        // Each listener highlights first and then swaps the fragment. A new fragment is built on
        // every tap, even when its button is already active.
        this.footer_home_btn!!.setOnClickListener {
            updateAll(1)
            val fragment = DashboardFragment()
            (mContext as MainActivity?)?.loadFragment(fragment)
        }

        this.footer_hearts_btn!!.setOnClickListener {
            updateAll(2)
            val fragment = HeartsFragment()
            (mContext as MainActivity?)?.loadFragment(fragment)
        }

        this.footer_rewards_btn!!.setOnClickListener {
            updateAll(3)
            val fragment = RewardsFragment()
            (mContext as MainActivity?)?.loadFragment(fragment)
        }

        this.footer_about_btn!!.setOnClickListener {
            updateAll(4)
            val fragment = AboutFragment()
            (mContext as MainActivity?)?.loadFragment(fragment)
        }

    }

    /**
     * Every button is first reset to a black background and its plain icon, and then at most one
     * is given its accent color and active icon. For example, setState(3) leaves home, hearts and
     * about black and paints rewards appStarship with footer_rewards_active.
     */
    fun setState(state: Int) {
        currentState = state

        // State cleanup
        footer_home_btn!!.setBackgroundResource(R.color.black)
        footer_home_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_home))
        footer_hearts_btn!!.setBackgroundResource(R.color.black)
        footer_hearts_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_hearts))
        footer_rewards_btn!!.setBackgroundResource(R.color.black)
        footer_rewards_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_rewards))
        footer_about_btn!!.setBackgroundResource(R.color.black)
        footer_about_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_about))
        // Update current fragment button
        when (state) {
            1 -> {
                footer_home_btn!!.setBackgroundResource(R.color.appOrangePeel)
                footer_home_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_home_active))
            }
            2 -> {
                footer_hearts_btn!!.setBackgroundResource(R.color.appSupernova)
                footer_hearts_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_hearts_active))
            }
            3 -> {
                footer_rewards_btn!!.setBackgroundResource(R.color.appStarship)
                footer_rewards_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_rewards_active))
            }
            4 -> {
                footer_about_btn!!.setBackgroundResource(R.color.appEggBlue)
                footer_about_btn!!.setImageDrawable(resources.getDrawable(R.drawable.footer_about_active))
            }
        }
    }

    fun toggleVisibility(isVisible: Boolean) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This removes only this instance. It has no effect if the footer is no longer in the
        // list.
        staticFooters.remove(this)
    }

}
