/*
 * A RecyclerView adapter that shows a list of ExpenseData entries as transaction rows. Each row's
 * view holder is bound from the list by position. Binding sets a category icon and tinted
 * background, the name with the item id as its tag, and an amount that is signed and coloured by
 * expense type. A tap on a row hands that row's ExpenseData to the TransactionItemListener
 * supplied at construction.
 */
package com.alsalio.budgetbuddy.ui.adapters

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseData
import com.alsalio.budgetbuddy.databinding.TransListBinding
import com.alsalio.budgetbuddy.utils.ExpenseDBUtils
import java.util.Locale

/**
 * Rows are read from expenseData by index at bind time, so the list's size and order must match
 * what the RecyclerView was last told.
 */
class TransactionListAdapter(
    listener: TransactionItemListener,
    private val activity: Activity,
    private val expenseData: ArrayList<ExpenseData>
    ) : RecyclerView.Adapter<TransactionListAdapter.CustomViewHolderList>() {
    /**
     * Assigned once in the init block at the end of the class and shared by every row's click
     * handler.
     */
    private val mListener: TransactionItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolderList {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val listItem = layoutInflater.inflate(R.layout.trans_list, parent, false)
        return CustomViewHolderList(listItem)
    }

    override fun onBindViewHolder(holder: CustomViewHolderList, position: Int) {
        holder.bindData(expenseData[position])
    }

    override fun getItemCount(): Int = expenseData.size

    inner class CustomViewHolderList(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per holder and reused each time the holder is rebound to another item.
         */
        private val listBinding = TransListBinding.bind(itemView)

        fun bindData(data: ExpenseData) {
            //Map expense name to image resource id and set icon
            listBinding.transExpenseImage.setImageResource(
                ExpenseDBUtils.getWhiteImageContentId(
                    data.expenseName
                )
            )

            //Map expense name to color resource id and set color of ImageView background
            // (the rows' backgrounds share one state until mutated, so each would take the last colour)
            listBinding.transExpenseImage.background.mutate()
            // The three branches cover shape, gradient and plain colour drawables; any other
            // background type is left untinted.
            when (val background = listBinding.transExpenseImage.background) {
                is ShapeDrawable -> {
                    background.paint.color = ContextCompat
                        .getColor(activity, ExpenseDBUtils.getColorContentId(data.expenseName))
                }
                is GradientDrawable -> {
                    background.setColor(ContextCompat.getColor(activity,
                        ExpenseDBUtils.getColorContentId(data.expenseName)
                    ))
                }
                is ColorDrawable -> {
                    background.color = ContextCompat.getColor(activity,
                        ExpenseDBUtils.getColorContentId(data.expenseName)
                    )
                }
            }

            listBinding.transExpenseName.text = data.expenseName
            //setting item id as a tag
            listBinding.transExpenseName.tag = data.id

            // Only the exact string "Expense" gets a minus sign and red text; every other type is
            // shown unsigned in green.
            if (data.expenseType == "Expense") {
                // Locale.US fixes comma grouping and a dot decimal, so currency "USD" with amount
                // 1234.5 shows "-USD 1,234.50".
                listBinding.transExpenseAmount.text = "-" + data.currency + " " + String.format(
                    Locale.US, "%1\$,.2f",
                    data.expenseAmount
                )
                listBinding.transExpenseAmount.setTextColor(
                    ContextCompat.getColor(activity, R.color.red_500)
                )
            } else {
                listBinding.transExpenseAmount.text = data.currency + " " + String.format(
                    Locale.US, "%1\$,.2f",
                    data.expenseAmount
                )
                listBinding.transExpenseAmount.setTextColor(
                    ContextCompat.getColor(activity, R.color.green_500)
                )
            }
            //Adapter's onClick call back
            listBinding.root.setOnClickListener {
                // The lambda is replaced on each bind, so a tap reports the item currently bound
                // to this row.
                mListener.onTransactionItemSelected(data) }
        }
    }

    //Listener Interface
    interface TransactionItemListener {
        fun onTransactionItemSelected(expenseData: ExpenseData)
    }

    init {
        mListener = listener
    }
}
