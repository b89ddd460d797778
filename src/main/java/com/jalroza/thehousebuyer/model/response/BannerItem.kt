/*
 * One slider image; a null or empty url makes its row show the bundled background instead.
 */
package com.jalroza.thehousebuyer.model.response

data class BannerItem(val url: String?)
