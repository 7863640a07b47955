package com.synevik.library.utils.image

/**
 * A view that holds a message's picture.
 */
internal interface ImageContainerHolder
