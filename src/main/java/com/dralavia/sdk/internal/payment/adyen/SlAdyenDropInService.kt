/*
 * Connects the Adyen Drop-in to the payment repository: makePaymentsCall starts a payment and
 * makeDetailsCall submits the details that follow an action, and each turns the repository's
 * Resource into a Drop-in result. Both block the calling thread with runBlocking until the
 * repository answers. The repositories are fetched lazily from Session, and the companion flag
 * isInstantPayment, set from outside, decides which return URL a payment carries.
 */
package com.dralavia.sdk.internal.payment.adyen

import android.net.Uri
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import payment.PaymentResult.PaymentResultCode
import repository2.InitiatePaymentContinuation
import repository2.Resource
import repository2.SubmitPaymentDetailsContinuation
import repository2.wrapApiCall
import app.explore.Session
import util.jsonObjectToMap
import java.net.URL

internal class SlAdyenDropInService : DropInService() {

    /**
     * Resolved from Session on first use, so the session must be set up before Drop-in calls
     * either method.
     */
    private val paymentRepository by lazy { Session.repository().paymentRepository() }
    /**
     * Holds the basket repository; only its redeemTracker is used here.
     */
    private val paymentConfig by lazy { Session.repository().basketRepository() }

    @Suppress("UseOrLet")
    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {

        // A null map means the JSON could not be converted, so Error is returned without any
        // request.
        val details = jsonObjectToMap(actionComponentJson)

        if (details == null) {
            return DropInServiceResult.Error()
        } else {
            return runBlocking {


                var response: DropInServiceResult? = null
                // The first submission happens before the loop, so the loop starts by judging an
                // existing result.
                var result: Resource<Any> = wrapApiCall(
                    SubmitPaymentDetailsContinuation(
                        paymentRepository = paymentRepository,
                        details = details
                    )
                )
                // Keeps submitting the details, at most four more times, until a final result
                // code or an error arrives, waiting quadratically longer between attempts.
                var retryIndex = 0
                while (response == null) {

                    when (result) {
                        is Resource.Success -> {
                            @Suppress("UNCHECKED_CAST")
                            val resultMap = result.data as Map<String, Any>
                            // A missing resultCode turns into the string "null" here, which the
                            // second branch below maps to Refused.
                            val resultCode = resultMap["resultCode"].toString()
                            // Any other code matches neither branch and leaves response null,
                            // which causes another submission.
                            when {
                                resultCode == PaymentResultCode.Authorized.value
                                        || resultCode == PaymentResultCode.Cancelled.value
                                        || resultCode == PaymentResultCode.Refused.value -> {
                                    response = DropInServiceResult.Finished(resultCode)
                                }
                                resultCode == "null" -> {
                                    response = DropInServiceResult.Finished(PaymentResultCode.Refused.value)
                                }
                            }
                        }
                        is Resource.Error -> {
                            response = DropInServiceResult.Error()
                        }
                    }

                    // retryIndex reaches 4 only after four repeats, so at most five submissions
                    // are made and up to 30 s of waiting pass before Error.
                    if (response == null && retryIndex >= 4) {
                        response = DropInServiceResult.Error()
                    }
                    if (response == null) {
                        // Waits 1 s, 4 s, 9 s, 16 s before each repeat. Any result code other than
                        // the three final ones leads to another attempt, up to four repeats.
                        delay(1_000L * (retryIndex + 1) * (retryIndex + 1))
                        result = wrapApiCall(
                            SubmitPaymentDetailsContinuation(
                                paymentRepository = paymentRepository,
                                details = details
                            )
                        )
                    }
                    // Counted after each pass, so the check above sees how many repeats have
                    // already been made.
                    retryIndex++
                }

                // The loop ends only once response is set, so the non-null assertion holds here.
                return@runBlocking response!!
            }
        }
    }

    @Suppress("UseOrLet")
    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        // A running redeem tracker is stopped before a payment starts.
        val tracker = paymentConfig.redeemTracker
        if (tracker.running) {
            tracker.cancel()
        }

        // getJSONObject, and getBoolean below, throw JSONException if the key is missing instead
        // of returning Error.
        val paymentMethod = paymentComponentJson.getJSONObject("paymentMethod")
        val paymentMethodMap = jsonObjectToMap(paymentMethod)

        if (paymentMethodMap == null) {
            return DropInServiceResult.Error()
        } else {
            val storePaymentMethod = paymentComponentJson.getBoolean("storePaymentMethod")

            val redirectUrl = Session.state.redirectUrl
            // With an instant payment and a non-blank redirect URL, the payment session id is
            // added as query parameter t. For example, a redirect URL whose query is a=1 ends with
            // a=1&t= followed by the id. In every other case Adyen's own return URL for this app
            // is used.
            val returnUrl = if (
                isInstantPayment == true
                && redirectUrl != null
                && !redirectUrl.isNullOrBlank()
            ) {
                // URL throws MalformedURLException if the redirect URL is not a valid absolute
                // URL.
                URL(
                    Uri.parse(redirectUrl!!).buildUpon()
                        .appendQueryParameter("t", paymentRepository.paymentSessionId)
                        .build()
                        .toString()
                ).toString()
            } else {
                RedirectComponent.getReturnUrl(applicationContext)
            }

            // Started in the service's own coroutine scope; only the wait for the result blocks.
            val call = async {
                val continuation = wrapApiCall(
                    InitiatePaymentContinuation(
                        paymentRepository = paymentRepository,
                        paymentMethod = paymentMethodMap,
                        returnUrl = returnUrl,
                        isStore = storePaymentMethod
                    )
                )
                when (continuation) {
                    is Resource.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val continuationData = continuation.data as Map<String, Any>

                        // A response with an action passes only the action object, as a JSON
                        // string, back to Drop-in. Otherwise its resultCode is reported as final,
                        // as "null" if absent.
                        if (continuationData.keys.contains("action")) {
                            val action = JSONObject(continuationData)
                                .getJSONObject("action")
                                .toString()
                            DropInServiceResult.Action(action)
                        } else {
                            DropInServiceResult.Finished(continuationData["resultCode"].toString())
                        }
                    }
                    is Resource.Error -> {
                        DropInServiceResult.Error()
                    }
                }
            }
            // Blocks until the async request completes and returns its result unchanged.
            return runBlocking {
                return@runBlocking call.await()
            }
        }
    }

    companion object {
        /**
         * Global across service instances; null or false selects Adyen's return URL.
         */
        var isInstantPayment: Boolean? = null
    }
}
