package com.synevik.library.utils.uri

/**
 * A link found in a message's text: a web address, an e-mail address or a phone number.
 */
sealed class Link(val value: String) {
    class Web(value: String) : Link(value)
    class Email(value: String) : Link(value)
    class Phone(value: String) : Link(value)
}
