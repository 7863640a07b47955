package com.obmenix.catchapp.db.model

/**
 * How far a download of several files has come: current files done out of total.
 */
class ProgressStatus(val total: Int, val current: Int)
