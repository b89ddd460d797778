/*
 * Builds the app's single Retrofit ApiService and turns its Calls into LiveData of Resource.
 * service creates the client on its first call and keeps it, so every ViewModel shares one queue.
 * asLiveData enqueues the Call at once and posts the outcome into the LiveData it returns.
 */
package com.jalroza.thehousebuyer.network

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalroza.thehousebuyer.R
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One client for the whole app, pointed at the base_url setting.
 */
object ApiClient {

    private var service: ApiService? = null

    /**
     * The client is built only when the field is empty, and later calls return the stored service
     * without reading their context.
     */
    fun service(context: Context): ApiService = service ?: Retrofit.Builder()
        .baseUrl(context.getString(R.string.base_url))
        // One request at a time, in the order they are made: the landing page shows its reward
        // section only when the rewards answer after the category, promotion and new lists.
        .client(OkHttpClient.Builder().dispatcher(Dispatcher().apply { maxRequests = 1 }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
        .also { service = it }
}

/**
 * Sends the request and hands its answer to the returned LiveData: LOADING first, then SUCCESS
 * with the body, or ERROR when the server fails or can't be reached.
 */
fun <T> Call<T>.asLiveData(): LiveData<Resource<T>> {
    // Starts at LOADING, so an observer that attaches before the answer sees a state at once.
    val result = MutableLiveData<Resource<T>>(Resource.loading())
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A null body gives ERROR with the HTTP reason phrase. An error status gives a null
            // body, and so does an empty success answer.
            val body = response.body()
            result.postValue(
                if (body != null) Resource.success(body) else Resource.error(response.message())
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // A failure that had no message yields an ERROR whose message is null.
            result.postValue(Resource.error(t.message))
        }
    })
    return result
}
