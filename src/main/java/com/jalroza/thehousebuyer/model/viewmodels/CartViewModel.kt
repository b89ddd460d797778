/*
 * Fetches the cart; each getCartDetail call sends a new request, so a page that refreshes the cart
 * observes a new LiveData each time.
 */
package com.jalroza.thehousebuyer.model.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jalroza.thehousebuyer.network.ApiClient
import com.jalroza.thehousebuyer.network.asLiveData

class CartViewModel(application: Application) : AndroidViewModel(application) {

    private val api = ApiClient.service(application)

    fun getCartDetail() = api.getCartDetail().asLiveData()
}
