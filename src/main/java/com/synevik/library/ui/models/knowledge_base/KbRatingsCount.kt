package com.synevik.library.ui.models.knowledge_base

import com.synevik.library.repository.models.remote.knowledge_base.NKbRatingsCount

data class KbRatingsCount(
    val positive: Int,
    val negative: Int
) {
    constructor(count: NKbRatingsCount) : this(count.positive, count.negative)
}
