package com.synevik.library.repository.models.mappers.agent

import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

/**
 * A chat's agents by id, as the in-memory repository keeps them.
 */
class CustomerDataAgentMapper(
    private val userMapper: NCustomerToHcUserModelMapper
) : Mapper<List<NCustomer>, Map<Int, HcUserModel>> {
    override suspend fun map(from: List<NCustomer>) =
        from.associate { it.id to userMapper.toHcUserModel(it) }
}
