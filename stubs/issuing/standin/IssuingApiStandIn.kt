/*
 * Stand-in for the issuing API, which cannot be reached here: the two endpoints the SDK calls,
 * POST cards/{cardId}/3ds-enrollment and POST cards/{cardId}/3ds-authentication-result under
 * /issuing/, written from the SDK's request and response classes. It knows the cards it is started
 * with and each card's access token, checks what it is sent and keeps what it accepts.
 *
 * It is served over HTTPS by okhttp's mockwebserver as a tunnelling proxy: start() points this JVM's
 * standard HTTPS proxy and trust store settings at it, so the SDK's fixed base URLs reach it.
 */
package standin

import com.garvatro.oob.Environment
import com.garvatro.oob.common.Utils
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.Method
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class IssuingApiStandIn(private val accessTokens: Map<String, String>) : Dispatcher(), Closeable {

    /** The accepted enrollment of each card, as it was sent. */
    val enrollments: MutableMap<String, JsonObject> = ConcurrentHashMap()

    /** The accepted authentication results, with their card ids, in the order they came. */
    val authenticationResults: MutableList<Pair<String, JsonObject>> =
        Collections.synchronizedList(mutableListOf())

    private val server = MockWebServer()

    fun start(): IssuingApiStandIn {
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        val certificate = HeldCertificate.Builder()
            .apply { Environment.entries.forEach { addSubjectAlternativeName(Utils.baseUrl(it).toHttpUrl().host) } }
            .signedBy(root)
            .build()
        server.useHttps(
            HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(),
            tunnelProxy = true
        )
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)

        val trustStore = File.createTempFile("issuing-stand-in", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in-root", root.certificate)
            trustStore.outputStream().use { store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        }
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    override fun close() = server.shutdown()

    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return peek()
        val path = request.requestUrl!!.pathSegments
        if (request.method != "POST" || path.size != 4 || path[0] != "issuing" || path[1] != "cards") {
            return MockResponse().setResponseCode(404)
        }
        val cardId = path[2]
        val token = accessTokens[cardId] ?: return MockResponse().setResponseCode(404)
        if (request.getHeader("Authorization") != "Bearer $token") return MockResponse().setResponseCode(401)

        val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrNull()
            ?: return unprocessable(listOf("request_body_invalid"))
        return when (path[3]) {
            "3ds-enrollment" -> enroll(cardId, body)
            "3ds-authentication-result" -> recordAuthenticationResult(cardId, body)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun enroll(cardId: String, body: JsonObject): MockResponse {
        val errors = mutableListOf<String>()
        if (body.objectOrNull("out_of_band")?.stringOrNull("application_id").isNullOrBlank()) {
            errors += "application_id_invalid"
        }
        if (body.stringOrNull("locale") !in CardLocale.entries.map { it.value }) errors += "locale_invalid"
        body.objectOrNull("phone_number")?.let { phone ->
            if (phone.stringOrNull("country_code")?.matches(Regex("\\+?\\d{1,6}")) != true) {
                errors += "phone_country_code_invalid"
            }
            if (phone.stringOrNull("number")?.matches(Regex("\\d{6,25}")) != true) errors += "phone_number_invalid"
        }
        if (errors.isNotEmpty()) return unprocessable(errors)

        enrollments[cardId] = body
        val links = mapOf("self" to mapOf("href" to "${Utils.baseUrl(Environment.SANDBOX)}cards/$cardId/3ds-enrollment"))
        return json(201, mapOf("_links" to links))
    }

    private fun recordAuthenticationResult(cardId: String, body: JsonObject): MockResponse {
        val errors = mutableListOf<String>()
        if (cardId !in enrollments) errors += "card_not_enrolled"
        if (body.stringOrNull("acs_transaction_id").isNullOrBlank()) errors += "acs_transaction_id_invalid"
        if (body.stringOrNull("authentication_method") !in Method.entries.map { it.name }) {
            errors += "authentication_method_invalid"
        }
        if (body.stringOrNull("authentication_result") !in Decision.entries.map { it.name }) {
            errors += "authentication_result_invalid"
        }
        if (errors.isNotEmpty()) return unprocessable(errors)

        authenticationResults += cardId to body
        return MockResponse().setResponseCode(204)
    }

    private fun unprocessable(errorCodes: List<String>) = json(
        422,
        mapOf(
            "request_id" to UUID.randomUUID().toString(),
            "error_type" to "request_invalid",
            "error_codes" to errorCodes
        )
    )

    private fun json(code: Int, body: Any) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(Gson().toJson(body))

    private fun JsonObject.objectOrNull(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.stringOrNull(name: String) =
        get(name)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

    private companion object {
        const val TRUST_STORE_PASSWORD = "stand-in"
    }
}
