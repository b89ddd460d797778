/*
 * Renders promotion entries in a RecyclerView, drawing each one as a section title, a view-more
 * link or a product card, chosen by the entry's name. onCreateViewHolder inflates one shared row
 * layout, and onBindViewHolder passes the entry at that position to PromoViewHolder.bind. bind
 * toggles the three sub-layouts and fills in the product fields. Taps go to the ItemClickListener
 * given at construction, with the holder's current position and the entry's productId.
 */
package com.jalroza.thehousebuyer.ui.home

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.PromotionItems
import com.jalroza.thehousebuyer.util.decimalSeparator
import com.jalroza.thehousebuyer.util.getImage

class PromotionItemAdapter(private val promoList: List<PromotionItems>, val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<PromotionItemAdapter.PromoViewHolder>() {

    /**
     * Gets taps from every row kind, so title and view-more rows also report their entry's
     * productId.
     */
    interface ItemClickListener {
        fun onPromoItemClick(position: Int, productID: Int)
    }

    inner class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(promotion: PromotionItems, position: Int) {

            val context = itemView.context

            // Holders are recycled across the three row kinds, so each bind starts from a product row.
            itemView.findViewById<ConstraintLayout>(R.id.layoutPromoTitle).visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.layoutPromoProduct).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layoutViewMore).visibility = View.GONE

            // The literal names "title" and "view_more" mark the two non-product rows, and any
            // other name is drawn as a product.
            if (promotion.name == "title") {
                itemView.findViewById<ConstraintLayout>(R.id.layoutPromoTitle).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.layoutPromoProduct).visibility = View.GONE
            }

            else if (promotion.name == "view_more") {
                itemView.findViewById<LinearLayout>(R.id.layoutViewMore).apply {
                    visibility = View.VISIBLE
                }
                itemView.findViewById<ConstraintLayout>(R.id.layoutPromoTitle).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.layoutPromoProduct).visibility = View.GONE
            }

            else {

                // A null or empty url falls back to the bundled ic_landing_item_background image
                // from getImage. Otherwise Glide shows the loading animation until the remote
                // image arrives.
                if (!promotion.url.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(promotion.url)
                        .placeholder(R.drawable.loading_animation)
                        .into(itemView.findViewById<ImageView>(R.id.ivPromotion))
                }

                else {
                    Glide.with(context)
                        .load(getImage("ic_landing_item_background", context))
                        .into(itemView.findViewById<ImageView>(R.id.ivPromotion))
                }

                itemView.findViewById<TextView>(R.id.tvPromoName).text = promotion.name.trim()

                // A non-zero percentage means a discount: the promoted price becomes the main
                // price and the original price is shown struck through. For example, 15 gives the
                // badge "15% Off".
                if (promotion.promotePercent != 0){
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).apply {
                        text = "${promotion.promotePercent}% Off"
                        visibility = View.VISIBLE
                    }
                    itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tvPromoItemPrice).text = "${
                        decimalSeparator(promotion.promotePrice.toLong())
                    } Ks"

                    itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).apply {
                        text = decimalSeparator(promotion.originalPrice.toLong())
                        // The strike flag is OR-ed onto the existing paint flags, so any other
                        // flags already on the view are kept.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    // With no discount, the badge is cleared and hidden, the original price
                    // becomes the main price and the struck-through label is hidden. This undoes
                    // whatever a recycled discounted row left behind.
                    itemView.findViewById<TextView>(R.id.tvPromotePercent).apply {
                        text = ""
                        visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(R.id.tvPromoItemPrice).text = "${
                        decimalSeparator(promotion.originalPrice.toLong())
                    } Ks"
                    itemView.findViewById<TextView>(R.id.tvOriginalItemPrice).visibility = View.GONE
                }

            }

            // adapterPosition is read when the row is tapped rather than captured at bind time, so
            // it gives the holder's current place in the adapter.
            itemView.setOnClickListener {
                itemClickListener.onPromoItemClick(
                    adapterPosition,
                    promotion.productId
                )
            }

        }
    }

    override fun getItemCount(): Int {
        return promoList.size
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        holder.bind(promoList[position], position)
    }

    /**
     * No view types are declared, so every row inflates the same layout and bind alone decides
     * which kind it shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_landing_promo_item, parent, false)
        return PromoViewHolder(itemView)
    }

}
