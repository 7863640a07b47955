package com.obmenix.catchapp.network.model

/**
 * Metadata of a stored file; the app reads none of its values.
 */
class Meta
