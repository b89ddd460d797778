/*
 * Checks on the JVM that, after serve() then launch() from LandingTest, layoutLanding is visible
 * and rvPromoItems' adapter holds five items.
 */
package com.jalroza.thehousebuyer.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RobolectricTestRunner simulates the Android framework, so the launch needs no device or
 * emulator.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : LandingTest() {

    @Test
    fun landingPageShowsOnceTheListsArrive() {
        serve()
        launch()
        assertTrue(visible(R.id.layoutLanding))
        // title, the three promoted products, view more
        assertEquals(5, view<RecyclerView>(R.id.rvPromoItems).adapter!!.itemCount)
    }
}
