/*
 * Binds each CategoryItem to a row_landing_category_item row and forwards taps to the listener
 * given at construction. The list is held by reference, so a change to it shows only after a
 * notify call. Each bind loads the image, sets the trimmed name and replaces the click listener,
 * so a recycled row keeps nothing of its previous category.
 */
package com.jalroza.thehousebuyer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.thehousebuyer.R
import com.jalroza.thehousebuyer.model.response.CategoryItem

/**
 * The main-category strip: each category's image and name; a tap reports its id and name.
 */
class MainCategoryListAdapter(
    private val categoryList: ArrayList<CategoryItem>,
    val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<MainCategoryListAdapter.CategoryViewHolder>() {

    /**
     * The landing tests expect a tap on a category to open the search with searchType 10 and that
     * category's id and name.
     */
    interface ItemClickListener {
        fun onCategoryItemClick(position: Int, categoryID: Int, name: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(category: CategoryItem) {
            itemView.findViewById<ImageView>(R.id.ivCategory).loadLandingImage(category.url)
            // trim changes only the shown text; the listener still gets the name as the server
            // sent it.
            itemView.findViewById<TextView>(R.id.tvCategoryName).text = category.name.trim()

            itemView.setOnClickListener {
                // adapterPosition is read when the row is tapped, so it reflects moves made since
                // binding, and it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemClickListener.onCategoryItemClick(adapterPosition, category.id, category.name)
            }
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categoryList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_landing_category_item, parent, false)
        return CategoryViewHolder(itemView)
    }
}
