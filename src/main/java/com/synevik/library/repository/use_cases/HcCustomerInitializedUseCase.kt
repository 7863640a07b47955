package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.local.client.CustomerRepository

/**
 * Whether the customer and this device are both registered.
 */
class HcCustomerInitializedUseCase(
    private val currentCustomerIdUseCase: HcCurrentCustomerIdUseCase,
    private val customerRepository: CustomerRepository
) {
    fun execute(): Boolean = currentCustomerIdUseCase.execute() != null && customerRepository.deviceId >= 0
}
