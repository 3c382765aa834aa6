/*
 * The OAuth2 client id, secret and refresh token, exchanged for access tokens.
 */
package com.zenvafen.billing.googleaccountapi

data class GoogleCredentials(
    val clientId: String,
    val clientSecret: String,
    val refreshToken: String
)
