/*
 * Lets DiffUtil match photo rows by id, and redraw a row only when its UriModel is unequal, so an
 * item whose id is unchanged updates in place.
 */
package com.selderen.identifier.bird.ui.album

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.insect.model.UriModel

class PhotoDiffCallback : DiffUtil.ItemCallback<UriModel>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: UriModel,
        newItem: UriModel
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: UriModel,
        newItem: UriModel
    ) = oldItem.id == newItem.id

}
