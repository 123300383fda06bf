package com.alsalio.budgetbuddy.ui

import android.view.View
import android.view.ViewGroup

/** The view and every view below it, in layout order. */
internal fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
