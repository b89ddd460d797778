/*
 * Launches the app against stubs/shop.json and checks each landing section's rows, their text and
 * the screen each link opens, using the helpers of LandingTest. Sections filled by later answers
 * are waited for before their views are read, since the shared client answers one request at a
 * time.
 */
package com.jalroza.thehousebuyer.ui.home

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.ui.cart.CartActivity
import com.jalroza.thehousebuyer.ui.login.LoginActivity
import com.jalroza.thehousebuyer.ui.productdetail.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Each section and link of the landing page, against stubs/shop.json.
 */
@RunWith(RobolectricTestRunner::class)
class LandingSectionsTest : LandingTest() {

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun count(id: Int) = view<RecyclerView>(id).adapter!!.itemCount

    /**
     * Reads back the drawable resource the dot at index was made from, through Robolectric's
     * shadow, so active and inactive dots can be told apart.
     */
    private fun dot(dots: Int, index: Int) =
        shadowOf((view<LinearLayout>(dots).getChildAt(index) as ImageView).drawable).createdFromResId

    /**
     * -1 is the default for a missing extra, so a tap that sends no productID fails the
     * comparison.
     */
    private fun assertOpensProduct(row: View, productID: Int) =
        assertEquals(productID, tap(row, ProductDetailActivity::class.java).getIntExtra("productID", -1))

