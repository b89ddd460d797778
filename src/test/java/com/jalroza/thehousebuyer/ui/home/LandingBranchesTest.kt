package com.jalroza.thehousebuyer.ui.home

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.PromotionItems
import com.jalroza.thehousebuyer.ui.cart.CartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules and branches that the landing page's jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
class LandingBranchesTest : LandingTest() {

    @Test
    fun emptyListsHideTheirSections() {
        serve("src/test/resources/empty.json")
        launch()
        assertTrue(visible(R.id.layoutLanding))
        for (id in listOf(
            R.id.rvImageListOne, R.id.dotsLayoutOne, R.id.bannerTwoLayout,
            R.id.layout_main_category, R.id.view_two, R.id.layout_promotion,
            R.id.layout_new, R.id.view_three, R.id.layout_popular, R.id.view_popular
        )) {
            assertFalse(activity.resources.getResourceEntryName(id), visible(id))
        }
    }

    @Test
    fun cartBadgeHidesWhenTheQuantitiesSumToZero() {
        serve()
        preferences("app_preference", "is_facebook_register" to true)
        launch()
        waitFor("the cart badge") { visible(R.id.tvProductCount) }
        tap(view(R.id.imgCart), CartActivity::class.java)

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
            preferences("language_preference", "unicode" to false, "zawgyi" to false)
            flag?.let { preferences("language_preference", it to true) }
            launch()
            val name = title?.let { activity.getString(it) } ?: ""
            assertOpensSearch(view(R.id.tv_view_more_promo), 5, 0, name)
        }
    }

    @Test
    fun promotionRowWithoutDiscountShowsTheOriginalPriceOnly() {
        val items = listOf(
            PromotionItems("title", 0.0, 0, 0, 0.0, ""),
            PromotionItems("Soft Rattle", 1500.0, 20, 12, 1200.0, ""),
            PromotionItems("Stacking Cups", 6500.0, 0, 13, 6500.0, "")
        )
        val adapter = PromotionItemAdapter(items, object : PromotionItemAdapter.ItemClickListener {
            override fun onPromoItemClick(position: Int, productID: Int) {}
        })
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // One holder bound as the title, then a discounted product, then a plain one, as on scrolling.
        for (position in items.indices) adapter.bindViewHolder(holder, position)

        val row = holder.itemView
        assertEquals(View.GONE, row.findViewById<View>(R.id.layoutPromoTitle).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.layoutPromoProduct).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvOriginalItemPrice).visibility)
        assertEquals("6,500 Ks", row.findViewById<TextView>(R.id.tvPromoItemPrice).text.toString())
    }
}
