/*
 * One main category; a tap passes its id and untrimmed name on to the listener.
 */
package com.jalroza.thehousebuyer.model.response

data class CategoryItem(val id: Int, val name: String, val url: String?)
