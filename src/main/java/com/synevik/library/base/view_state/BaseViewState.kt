package com.synevik.library.base.view_state

/**
 * A state a screen shows.
 */
interface BaseViewState
