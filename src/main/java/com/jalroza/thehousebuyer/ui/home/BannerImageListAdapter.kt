/*
 * Shows a fixed list of banners as image rows. The adapter holds the list it was given, so the
 * count follows that list's size, and a change to the list appears only after a notify call. Every
 * bind looks the image view up again and loads the banner's url through loadLandingImage.
 */
package com.jalroza.thehousebuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.BannerItem

/**
 * One full-width image per banner; the landing page's two sliders both use it.
 */
class BannerImageListAdapter(private val bannerList: ArrayList<BannerItem>) :
    RecyclerView.Adapter<BannerImageListAdapter.BannerViewHolder>() {

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(banner: BannerItem) {
            // Each bind starts a new load on the view, so a recycled row gets this banner's image
            // or the background and not the old one.
            itemView.findViewById<ImageView>(R.id.ivBanner).loadLandingImage(banner.url)
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(bannerList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_landing_banner_item, parent, false)
        return BannerViewHolder(itemView)
    }
}
