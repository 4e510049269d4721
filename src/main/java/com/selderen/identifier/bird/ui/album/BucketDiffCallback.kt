/*
 * Lets DiffUtil treat buckets with the same name as one row, and rebind that row only when the
 * Bucket objects are unequal.
 */
package com.selderen.identifier.bird.ui.album

import androidx.recyclerview.widget.DiffUtil
import app.insect.model.Bucket

class BucketDiffCallback : DiffUtil.ItemCallback<Bucket>() {
    override fun areContentsTheSame(
        oldItem: Bucket,
        newItem: Bucket
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: Bucket,
        newItem: Bucket
    ) = oldItem.name == newItem.name
}
