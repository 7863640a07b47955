package com.synevik.library.utils.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging for a list with a LinearLayoutManager: once the list is scrolled to within
 * visibleThreshold rows of its last item, onLoadMore asks for the next page, and no other page
 * is asked for until the list has grown. The first page (0) is the initial load, so the first
 * onLoadMore asks for page 1. resetState starts counting again when the list is loaded afresh.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var currentPage = FIRST_PAGE
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // The list shrank (it was cleared or reloaded): counting starts from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = FIRST_PAGE
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        // The page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage, totalItemCount, recyclerView)
        }
    }

    fun resetState() {
        currentPage = FIRST_PAGE
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    private companion object {
        const val FIRST_PAGE = 0
    }
}
