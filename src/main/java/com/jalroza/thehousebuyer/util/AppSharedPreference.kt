/*
 * Reads boolean flags from a private SharedPreferences file, and the subclass changes only which
 * file. Nothing here writes; the tests set these flags through their preferences helper before
 * launch.
 */
package com.jalroza.thehousebuyer.util

import android.content.Context

/**
 * The app's flags, kept in the preferences file "app_preference" (login: R.string.key_is_login
 * and R.string.key_is_facebook_register).
 */
open class AppSharedPreference(context: Context, name: String = "app_preference") {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A key that was never written gives defaultValue.
     */
    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}

/**
 * The display language, kept in "language_preference": one of the flags "unicode", "zawgyi" and
 * "english" is true.
 */
class LanguageSharedPreference(context: Context) :
    AppSharedPreference(context, "language_preference")
