/*
 * Popular-items list: ProductItemAdapter rows whose taps go to onPopularItemClick with the
 * position and productId.
 */
package com.jalroza.thehousebuyer.ui.home

import com.jalroza.thehousebuyer.model.response.PopularItems

class PopularItemAdapter(
    popularList: ArrayList<PopularItems>,
    val itemClickListener: ItemClickListener
) :
    ProductItemAdapter(popularList, itemClickListener::onPopularItemClick) {

    interface ItemClickListener {
        fun onPopularItemClick(position: Int, productID: Int)
    }
}