    /**
     * java.util.Timer names its threads "Timer-" plus a number, so this counts the timer threads
     * still alive.
     */
    private fun timers() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }

    @Test
    fun bannerSlidersShowOneImageAndDotEachAndAdvance() {
        serve()
        val before = timers()
        launch()
        // shop.json has 3 banners for the first slider and 2 for the second, and each banner gets
        // one dot.
        assertEquals(3, count(R.id.rvImageListOne))
        assertEquals(2, count(R.id.rvImageListTwo))
        assertEquals(3, view<LinearLayout>(R.id.imageSliderDotsOne).childCount)
        assertEquals(2, view<LinearLayout>(R.id.imageSliderDotsTwo).childCount)
        assertEquals(R.drawable.active_dot, dot(R.id.imageSliderDotsOne, 0))
        assertEquals(R.drawable.non_active_dot, dot(R.id.imageSliderDotsOne, 1))
        assertEquals(R.drawable.active_dot, dot(R.id.imageSliderDotsTwo, 0))

        val slider = view<RecyclerView>(R.id.rvImageListOne).layoutManager as LinearLayoutManager
        // Waits for the slideshow to move on by itself to the second banner, and the active dot
        // must follow it.
        waitFor("the first slider to advance") { slider.findFirstVisibleItemPosition() == 1 }
        assertEquals(R.drawable.non_active_dot, dot(R.id.imageSliderDotsOne, 0))
        assertEquals(R.drawable.active_dot, dot(R.id.imageSliderDotsOne, 1))

        controller.pause().stop().destroy()
        // Destroying the activity must end every timer it started, bringing the count back to
        // where it was before launch.
        waitFor("the slideshows to stop") { timers() == before }
    }

    @Test
    fun categoryStripOpensTheCategorySearch() {
        serve()
        launch()
        assertEquals(4, count(R.id.rvCategory))
        // Row 1 is Baby Clothes; its tap must carry searchType 10, categoryID 1 and the category's
        // name.
        val row = row(R.id.rvCategory, 1)
        assertEquals("Baby Clothes", text(row, R.id.tvCategoryName))
        assertOpensSearch(row, 10, 1, "Baby Clothes")
    }

    @Test
    fun promotionsShowTitleProductsAndViewMore() {
        serve()
        launch()
        assertTrue(row(R.id.rvPromoItems, 0).findViewById<View>(R.id.layoutPromoTitle).isShown)
        val product = row(R.id.rvPromoItems, 2)
        assertEquals("Soft Rattle", text(product, R.id.tvPromoName))
        // "20% Off" comes from promotePercent and "1,200 Ks" from promotePrice. The original
        // 1500.0 shows as "1,500", with no currency and struck through.
        assertEquals("20% Off", text(product, R.id.tvPromotePercent))
        assertEquals("1,200 Ks", text(product, R.id.tvPromoItemPrice))
        val original = product.findViewById<TextView>(R.id.tvOriginalItemPrice)
        assertEquals("1,500", original.text.toString())
        assertTrue(original.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertOpensProduct(product, 12)

        val viewMore = row(R.id.rvPromoItems, 4)
        assertTrue(viewMore.findViewById<View>(R.id.layoutViewMore).isShown)
        // With no language flag set, the view-more row sends an empty Name.
        assertOpensSearch(viewMore, 5, 0, "")
    }

    @Test
    fun newAndPopularItemsShowInTwoColumnsAndOpenTheProduct() {
        serve()
        launch()
        // shop.json has 6 new and 10 popular items, and each list lays them out in two columns.
        assertEquals(6, count(R.id.rvNewBabyItems))
        assertEquals(10, count(R.id.rvPopularItems))
        for (id in listOf(R.id.rvNewBabyItems, R.id.rvPopularItems)) {
            assertEquals(2, (view<RecyclerView>(id).layoutManager as GridLayoutManager).spanCount)
        }
        val newest = row(R.id.rvNewBabyItems, 0)
        assertEquals("Soft Rattle", text(newest, R.id.tvProductName))
        assertEquals("1,500 Ks", text(newest, R.id.tvProductPrice))
        assertOpensProduct(newest, 12)
        val mostSold = row(R.id.rvPopularItems, 0)
        assertEquals("Feeding Bottle", text(mostSold, R.id.tvProductName))
        assertOpensProduct(mostSold, 14)
    }

    @Test
    fun categorySlotsShowTheCategoriesThatHaveProducts() {
        serve()
        launch()
        // The slots fill from a later answer, so the third slot is waited for before any slot is
        // read.
        waitFor("the category slots") { visible(R.id.layout_category_3) }
        // Bath Time has no products and takes no slot; Baby Clothes has 11 and shows 10.
        assertEquals("Baby Clothes", view<TextView>(R.id.tvCategory1).text.toString())
        assertEquals(10, count(R.id.rvCategory1))
        assertEquals("Toys", view<TextView>(R.id.tvCategory2).text.toString())
        assertEquals("Feeding", view<TextView>(R.id.tvCategory3).text.toString())
        // Only three categories have products, so the fourth slot stays hidden.
        assertFalse(visible(R.id.layout_category_4))
        assertOpensProduct(row(R.id.rvCategory2, 1), 13)
        // A slot's view-more link uses searchType 2 with the slot's category id and name, unlike
        // the strip's 10.
        assertOpensSearch(view(R.id.tv_view_more_category_1), 2, 1, "Baby Clothes")
    }

    @Test
    fun rewardsShowPointsAndDatesAndAreComingSoon() {
        serve()
        launch()
        // The reward section shows only after its late answer, so it is waited for.
        waitFor("the rewards") { visible(R.id.layout_reward) }
        assertEquals(2, count(R.id.rvRewardItems))
        assertEquals(2, (view<RecyclerView>(R.id.rvRewardItems).layoutManager as GridLayoutManager).spanCount)
        val reward = row(R.id.rvRewardItems, 1)
        assertEquals("Gift Box", text(reward, R.id.tvRewardItemName))
        // Points show as a plain number, without the comma that prices get: 1200 gives "1200
        // Points".
        assertEquals("1200 Points", text(reward, R.id.tvRewardItemPrice))
        assertEquals("Dec 15, 2026 - Jan 15, 2027", text(reward, R.id.tvDate))
        reward.performClick()
        assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun viewMoreLinksAndSearchIconOpenTheSearch() {
        serve()
        // With english set, the three product sections send their English titles as Name, while
        // the category link and the search icon send an empty one.
        preferences("language_preference", "english" to true)
        launch()
        assertOpensSearch(view(R.id.tv_view_more_promo), 5, 0, "Promotion Items")
        assertOpensSearch(view(R.id.tv_view_more_new), 4, 0, "New Items")
        assertOpensSearch(view(R.id.tv_view_more_popular), 7, 0, "Popular Items")
        assertOpensSearch(view(R.id.tv_view_more_category), 10, 0, "")
        assertOpensSearch(view(R.id.iv_search), 0, 0, "")
    }

    @Test
    fun cartIconOpensTheCartOnlyWhenLoggedIn() {
        serve()
        launch()
        // With no login flag set, the cart icon leads to the login screen.
        tap(view(R.id.imgCart), LoginActivity::class.java)
        preferences("app_preference", "is_login" to true)
        // Coming back lets the page pick up is_login, after which the cart opens with
        // callFor=cart.
        returnToPage()
        assertEquals("cart", tap(view(R.id.imgCart), CartActivity::class.java).getStringExtra("callFor"))
    }

    @Test
    fun cartBadgeCountsTheCartsQuantities() {
        serve()
        preferences("app_preference", "is_login" to true)
        launch()
        waitFor("the cart badge") { visible(R.id.tvProductCount) }
        // 6 is the qty values of shop.json's cart lines added together.
        assertEquals("6", view<TextView>(R.id.tvProductCount).text.toString())
    }

    @Test
    fun failedRequestHidesTheLoadingLayout() {
        // With no serve call, the requests fail unless something else answers on port 8080. The
        // loading layout must still go for launch to return, and the landing layout stays hidden.
        launch()
        assertFalse(visible(R.id.layoutLanding))
    }
}
