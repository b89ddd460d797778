/*
 * Base class of the landing product lists. Subclasses supply only the click function, a bound
 * reference to their listener's method, and this class inflates, binds and counts. Each bind sets
 * image, name and price and replaces the click listener, so a recycled row carries nothing over
 * from its last product.
 */
package com.jalroza.thehousebuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.ProductListItem
import com.jalroza.thehousebuyer.util.decimalSeparator

/**
 * Rows of the new, popular and category product lists: image, name and price. A tap hands the
 * row's position and the productId to onItemClick.
 */
abstract class ProductItemAdapter(
    private val productList: ArrayList<ProductListItem>,
    private val onItemClick: (position: Int, productID: Int) -> Unit
) :
    RecyclerView.Adapter<ProductItemAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(product: ProductListItem) {
            itemView.findViewById<ImageView>(R.id.ivProduct).loadLandingImage(product.url)
            itemView.findViewById<TextView>(R.id.tvProductName).text = product.name.trim()
            // The price is cut, not rounded, before grouping: originalPrice 1499.99 becomes 1499
            // and shows "1,499 Ks".
            itemView.findViewById<TextView>(R.id.tvProductPrice).text =
                "${decimalSeparator(product.originalPrice.toLong())} Ks"

            // The position is read at tap time; the productId is the one captured when the row was
            // bound.
            itemView.setOnClickListener { onItemClick(adapterPosition, product.productId) }
        }
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(productList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_landing_product_item, parent, false)
        return ProductViewHolder(itemView)
    }
}
