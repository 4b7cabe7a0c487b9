/*
 * Keeps its own copy of the rows, which setItems replaces wholesale before redrawing everything.
 * Each cell's view model is bound through data binding and applied at once in onBindViewHolder,
 * not on the next frame.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBinding
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel

/**
 * The grid of short videos: each row binds its WitnessVideoViewModel (list_item_witness_video), and
 * a tap tells the listener the row's position.
 */
class WitnessHomeRecyclerViewAdapter(items: List<BaseViewModel>?, private val listener: IVideoClicked) :
    RecyclerView.Adapter<WitnessHomeRecyclerViewAdapter.Holder>() {

    private val items = ArrayList<BaseViewModel>()

    init {
        setItems(items)
    }

    class Holder(val binding: ListItemWitnessVideoBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: List<BaseViewModel>?) {
        this.items.clear()
        /**
         * A null list leaves the grid empty.
         */
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<ListItemWitnessVideoBinding>(
            LayoutInflater.from(parent.context), R.layout.list_item_witness_video, parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every row must be a WitnessVideoViewModel; any other BaseViewModel fails the cast here.
        holder.binding.setViewModel(items[position] as WitnessVideoViewModel)
        holder.binding.executePendingBindings()
        // The position is read when the tap happens, not at bind time, so it follows rows that
        // have moved since.
        holder.itemView.setOnClickListener { listener.onVideoClicked(holder.adapterPosition) }
    }
}
