/*
 * Retrofit turns each method into a GET Call and adds the annotated parameters as query values.
 * Nothing is sent until the Call is enqueued, which asLiveData does, and Gson decodes the body
 * into the declared type.
 */
package com.jalroza.thehousebuyer.network

import com.jalroza.thehousebuyer.model.response.BannerItem
import com.jalroza.thehousebuyer.model.response.CartResponseData
import com.jalroza.thehousebuyer.model.response.CategoryItem
import com.jalroza.thehousebuyer.model.response.MainCategoryResponse
import com.jalroza.thehousebuyer.model.response.NewItems
import com.jalroza.thehousebuyer.model.response.PopularItems
import com.jalroza.thehousebuyer.model.response.PromotionItems
import com.jalroza.thehousebuyer.model.response.RewardItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop server's routes; list routes are paged by page (from 1) and size.
 */
interface ApiService {

    /**
     * type picks the banner set and is sent as the type query value.
     */
    @GET("banners")
    fun getBannerList(@Query("type") type: Int): Call<List<BannerItem>>

    @GET("categories")
    fun getCategoryList(): Call<List<CategoryItem>>

    /**
     * Unlike the other lists, this answer is an object around the list, and its mainCategory may
     * be null.
     */
    @GET("categories/main")
    fun getMainCategoryList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<MainCategoryResponse>

    /**
     * Answers the promotion products with both prices and the percent, which the promotion rows
     * show as price, struck original and "% Off".
     */
    @GET("products/promotion")
    fun getPromotionItemList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<List<PromotionItems>>

    @GET("products/new")
    fun getNewItemList(@Query("page") page: Int, @Query("size") size: Int): Call<List<NewItems>>

    @GET("products/popular")
    fun getPopularItemList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<List<PopularItems>>

    @GET("rewards")
    fun getRewardList(@Query("page") page: Int, @Query("size") size: Int): Call<List<RewardItem>>

    /**
     * Takes no parameters, so the server alone decides which cart it answers.
     */
    @GET("cart")
    fun getCartDetail(): Call<CartResponseData>
}
