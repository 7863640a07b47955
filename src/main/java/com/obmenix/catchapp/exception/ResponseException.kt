package com.obmenix.catchapp.exception

import com.obmenix.catchapp.network.model.error.ResponseError

/**
 * An error answer of the server, carried with its parsed body.
 */
class ResponseException(val responseError: ResponseError) : Exception(responseError.description)
