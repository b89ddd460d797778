/*
 * The landing page's badge shows the lines' qty values added up, and hides it when they add up to
 * zero.
 */
package com.jalroza.thehousebuyer.model.response

/**
 * The signed-in user's cart: one ProductInfo per cart line.
 */
data class CartResponseData(val productInfo: ArrayList<ProductInfo>) {

    data class ProductInfo(val qty: Int)
}
