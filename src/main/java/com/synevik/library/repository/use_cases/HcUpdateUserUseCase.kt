package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.local.DeviceOut
import com.synevik.library.repository.models.remote.customer.NCustomerRegistration
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.Token

/**
 * Registers (or updates) the customer and its device with the server, then keeps the ids and
 * tokens it gives. With forceNew, the stored customer id is not sent and the server creates a
 * new customer. Null when the server gave no customer.
 */
internal class HcUpdateUserUseCase(
    private val remoteRepository: RemoteRepository,
    private val customerRepository: CustomerRepository,
    private val secureRepository: SecureRepository,
    private val domainRepository: DomainRepository
) {
    suspend fun execute(deviceOut: DeviceOut, forceNew: Boolean): NCustomerRegistration? {
        val body = if (forceNew) deviceOut.copy(customerId = null) else deviceOut
        val registration = remoteRepository.registerCustomer(body)
        if (registration.customerId < 0) return null

        customerRepository.userId = registration.customerId
        customerRepository.deviceId = registration.deviceId
        deviceOut.user?.let { customerRepository.user = it }
        val domain = domainRepository.get() ?: secureRepository.getRegistrationData()?.domain
        if (domain != null) {
            registration.token?.let {
                secureRepository.saveToken(domain, Token(domain, it, (registration.expiresIn ?: 0L).toInt()))
            }
            registration.refreshToken?.let { secureRepository.saveRefreshToken(domain, Token(domain, it)) }
        }
        return registration
    }
}
