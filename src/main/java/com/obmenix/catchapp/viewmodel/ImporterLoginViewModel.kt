/*
 * Exposes one importer with its login fields as LiveData. It keeps only the required fields whose
 * language matches the app's language code, ignoring case. The factory supplies the importer id.
 */
package com.obmenix.catchapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.obmenix.catchapp.db.relation.ImporterWithFields
import com.obmenix.catchapp.ioc.ServiceLocator

class ImporterLoginViewModel(
    importerId: String
) : ViewModel() {

    private val repository = ServiceLocator.getInstance().getImporterRepository()
    private val locale = ServiceLocator.getInstance().getLanguageCode()

    val importerWithFields: LiveData<ImporterWithFields?> = repository.getAvailableImporter(importerId).map { block ->
        block?.apply {
            // Edits the emitted object's list in place rather than a filtered copy. A null
            // importer passes through as null.
            requiredFields.removeIf { field ->
                !locale.equals(other = field.lan, ignoreCase = true)
            }
        }
    }

    class Factory(private val importerId: String) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(
            modelClass: Class<T>
        ): T {
            return ImporterLoginViewModel(importerId) as T
        }
    }
}
