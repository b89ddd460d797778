package com.jalroza.thehousebuyer.model.response

/**
 * A main category with its own products, as filled into the landing page's category slots.
 */
data class MainCategory(
    val id: Int,
    val name: String?,
    val url: String?,
    val productListBuyers: List<ProductListItem>
)

/**
 * Answer of the main-category list: the categories, each with its products.
 */
data class MainCategoryResponse(val mainCategory: List<MainCategory>?)
