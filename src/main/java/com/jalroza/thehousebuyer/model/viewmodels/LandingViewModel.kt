/*
 * Wraps each landing route in asLiveData, so the page observes LOADING and then SUCCESS or ERROR
 * for every list. Every call goes through ApiClient's shared client, which runs one request at a
 * time in the order the page makes them, so the order of these calls decides which section answers
 * first.
 */
package com.jalroza.thehousebuyer.model.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jalroza.thehousebuyer.network.ApiClient
import com.jalroza.thehousebuyer.network.asLiveData

/**
 * The landing page's lists; each call sends a new request to the shop's server.
 */
class LandingViewModel(application: Application) : AndroidViewModel(application) {

    private val api = ApiClient.service(application)

    fun getCategoryList_2() = api.getCategoryList().asLiveData()

    fun getPromotionItemList(page: Int, size: Int) = api.getPromotionItemList(page, size).asLiveData()

    fun getNewItemList(page: Int, size: Int) = api.getNewItemList(page, size).asLiveData()

    fun getPopularItemList(page: Int, size: Int) = api.getPopularItemList(page, size).asLiveData()

    fun getRewardList(page: Int, size: Int) = api.getRewardList(page, size).asLiveData()

    /**
     * Fills the category slots: the answer wraps the main categories, each with its own products,
     * and is paged like the other lists.
     */
    fun getRequireCategoryListLanding(page: Int, size: Int) =
        api.getMainCategoryList(page, size).asLiveData()
}
