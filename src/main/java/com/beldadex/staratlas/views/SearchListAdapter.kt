package com.beldadex.staratlas.views

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldadex.staratlas.MainActivity

import app.engine.LayoutIds
import app.engine.RenderState
import app.engine.StarChartUtils
import app.engine.StringIds
import app.engine.ViewIds

import app.ui.SearchItem

/**
 * An item with id -1 is the footer. All other items are search results whose button selects the
 * object on click.
 */
class SearchListAdapter(dataSet: List<SearchItem>, context: MainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val mContext: MainActivity = context
    private val mDataSet: List<SearchItem> = dataSet
    private val mFooterViewType = 1
    private val mNormalViewType = 0

    val context: MainActivity
        get() {
            return mContext
        }

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val picView: ImageView = view.findViewById<ImageView>(ViewIds.searchItemPic)!!
        val button: Button = view.findViewById<Button>(ViewIds.buttonSearchItem)!!
        val nameView: TextView = view.findViewById<TextView>(ViewIds.searchItemName)!!
        val detailView: TextView = view.findViewById<TextView>(ViewIds.searchItemDetail)!!
        val detail2View: TextView = view.findViewById<TextView>(ViewIds.searchItemDetail2)!!
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val footerView: TextView = view.findViewById<TextView>(ViewIds.searchFooter)!!
    }

    override fun getItemCount(): Int {
        return this.mDataSet.size
    }

    override fun getItemViewType(position: Int): Int {
        // An id of -1 is the footer marker, and it must match the footer check in
        // onBindViewHolder.
        return if (this.mDataSet[position].id == -1) this.mFooterViewType else this.mNormalViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FooterViewHolder) {
            // When the item count is 1, the footer is the only row, so the no-results text is
            // shown.
            viewHolder.footerView.text = if (itemCount == 1)  mContext.getText(StringIds.searchNoResults)  else mContext.getText(StringIds.searchResultsFooter)
        }

        if (viewHolder is NormalViewHolder) {
            val picId = StarChartUtils.getTypeIconRes(this.mDataSet[position].type, this.mDataSet[position].id)
            viewHolder.picView.setImageResource(picId)
            // Types 2 and above are tinted by magnitude, using type minus 2; type 5 passes 3.
            // Lower types clear the tint so a recycled row does not keep an earlier row's tint.
            if (this.mDataSet[position].type >= 2) {
                val color = StarChartUtils.colorForSpec(this.mDataSet[position].type - 2)
                viewHolder.picView.imageTintList = ColorStateList.valueOf(color)
            } else {
                viewHolder.picView.imageTintList = null
            }
            // The hint stores the row index as text, and onClick reads it back to find the item.
            viewHolder.button.hint = position.toString()
            StarChartUtils.setSuperscriptText(viewHolder.nameView, this.mDataSet[position].name)
            if (this.mDataSet[position].detail == "") {
                viewHolder.detailView.visibility = View.GONE
            } else {
                // VISIBLE is set again here because a recycled row may have been hidden for an
                // earlier item.
                viewHolder.detailView.visibility = View.VISIBLE
                viewHolder.detailView.text = this.mDataSet[position].detail
            }

            if (this.mDataSet[position].detail2 == "") {
                viewHolder.detail2View.visibility = View.GONE
            } else {
                viewHolder.detail2View.visibility = View.VISIBLE
                viewHolder.detail2View.text = this.mDataSet[position].detail2
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }

        if (view.id == ViewIds.buttonSearchItem) {
            // Resetting first means fields set only for some types, such as hdNumber and
            // hrNumber, do not keep values from an earlier selection.
            RenderState.selection.reset()
            val position = (view as Button).hint.toString().toInt()
            RenderState.selection.position[0] = mDataSet[position].x
            RenderState.selection.position[1] = mDataSet[position].y
            RenderState.selection.position[2] = mDataSet[position].z
            RenderState.selection.objectIndex = mDataSet[position].id
            RenderState.selection.type = mDataSet[position].type

            // Look up the catalogue entry (HIP, HD, HR triples) for the selected object
            if (mDataSet[position].type >= 2) {
                // Entry i starts at slot i*3, so entry 2 reads slots 6, 7 and 8. The scan stops at
                // the first matching id. With no match, the HD and HR numbers keep their reset values.
                // catalogNumbers must be non-null here, or !! throws.
                for (i in (0 until 15399)) {
                    if (mDataSet[position].id == RenderState.catalogNumbers!![i * 3]) {
                        RenderState.selection.hdNumber = RenderState.catalogNumbers!![i * 3 + 1]
                        RenderState.selection.hrNumber = RenderState.catalogNumbers!![i * 3 + 2]
                        break
                    }
                }
            }

            // The scene state is refreshed before the panels. The search and detail views are
            // hidden, and the detail view is refreshed for the new selection.
            RenderState.ephemerisModel.update()
            mContext.searchView.hide()
            mContext.detailView.hide()
            mContext.detailView.refresh()
            mContext.mainView.refresh()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == this.mNormalViewType) {
            val view = LayoutInflater.from(viewGroup.context).inflate(LayoutIds.searchListItem, viewGroup, false)
            viewHolder = NormalViewHolder(view)
            // The listener is attached once per inflated row rather than on each bind. The row is
            // identified later through the button hint.
            view.findViewById<Button>(ViewIds.buttonSearchItem)!!.setOnClickListener(this)
        } else {
            viewHolder = FooterViewHolder(LayoutInflater.from(viewGroup.context).inflate(LayoutIds.searchListFooter, viewGroup, false))
        }

        return viewHolder
    }

}
