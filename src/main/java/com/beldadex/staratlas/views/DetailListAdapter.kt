/*
 * Lists name and value pairs for a detail panel, one row per DetailItem, and every row uses the
 * same layout. Values are set through StarChartUtils.setSuperscriptText instead of being assigned
 * directly as plain text. Each row has a divider that is hidden only on the first row, so dividers
 * show only between rows.
 */
package com.beldadex.staratlas.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldadex.staratlas.MainActivity

import app.engine.LayoutIds
import app.engine.StarChartUtils
import app.engine.ViewIds

import app.ui.DetailItem

class DetailListAdapter(dataSet: List<DetailItem>, context: MainActivity) : RecyclerView.Adapter<DetailListAdapter.ViewHolder>() {

    private val mContext: MainActivity = context
    private val mDataSet: List<DetailItem> = dataSet

    val context: MainActivity
        get() {
            return mContext
        }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val divider: FrameLayout = view.findViewById<FrameLayout>(ViewIds.detail_divider)!!
        val nameView: TextView = view.findViewById<TextView>(ViewIds.textDetailItemName)!!
        val valueView: TextView = view.findViewById<TextView>(ViewIds.textDetailItemValue)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.nameView.text = mDataSet[position].name
        StarChartUtils.setSuperscriptText(viewHolder.valueView, mDataSet[position].value)

        // Both branches set visibility because RecyclerView reuses holders. A holder bound at
        // position 0 gets a GONE divider, and if it is later rebound at position 5 it must be made
        // visible again.
        if (position == 0) {
            viewHolder.divider.visibility = View.GONE;
        } else {
            viewHolder.divider.visibility = View.VISIBLE;
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.detailListItem, viewGroup, false))
    }

    override fun getItemCount(): Int {
        return this.mDataSet.size
    }
}
