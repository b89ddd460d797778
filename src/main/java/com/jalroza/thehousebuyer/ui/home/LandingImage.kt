/*
 * Shared image loader for the landing rows. Glide ties each load to the ImageView, so a new call
 * replaces any request still running on that view.
 */
package com.jalroza.thehousebuyer.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.util.getImage

/**
 * Loads url into the row's image as PromotionItemAdapter does: the loading placeholder while a
 * remote image comes, the bundled background when there is no url.
 */
fun ImageView.loadLandingImage(url: String?) {
    // An empty string counts as no url, just as null does.
    if (!url.isNullOrEmpty()) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.loading_animation)
            .into(this)
    } else
        Glide.with(context)
            .load(getImage("ic_landing_item_background", context))
            .into(this)
}
