/*
 * Lists stored accounts with a name, an email, an avatar and a delete button whose tap goes to a
 * required Callback. ListAdapter diffs each submitted list. Each bind passes the holder the item,
 * the Glide manager, the callback and the adapter's current item count. The holder loads the
 * avatar and puts a click listener only on the delete button, not on the whole row.
 */
package com.obmenix.catchapp.adapter.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.obmenix.catchapp.R
import com.obmenix.catchapp.db.entity.AccountEntity

class ManageAccountsAdapter(
    private val glide: RequestManager,
    private val callback: Callback
) : ListAdapter<AccountEntity, ManageAccountsAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<AccountEntity>() {
        override fun areItemsTheSame(oldItem: AccountEntity, newItem: AccountEntity): Boolean =
            oldItem === newItem

        override fun areContentsTheSame(oldItem: AccountEntity, newItem: AccountEntity): Boolean =
            oldItem.id == newItem.id
    }
) {
    // Receives the account whose delete button was tapped, together with the list size that was
    // known when that row was bound.
    interface Callback {
        fun onAccountClick(account: AccountEntity, currentCount: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder.create(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemCount is read at bind time. A row bound while three accounts were listed reports 3,
        // even if the list changes later and that row is not bound again.
        holder.bind(getItem(holder.absoluteAdapterPosition), glide, callback, itemCount)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView = itemView.findViewById(R.id.profile_image)
        private val nameView: TextView = itemView.findViewById(R.id.text_name)
        private val emailView: TextView = itemView.findViewById(R.id.text_email)
        private val deleteButton: ImageButton = itemView.findViewById(R.id.deleteAccount)

        fun bind(
            account: AccountEntity?,
            glide: RequestManager,
            callback: Callback?,
            currentCount: Int
        ) {
            nameView.text = account!!.name
            emailView.text = account.email
            // A null URL loads the person icon instead. That icon also shows while loading and
            // when the load fails, and the image is cropped to a circle.
            glide.load(account.profileImageUrl ?: R.drawable.person_icon)
                .fallback(R.drawable.person_icon)
                .error(R.drawable.person_icon)
                .placeholder(R.drawable.person_icon)
                .circleCrop()
                .into(avatar)
            deleteButton.setOnClickListener {
                callback?.onAccountClick(account, currentCount)
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_manage_accounts, parent, false)
                return ViewHolder(view)
            }
        }
    }
}
