package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfig
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.repository.models.remote.responses.NDataResponse
import com.synevik.library.repository.models.remote.responses.NIdResponse
import com.synevik.library.repository.models.remote.responses.NTokenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The knowledge base: its settings, categories, articles, search, ratings, views and sign-in.
 */
interface KbApi {

    @GET("config")
    suspend fun getConfig(): NKbConfig

    @GET("categories")
    suspend fun getCategories(@Query("locale") locale: String): List<NKbCategory>

    @GET("categories/{id}")
    suspend fun getCategory(@Path("id") id: Int, @Query("locale") locale: String): NKbCategory

    @GET("articles/{id}")
    suspend fun getArticle(@Path("id") id: Int, @Query("locale") locale: String): NKbArticle

    @GET("articles/{id}/preview")
    suspend fun getArticlePreview(@Path("id") id: Int, @Query("locale") locale: String): NKbArticle

    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("locale") locale: String): NKbSearchResponse

    @POST("articles/{id}/views")
    suspend fun addViewer(@Path("id") id: Int, @Body body: Map<String, String>)

    @POST("articles/{id}/ratings")
    suspend fun rateArticle(@Path("id") id: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): NDataResponse<NIdResponse>

    @POST("auth")
    suspend fun signIn(@Body body: Map<String, String>): NTokenResponse
}
