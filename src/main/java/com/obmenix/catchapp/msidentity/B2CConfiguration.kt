/*
 * Collects fixed Azure AD B2C sign-in settings and derives the authority URL from the host, tenant
 * and policy.
 */
package com.obmenix.catchapp.msidentity

object B2CConfiguration {
    const val decryptKey: String = "YOUR_DECRYPT_KEY"
    const val policyName: String = "B2C_1_signin"
    val clientId: String = "YOUR_CLIENT_ID"
    val azureAdB2CHostName: String = "sampletenant.b2clogin.example"
    val tenantName: String = "sampletenant.onmicrosoft.example"
    /**
     * Rebuilt on each read, with a trailing slash after the policy name.
     */
    val authorityFromPolicyName get() = "https://$azureAdB2CHostName/$tenantName/$policyName/"
}
