/*
 * Holds one mutable top-level string that any code can read or reassign.
 */
package com.jalroza.thehousebuyer.version

var playStoreVersion = ""
