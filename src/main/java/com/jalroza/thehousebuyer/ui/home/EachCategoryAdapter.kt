/*
 * Hands the listener's onEachCategoryItemClick to ProductItemAdapter as its click function, so a
 * tap reports the row's position and the product's productId.
 */
package com.jalroza.thehousebuyer.ui.home

import com.jalroza.thehousebuyer.model.response.ProductListItem

/**
 * The products of one category slot on the landing page.
 */
class EachCategoryAdapter(
    productList: ArrayList<ProductListItem>,
    val itemClickListener: ItemClickListener
) :
    ProductItemAdapter(productList, itemClickListener::onEachCategoryItemClick) {

    interface ItemClickListener {
        fun onEachCategoryItemClick(position: Int, productID: Int)
    }
}
