/*
 * A dialog that lists fixed app version details under an "info" title. It builds two VersionInfo
 * entries, one with a hard-coded version string and one with the build number from resources, and
 * hands them to AppInfoAdapter. There is no callback or ViewModel.
 */
package com.obmenix.catchapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obmenix.catchapp.R
import com.obmenix.catchapp.adapter.appinfo.AppInfoAdapter
import com.obmenix.catchapp.databinding.FragmentListWithTitleBinding
import com.obmenix.catchapp.db.model.VersionInfo

class AppInfoDialog : DialogFragment() {

    private var binding: FragmentListWithTitleBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var items: List<VersionInfo>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentListWithTitleBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt each time the view is created, because getString needs the fragment to be
        // attached to a context.
        items = listOf(
            VersionInfo(0, "3.6.10"),
            VersionInfo(1, getString(R.string.build_number)),
        )

        val adapter = AppInfoAdapter()
        requireBinding.recyclerView.adapter = adapter

        requireBinding.titleBinding.titleText.setText(R.string.info)

        adapter.setItems(items)
    }

    companion object {
        @JvmField
        val className: String = AppInfoDialog::class.java.name

        fun newInstance(): AppInfoDialog = AppInfoDialog()
    }
}
