package config

/**
 * What the app needs to reach its backend, given by the app when it starts:
 * - baseUrl: the REST API's base URL, ending in "/" (every service path is relative to it);
 * - code: the API key, sent as the `code` query parameter;
 * - clientId and brand: sent with every call, as ClientId and Brand;
 * - clientSecret and resource: posted with clientId to tokenUrl, the sign-in token URL, for the
 *   access token sent as `Authorization: Bearer`.
 */
class Credentials(
    val baseUrl: String,
    val code: String,
    val clientId: String,
    val clientSecret: String,
    val resource: String,
    val brand: String,
    val tokenUrl: String,
)
