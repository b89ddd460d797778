/*
 * New-items list: ProductItemAdapter rows whose taps go to onNewItemClick with the position and
 * productId.
 */
package com.jalroza.thehousebuyer.ui.home

import com.jalroza.thehousebuyer.model.response.NewItems

class NewItemAdapter(newList: ArrayList<NewItems>, val itemClickListener: ItemClickListener) :
    ProductItemAdapter(newList, itemClickListener::onNewItemClick) {

    interface ItemClickListener {
        fun onNewItemClick(position: Int, productID: Int)
    }
}
