/*
 * The factories set data only for SUCCESS and message only for ERROR, and that message can still
 * be null when the failure had none. Observers should branch on status, since a null data also
 * comes with LOADING.
 */
package com.jalroza.thehousebuyer.network

/**
 * A request's state as the screens observe it: LOADING until it answers, then SUCCESS with its
 * data or ERROR with a message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
