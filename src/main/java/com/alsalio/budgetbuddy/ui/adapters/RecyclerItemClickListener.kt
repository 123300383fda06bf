package com.alsalio.budgetbuddy.ui.adapters

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a single tap on a row with the row's view and adapter position. Touches are never
 * consumed, so scrolling and the rows' own views keep working.
 */
class RecyclerItemClickListener(
    context: Context?,
    private val listener: (View, Int) -> Unit
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Every event goes to the detector, so it sees the press that a tap starts with.
        val tapped = gestureDetector.onTouchEvent(e)
        val childView = rv.findChildViewUnder(e.x, e.y)
        if (tapped && childView != null) {
            val position = rv.getChildAdapterPosition(childView)
            if (position != RecyclerView.NO_POSITION) {
                listener(childView, position)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
