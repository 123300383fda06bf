/*
 * Turns a category name into drawable and colour resource ids by lowercasing it and looking it up
 * in one fixed table. Each getter has its own fallback id for names the table lacks. All three
 * getters go through the same private lookup, so they always agree on which names match. A
 * case-insensitive String equality helper sits alongside.
 */
package com.alsalio.budgetbuddy.utils

import com.alsalio.budgetbuddy.R
import java.util.Locale

/**
 * A null other gives false, so callers can pass a nullable value without checking it first.
 */
fun String.equalsIgnoreCase(other: String?): Boolean{
    return this.equals(other, ignoreCase = true)
}

/**
 * The icon, white icon and colour of each category name (any case); a name it doesn't know gets
 * the wallet icon, the money bag and the primary colour.
 */
object ExpenseDBUtils {
    private class Category(val image: Int, val whiteImage: Int, val color: Int)

    /**
     * Keys must stay lowercase, because find lowercases its input before the lookup and an
     * uppercase key would never match.
     */
    private val categories = mapOf(
        "food" to Category(R.drawable.ic_category_food, R.drawable.ic_category_food_white, R.color.category_food),
        "transport" to Category(R.drawable.ic_category_transport, R.drawable.ic_category_transport_white, R.color.category_transport),
        "shopping" to Category(R.drawable.ic_category_shopping, R.drawable.ic_category_shopping_white, R.color.category_shopping),
        "bills" to Category(R.drawable.ic_category_bills, R.drawable.ic_category_bills_white, R.color.category_bills),
        "health" to Category(R.drawable.ic_category_health, R.drawable.ic_category_health_white, R.color.category_health),
        "entertainment" to Category(R.drawable.ic_category_entertainment, R.drawable.ic_category_entertainment_white, R.color.category_entertainment),
        "salary" to Category(R.drawable.ic_category_salary, R.drawable.ic_category_salary_white, R.color.category_salary),
        "business" to Category(R.drawable.ic_category_business, R.drawable.ic_category_business_white, R.color.category_business),
        "gifts" to Category(R.drawable.ic_category_gifts, R.drawable.ic_category_gifts_white, R.color.category_gifts)
    )

    /**
     * Locale.ROOT keeps lowercasing the same on every device locale. For example, "Bills" becomes
     * "bills" and matches, but "Bills " with a trailing space is not trimmed, so it returns null
     * and the getters fall back.
     */
    private fun find(name: String): Category? = categories[name.lowercase(Locale.ROOT)]

    fun getImageContentId(name: String): Int = find(name)?.image ?: R.drawable.wallet_new

    fun getWhiteImageContentId(name: String): Int = find(name)?.whiteImage ?: R.drawable.ic_money_bag_w

    fun getColorContentId(name: String): Int = find(name)?.color ?: R.color.colorPrimary
}
