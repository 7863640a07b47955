package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers

import com.synevik.library.core.models.user.HCUser
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem

/**
 * What a new chat asks first: the pre-chat form while no customer is known, the department once
 * one is.
 */
internal class PreChatHelper {

    private var items: List<PreChatItem> = emptyList()
    private var customer: HCUser? = null
    private var departmentId: String? = null

    fun prepare(items: List<PreChatItem>, customer: HCUser?) {
        this.items = items
        this.customer = customer
    }

    /**
     * The form asks for fields and the customer hasn't filled them yet.
     */
    fun isFormEnabled(): Boolean = customer == null && items.any { it.type.isInputLike }

    /**
     * The form offers departments and none is chosen yet.
     */
    fun hasDepartments(): Boolean =
        departmentId == null && items.any { it.type == PreChatItem.Type.DEPARTMENT_PICKER }

    fun setDepartment(departmentId: String?) {
        this.departmentId = departmentId
    }
}
