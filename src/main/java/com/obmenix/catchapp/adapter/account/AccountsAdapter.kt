/*
 * Shows stored accounts as rows with a name, an email and a circular avatar, and reports row taps
 * to an optional callback. ListAdapter diffs each submitted list using the item callback below.
 * onCreateViewHolder inflates a row through the holder's factory, and onBindViewHolder fills that
 * row and attaches a click listener that passes the item, its position and the row view to the
 * callback.
 */
package com.obmenix.catchapp.adapter.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.RecyclerCallback
import com.obmenix.catchapp.db.entity.AccountEntity

class AccountsAdapter(
    private val glide: RequestManager,
    private val callback: RecyclerCallback<AccountEntity>?
) : ListAdapter<AccountEntity, AccountsAdapter.AccountsViewHolder>(
    object : DiffUtil.ItemCallback<AccountEntity>() {
        override fun areItemsTheSame(oldItem: AccountEntity, newItem: AccountEntity): Boolean =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: AccountEntity, newItem: AccountEntity): Boolean =
            oldItem.id == newItem.id
    }
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountsViewHolder = AccountsViewHolder.create(parent)

    // The position is read again inside the listener instead of being captured at bind time, so a
    // tap after items move reports the row's current position. NO_POSITION means the holder is
    // being removed or is not laid out yet, and such a tap is ignored.
    override fun onBindViewHolder(holder: AccountsViewHolder, position: Int) {
        holder.bind(getItem(holder.absoluteAdapterPosition), glide)
        holder.itemView.setOnClickListener {
            val clickedPosition = holder.absoluteAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            callback?.onItemClick(
                getItem(clickedPosition),
                clickedPosition,
                holder.itemView
            )
        }
    }

    class AccountsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView =
            itemView.findViewById(R.id.profile_image)
        private val nameView: TextView =
            itemView.findViewById(R.id.text_name)
        private val emailView: TextView =
            itemView.findViewById(R.id.text_email)

        fun bind(account: AccountEntity?, glide: RequestManager) {
            nameView.text = account!!.name
            emailView.text = account.email
            // A null image URL loads the person icon drawable directly. The same icon shows while
            // loading, when the model is null and when the load fails, and the result is cropped
            // to a circle.
            glide.load(account.profileImageUrl ?: R.drawable.person_icon)
                .fallback(R.drawable.person_icon)
                .error(R.drawable.person_icon)
                .placeholder(R.drawable.person_icon)
                .circleCrop()
                .into(avatar)
        }

        companion object {
            fun create(parent: ViewGroup): AccountsViewHolder {
                // Inflating with the parent but with attachToRoot set to false keeps the parent's
                // layout params and leaves attaching the view to RecyclerView.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_accounts, parent, false)
                return AccountsViewHolder(view)
            }
        }
    }
}
