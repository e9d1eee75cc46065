/*
 * Shows a list of cities under country headers and opens a confirmation dialog when a city row is
 * tapped. An entry with an empty name is a header row that shows its country, and any other entry
 * is a city row. Each bound city row stores its position in its text view's hint, and onClick
 * parses that back to find the city's coordinates.
 */
package com.beldadex.staratlas.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldadex.staratlas.MainActivity

import app.engine.LayoutIds
import app.engine.City
import app.engine.ViewIds

import app.dialog.CityConfirmDialog

class CityListAdapter(dataSet: List<City>, context: MainActivity) : RecyclerView.Adapter<CityListAdapter.ViewHolder>(), View.OnClickListener {

    private val mContext: MainActivity = context
    private val mDataSet: List<City> = dataSet
    /**
     * getItemViewType returns this header type for entries whose name is empty.
     */
    private val mHeaderViewType = 1
    private val mItemViewType = 0

    val context: MainActivity
        get() {
            return mContext
        }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = view.findViewById<TextView>(ViewIds.cityNameItem)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val nameView: TextView
        if (mDataSet[position].name != "") {
            nameView = viewHolder.nameView
            nameView.text = mDataSet[position].name
            // onClick parses this hint back into an index into mDataSet. For example, the row at
            // position 3 gets the hint "3".
            nameView.hint = position.toString()
            nameView.setOnClickListener(this)
        } else {
            nameView = viewHolder.nameView
            // Header rows get no click listener, so onClick only ever receives city rows.
            nameView.text = mDataSet[position].country
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return CityListAdapter.ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(if (viewType == this.mItemViewType) LayoutIds.cityListItem else LayoutIds.cityListHeader, viewGroup, false))
    }

    override fun getItemCount(): Int {
        return this.mDataSet.size
    }

    override fun getItemViewType(position: Int): Int {
        return (if (this.mDataSet[position].name == "") this.mHeaderViewType else this.mItemViewType)
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        val textView = view as TextView
        val name = textView.text.toString()
        // The name passed to the dialog comes from the displayed text, while the coordinates come
        // from the entry at the stored position.
        val position = textView.hint.toString().toInt()

        CityConfirmDialog(this.mContext, name, this.mDataSet[position].latitude, this.mDataSet[position].longitude).show()
    }
}
