/*
 * Each page test starts the local server with a chosen data file, sets preference flags, then
 * launches through LandingTest. The recycled-row test builds the promotion and reward adapters
 * itself on a bare FrameLayout parent, with no server or activity.
 */
package com.jalroza.thehousebuyer.ui.home

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.PromotionItems
import com.jalroza.thehousebuyer.model.response.RewardItem
import com.jalroza.thehousebuyer.ui.cart.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Empty lists, a cart count of zero, the language flags and recycled rows of the landing page.
 */
@RunWith(RobolectricTestRunner::class)
class LandingEdgeCasesTest : LandingTest() {

    @Test
    fun emptyListsHideTheirSections() {
        serve("src/test/resources/empty.json")
        launch()
        // The page itself must still show when every list comes back empty.
        assertTrue(visible(R.id.layoutLanding))
        for (id in listOf(
            R.id.rvImageListOne, R.id.dotsLayoutOne, R.id.bannerTwoLayout,
            R.id.layout_main_category, R.id.view_two, R.id.layout_promotion,
            R.id.layout_new, R.id.view_three, R.id.layout_popular, R.id.view_popular
        )) {
            // The view's entry name is the failure message, so a failure names the section that
            // was left visible.
            assertFalse(activity.resources.getResourceEntryName(id), visible(id))
        }
    }

    @Test
    fun cartBadgeHidesWhenTheQuantitiesSumToZero() {
        serve()
        // is_facebook_register alone, with no is_login, is enough for the badge to show and for
        // the cart icon to open the cart.
        preferences("app_preference", "is_facebook_register" to true)
        launch()
        waitFor("the cart badge") { visible(R.id.tvProductCount) }
        tap(view(R.id.imgCart), CartActivity::class.java)

        // Serving a new file restarts the server; the badge can hide only if the page fetches the
        // cart again when it comes back.
        serve("src/test/resources/empty.json")
        returnToPage()
        waitFor("the cart badge to hide") { !visible(R.id.tvProductCount) }
    }

    @Test
    fun languageFlagPicksTheSectionTitleSentToTheSearch() {
        serve()
        for ((flag, title) in listOf(
            "unicode" to R.string.promotionItems_uni,
            "zawgyi" to R.string.promotionItems_zg,
            null to null
        )) {
            // Both flags are reset on each pass, so at most one of them is true when the page
            // launches.
            preferences("language_preference", "unicode" to false, "zawgyi" to false)
            flag?.let { preferences("language_preference", it to true) }
            launch()
            val name = title?.let { activity.getString(it) } ?: ""
            assertOpensSearch(view(R.id.tv_view_more_promo), 5, 0, name)
        }
    }

    @Test
    fun recycledRowsShowOnlyTheirOwnItem() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val items = listOf(
            PromotionItems("view_more", 0.0, 0, 0, 0.0, ""),
            PromotionItems("title", 0.0, 0, 0, 0.0, ""),
            PromotionItems("view_more", 0.0, 0, 0, 0.0, ""),
            PromotionItems("Soft Rattle", 1500.0, 20, 12, 1200.0, ""),
            PromotionItems("Stacking Cups", 6500.0, 0, 13, 6500.0, "")
        )
        val promotions = PromotionItemAdapter(items, object : PromotionItemAdapter.ItemClickListener {
            override fun onPromoItemClick(position: Int, productID: Int) {}
        })
        // One holder bound to each row in turn, as on scrolling.
        val promo = promotions.createViewHolder(parent, 0)
        // Binds the one holder to each position in turn and reports which of the title, product
        // and view-more sections show after the last bind. The earlier binds only leave state
        // behind for the last one to clear.
        fun sections(vararg positions: Int): List<Boolean> {
            positions.forEach { promotions.bindViewHolder(promo, it) }
            return listOf(R.id.layoutPromoTitle, R.id.layoutPromoProduct, R.id.layoutViewMore)
                .map { promo.itemView.findViewById<View>(it).visibility == View.VISIBLE }
        }
        assertEquals(listOf(true, false, false), sections(0, 1))
        assertEquals(listOf(false, true, false), sections(2, 3))
        assertEquals(listOf(false, true, false), sections(4))
        val row = promo.itemView
        // Stacking Cups has promotePercent 0, so the percent and the struck original price that
        // Soft Rattle showed must be hidden again.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvOriginalItemPrice).visibility)
        // Its own promotePrice must show, not the "1,200 Ks" left from Soft Rattle.
        assertEquals("6,500 Ks", row.findViewById<TextView>(R.id.tvPromoItemPrice).text.toString())

        val rewards = RewardItemAdapter(arrayListOf(
            RewardItem("Gift Box", null, 1200, "2026-12-15", "2027-01-15"),
            RewardItem("Bib", null, 300, null, null)
        ), object : RewardItemAdapter.ItemClickListener {
            override fun onRewardItemClick(position: Int) {}
        })
        val reward = rewards.createViewHolder(parent, 0)
        // Gift Box, with both dates, is bound before Bib, which has none.
        for (position in 0..1) rewards.bindViewHolder(reward, position)
        // Bib's null dates must leave the date line empty, not still showing Gift Box's range.
        assertEquals("", reward.itemView.findViewById<TextView>(R.id.tvDate).text.toString())
    }
}
