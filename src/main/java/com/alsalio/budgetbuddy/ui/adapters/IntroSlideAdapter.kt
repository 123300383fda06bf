package com.alsalio.budgetbuddy.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alsalio.budgetbuddy.data.model.IntroSlide
import com.alsalio.budgetbuddy.databinding.ItemInfoBinding

class IntroSlideAdapter(
    private val sliders: List<IntroSlide>
) : RecyclerView.Adapter<IntroSlideAdapter.IntroSlideViewHolder>() {

    // This method is called to create a new ViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroSlideViewHolder {
        // Passing false leaves attaching to RecyclerView, while parent still supplies the layout
        // params.
        val itemBinding = ItemInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IntroSlideViewHolder(itemBinding)
    }

    // This method returns the total number of items in the dataset.
    override fun getItemCount(): Int = sliders.size

    // This method binds the data to the views in each item.
    override fun onBindViewHolder(holder: IntroSlideViewHolder, position: Int) {
        // position stays within 0 until getItemCount(), so this index is in range only while
        // sliders keeps its size.
        holder.bind(sliders[position])
    }

    // This ViewHolder class is responsible for binding data to the views in each item.
    class IntroSlideViewHolder(itemBinding: ItemInfoBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        // References to the TextView and LottieAnimationView in the item's layout.
        private val desc = itemBinding.descTv
        private val imageIcon = itemBinding.lottyIcon

        // This method binds the IntroSlide data to the views.
        fun bind(introSlide: IntroSlide) {
            desc.text = introSlide.title
            // Holders are reused for other positions, so each bind sets both fields anew.
            imageIcon.setAnimation(introSlide.anim)
        }
    }
}
