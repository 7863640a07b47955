package com.synevik.library.repository.models.mappers.user_model

import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.ui.models.chat.HcUserModel

class NCustomerToHcUserModelMapper {
    fun toHcUserModel(customer: NCustomer) = HcUserModel(
        id = customer.id,
        name = customer.name,
        avatar = customer.avatar
    ).apply {
        type = customer.type
        isOnline = customer.isOnline
    }
}
