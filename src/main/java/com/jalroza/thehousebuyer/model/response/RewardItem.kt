package com.jalroza.thehousebuyer.model.response

/**
 * A reward worth point points, offered from startDate to endDate (yyyy-MM-dd).
 */
data class RewardItem(
    val name: String,
    val url: String?,
    val point: Int,
    val startDate: String?,
    val endDate: String?
)
