package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.utils.extensions.toKbAccessError
import kotlinx.coroutines.launch

/**
 * Loads one knowledge-base article (and reports the view once), and rates it.
 */
internal class HcKbArticleViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    private val state = MutableLiveData<HcKbArticleViewState>()
    val viewState: LiveData<HcKbArticleViewState> get() = state

    var article: KbArticle? = null
        private set

    /**
     * The article's author, null when the article names none.
     */
    val user: HcUserModel?
        get() = article?.author?.let { HcUserModel(name = it, avatar = article?.authorAvatar) }

    /**
     * The author again, as the image previewer names the picture's sender.
     */
    val previewSender: HcUserModel?
        get() = user

    /**
     * The language the customer reads the knowledge base in.
     */
    val selectedLanguage: String?
        get() = repository.language.takeIf { it.isNotBlank() }

    fun loadArticle(articleId: Int) {
        state.value = HcKbArticleViewState.Loading
        launch {
            try {
                val loaded = repository.getKbArticle(articleId)
                article = loaded
                state.value = HcKbArticleViewState.Loaded(loaded)
                runCatching { repository.updateArticleViewers(articleId, loaded.isLocalized) }
            } catch (e: Exception) {
                state.value = HcKbArticleViewState.Error(e.toKbAccessError())
            }
        }
    }

    fun rateArticle(rating: Int) {
        val current = article ?: return
        launch {
            if (repository.rateArticle(current.id, rating, current.isLocalized)) {
                current.setRating(rating)
            }
        }
    }
}
