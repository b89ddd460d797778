/*
 * Rows show originalPrice cut to a whole number and grouped, so 1500.0 gives "1,500 Ks" and
 * 1499.99 gives "1,499 Ks".
 */
package com.jalroza.thehousebuyer.model.response

/**
 * A product as the server lists it; the new and popular lists answer the same shape.
 */
data class ProductListItem(
    val productId: Int,
    val name: String,
    val url: String?,
    val originalPrice: Double
)

typealias NewItems = ProductListItem

typealias PopularItems = ProductListItem
