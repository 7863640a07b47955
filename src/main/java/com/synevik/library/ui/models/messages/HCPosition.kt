package com.synevik.library.ui.models.messages

/**
 * A message's place in a run of messages from the same author within a minute.
 */
enum class HCPosition {
    NONE,
    SINGLE,
    FIRST,
    MIDDLE,
    LAST
}
