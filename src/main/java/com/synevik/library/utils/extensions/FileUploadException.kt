package com.synevik.library.utils.extensions

/**
 * An attachment could not be uploaded; the message is the error code the chat shows.
 */
class FileUploadException(message: String) : Exception(message)
