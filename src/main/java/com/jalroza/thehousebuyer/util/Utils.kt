/*
 * Small helpers for the screens: drawable lookup by name, short toasts, price grouping and the
 * display of server dates.
 */
package com.jalroza.thehousebuyer.util

import android.content.Context
import android.text.format.DateFormat
import android.widget.Toast
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The id of the drawable named name, or 0 when there is none.
 */
fun getImage(name: String, context: Context): Int =
    context.resources.getIdentifier(name, "drawable", context.packageName)

fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/**
 * Groups thousands with commas: 1200 gives "1,200".
 */
fun decimalSeparator(value: Long): String = NumberFormat.getNumberInstance(Locale.US).format(value)

/**
 * A server date (yyyy-MM-dd) in the device's medium date format; null or empty gives "".
 */
fun getFormattedDate(date: String?, context: Context): String {
    if (date.isNullOrEmpty()) return ""
    // The date is parsed with Locale.US, so the digits read the same on any device. The output
    // follows the device's own locale and date settings, so the same input shows differently from
    // language to language.
    val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) ?: return date
    return DateFormat.getMediumDateFormat(context).format(parsed)
}
