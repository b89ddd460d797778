/*
 * Fetches the banners of a given type; each getBannerList call sends its own request and returns a
 * fresh LiveData starting at LOADING.
 */
package com.jalroza.thehousebuyer.model.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jalroza.thehousebuyer.network.ApiClient
import com.jalroza.thehousebuyer.network.asLiveData

class BannerViewModel(application: Application) : AndroidViewModel(application) {

    private val api = ApiClient.service(application)

    fun getBannerList(type: Int) = api.getBannerList(type).asLiveData()
}
