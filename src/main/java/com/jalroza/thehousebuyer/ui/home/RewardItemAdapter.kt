/*
 * Shows reward entries in a RecyclerView, one row_landing_reward_item row each, with an image, a
 * name, a point cost and a date range. onCreateViewHolder inflates the row, and onBindViewHolder
 * passes the reward at that position to RewardViewHolder.bind. bind rewrites every field on each
 * call, so recycled rows keep nothing from earlier rewards. Taps send only the row's current
 * adapter position to the ItemClickListener.
 */
package com.jalroza.thehousebuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.RewardItem
import com.jalroza.thehousebuyer.util.getFormattedDate
import com.jalroza.thehousebuyer.util.getImage

class RewardItemAdapter(
    private val rewardList: ArrayList<RewardItem>,
    val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<RewardItemAdapter.RewardViewHolder>() {

    interface ItemClickListener {
        fun onRewardItemClick(position: Int)
    }

    inner class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(reward: RewardItem) {

            val context = itemView.context

            // A null or empty url shows the bundled ic_landing_item_background image instead of a
            // network load. In both cases the image view gets a new Glide load.
            if (!reward.url.isNullOrEmpty()) {
                Glide.with(context)
                    .load(reward.url)
                    .placeholder(R.drawable.loading_animation)
                    .into(itemView.findViewById<ImageView>(R.id.ivRewardItem))
            } else
                Glide.with(context)
                    .load(getImage("ic_landing_item_background", context))
                    .into(itemView.findViewById<ImageView>(R.id.ivRewardItem))

            itemView.findViewById<TextView>(R.id.tvRewardItemName).text = reward.name
            // The point count is shown as a plain number with a suffix, so 500 becomes "500
            // Points".
            itemView.findViewById<TextView>(R.id.tvRewardItemPrice).text = "${reward.point} Points"

            // The range is written when at least one date is present, and cleared otherwise, as
            // the holder may have shown another reward. Both dates still go to getFormattedDate,
            // including one that is null or empty.
            if (!reward.startDate.isNullOrEmpty() || !reward.endDate.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDate).text =
                    "${getFormattedDate(reward.startDate, context)} - ${
                        getFormattedDate(
                            reward.endDate,
                            context
                        )
                    }"
            } else {
                itemView.findViewById<TextView>(R.id.tvDate).text = ""
            }

            // Only the position is passed, so finding the reward it refers to is left to the
            // listener.
            itemView.setOnClickListener {
                itemClickListener.onRewardItemClick(
                    adapterPosition
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return rewardList.size
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(rewardList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_landing_reward_item, parent, false)
        return RewardViewHolder(itemView)
    }

}
