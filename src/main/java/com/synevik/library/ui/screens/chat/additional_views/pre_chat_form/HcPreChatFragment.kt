package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.synevik.library.R
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase
import com.synevik.library.repository.use_cases.HcPreChatDataUseCase
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.PreChatItem
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.utils.extensions.toPixels
import com.synevik.library.utils.getKoinInstance
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What a new chat asks before it starts, over the chat screen: the departments to address it to,
 * or the pre-chat form (the application's fields, a department among them where it has some).
 * The answer goes to the parent fragment, or else the activity, as its Listener.
 */
internal class HcPreChatFragment : Fragment(), KoinComponent {

    interface Listener {
        fun onDepartmentSelected(departmentId: String?)

        fun onAgentSelected(user: HCUser, departmentId: String?)
    }

    private val preChatDataUseCase: HcPreChatDataUseCase by inject()
    private val departmentsUseCase: HcLoadDepartmentsUseCase by inject()
    private val inputs = mutableListOf<Pair<PreChatItem, TextView>>()
    private var departmentId: String? = null
    private var listener: Listener? = null
    private var form: LinearLayout? = null

    override fun getKoin(): Koin = getKoinInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = context.toPixels(16)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        form = layout
        return ScrollView(context).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
            addView(layout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val departmentsForm = arguments?.getBoolean(KEY_DEPARTMENTS) ?: false
        viewLifecycleOwner.lifecycleScope.launch {
            val items = if (departmentsForm) emptyList() else loadSafely { preChatDataUseCase.execute() }
            val needsDepartments = departmentsForm || items.any { it.type == PreChatItem.Type.DEPARTMENT_PICKER }
            val departments = if (needsDepartments) loadSafely { departmentsUseCase.execute() } else emptyList()
            if (departmentsForm) showDepartments(departments) else showForm(items, departments)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        form = null
        inputs.clear()
    }

    private suspend fun <T> loadSafely(load: suspend () -> List<T>): List<T> = try {
        load()
    } catch (ex: Exception) {
        SyneVikLogger.logError("HcPreChatFragment", ex)
        emptyList()
    }

    /**
     * One button a department; without departments the chat goes on without one.
     */
    private fun showDepartments(departments: List<DepartmentItem>) {
        val form = form ?: return
        if (departments.isEmpty()) {
            listener?.onDepartmentSelected(null)
            return
        }
        form.addView(TextView(form.context).apply { setText(R.string.hc_departments_title) })
        departments.forEach { department ->
            form.addView(Button(form.context).apply {
                text = department.name
                setOnClickListener { listener?.onDepartmentSelected(department.id.toString()) }
            })
        }
    }

    private fun showForm(items: List<PreChatItem>, departments: List<DepartmentItem>) {
        val form = form ?: return
        val context = form.context
        for (item in items) {
            when (item.type) {
                PreChatItem.Type.TITLE -> form.addView(TextView(context).apply { text = item.title })
                PreChatItem.Type.INPUT -> EditText(context).apply {
                    hint = item.hint ?: item.hintResId?.let { getString(it) } ?: item.title
                    item.inputType?.let { inputType = it }
                    inputs.add(item to this)
                    form.addView(this)
                }
                PreChatItem.Type.GDPR_CHECKBOX -> CheckBox(context).apply {
                    text = item.title
                    inputs.add(item to this)
                    form.addView(this)
                }
                PreChatItem.Type.DEPARTMENT_PICKER -> if (departments.isNotEmpty()) {
                    form.addView(TextView(context).apply { text = item.title ?: getString(R.string.hc_departments_title) })
                    form.addView(RadioGroup(context).apply {
                        departments.forEach { department ->
                            addView(RadioButton(context).apply {
                                text = department.name
                                setOnClickListener { departmentId = department.id.toString() }
                            })
                        }
                    })
                }
                PreChatItem.Type.BUTTON -> Unit
            }
        }
        form.addView(Button(context).apply {
            setText(R.string.hc_pre_chat_start)
            setOnClickListener { submit() }
        })
    }

    /**
     * Every required field filled (a checkbox ticked), each typed value matching its pattern; the
     * typed name, e-mail, phone and company make the customer.
     */
    private fun submit() {
        val user = HCUser()
        for ((item, view) in inputs) {
            val value = view.text?.toString()?.trim().orEmpty()
            val valid = when {
                view is CheckBox -> !item.isRequired || view.isChecked
                value.isEmpty() -> !item.isRequired
                else -> item.validationRegex?.let { Regex(it).matches(value) } ?: true
            }
            if (!valid) {
                context?.showToast(textRes = R.string.hc_pre_chat_required)
                return
            }
            if (value.isEmpty() || view is CheckBox) continue
            when (item.fieldType) {
                PreChatItem.FieldType.NAME -> user.name = value
                PreChatItem.FieldType.EMAIL -> user.email = value
                PreChatItem.FieldType.PHONE -> user.phone = value
                PreChatItem.FieldType.COMPANY -> user.company = value
                else -> Unit
            }
        }
        listener?.onAgentSelected(user, departmentId)
    }

    companion object {
        private const val KEY_DEPARTMENTS = "departments_form"

        fun newDepartmentsForm() = HcPreChatFragment().apply { arguments = bundleOf(KEY_DEPARTMENTS to true) }

        fun newPreChatForm() = HcPreChatFragment().apply { arguments = bundleOf(KEY_DEPARTMENTS to false) }
    }
}
