package com.alsalio.budgetbuddy.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alsalio.budgetbuddy.R
import com.alsalio.budgetbuddy.data.model.ExpenseItem
import com.alsalio.budgetbuddy.databinding.ItemsListBinding
import com.alsalio.budgetbuddy.utils.ExpenseDBUtils

/**
 * Rows of categories, each with its icon, its name and a done or not-done mark. The set is read
 * at each bind, so the marks follow the taps that change it; without a set no mark is shown.
 */
class ItemSelectionAdapter(
    private val items: List<ExpenseItem>,
    private val selectedItems: Set<String>?
) : RecyclerView.Adapter<ItemSelectionAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemBinding = ItemsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(private val itemBinding: ItemsListBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: ExpenseItem) {
            itemBinding.itemImage.setImageResource(ExpenseDBUtils.getImageContentId(item.name))
            itemBinding.itemName.text = item.name

            if (selectedItems == null) {
                itemBinding.itemSelectionImage.visibility = View.GONE
            } else {
                itemBinding.itemSelectionImage.visibility = View.VISIBLE
                itemBinding.itemSelectionImage.setImageResource(
                    if (selectedItems.contains(item.name)) R.drawable.ic_action_done_green else R.drawable.ic_action_not_done
                )
            }
        }
    }
}
