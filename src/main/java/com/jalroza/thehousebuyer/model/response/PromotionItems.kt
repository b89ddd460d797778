package com.jalroza.thehousebuyer.model.response

/**
 * A promoted product: promotePrice is originalPrice less promotePercent.
 */
data class PromotionItems(
    val name: String,
    val originalPrice: Double,
    val promotePercent: Int,
    val productId: Int,
    val promotePrice: Double,
    val url: String?
)
