package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.local.client.CustomerRepository

/**
 * The id the server gave the customer; null before registration.
 */
class HcCurrentCustomerIdUseCase(private val customerRepository: CustomerRepository) {
    fun execute(): Int? = customerRepository.userId
}
