/*
 * Runs one network call chosen by an integer kind. invoke casts the stored model to the class that
 * owns the needed Retrofit service and casts the payload to the type that endpoint takes. It then
 * hands the resulting Observable and the callback to AppUtils.subscribeWithRetry. Kinds 0 to 7 use
 * BusinessModel, 8 uses CommonModel, and 9 to 17 and every other value use DriverRepository, whose
 * retrofitService is a LoginModel.RetrofitService. The constructor checks nothing, so a model,
 * payload or kind that don't match fail only when invoke runs.
 */
package com.vellara.driver.model

import config.AppConfig
import app.logging.Logs
import app.util.AppUtils
import com.google.gson.Gson
import com.vellara.driver.bean.OrderPushCompletedRequest
import com.vellara.driver.util.DateRsaUtils
import io.reactivex.rxjava3.core.Observer
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds the model, payload and observer until invoke runs. As a Function0<Unit>, it can be passed
 * wherever a no-argument function is expected, which is how BusinessModel.orderPushCompleted gives
 * it to launchInScope.
 */
class ApiCallTask2(
    private val model: AppUtils,
    private val payload: Any?,
    private val callback: Observer<*>,
    // 整型标识不同类型的API接口
    private val kind: Int
) : Function0<Unit> {

    /**
     * Fixes kind at 3, the order-push-completed branch. The typed parameters here match the two
     * casts that branch makes: the payload to OrderPushCompletedRequest and the model to
     * BusinessModel.
     */
    constructor(
        request: OrderPushCompletedRequest,
        model: BusinessModel,
        callback: Observer<*>
    ) : this(model, request, callback, 3)

    /**
     * Each invocation builds one request and passes it to subscribeWithRetry, returning nothing.
     * The caller sees results only through callback, and invoking the same object twice builds and
     * submits the request twice.
     */
    override fun invoke(
    ) {
        // The casts of callback to Observer<Any> are unchecked because generics are erased. An
        // observer typed for a different response class gets through this cast and fails only when
        // an item of the wrong type reaches it.
        when (kind) {
            0 -> {
                // In kind 0 and every other map branch except 8, the payload must be a
                // LinkedHashMap. Any other Map implementation throws ClassCastException here, even
                // if it holds the same entries.
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.cancelOrder(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            // Any observer of the answer is accepted.
            1 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.orderConfirm(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            2 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.loadHeatmapList(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            3 -> {
                // Kind 3 skips buildRequestBody. It serializes the request itself and encrypts it
                // with DateRsaUtils before wrapping it.
                val params = payload as OrderPushCompletedRequest
                // Logs the plain, unencrypted JSON of the request at level 3 under tag "a". The
                // next line serializes the object again, so the logged text and the sent text come
                // from two separate toJson calls.
                Logs.withTag("a").log(3, "params==>${Gson().toJson(params)}")
                val log = Gson().toJson(params)
                // Whatever encryptRsa returns for this JSON is what the server receives. The next
                // lines serialize it as the value of "body".
                val byteArray = DateRsaUtils.encryptRsa(log)
                // The one-entry map gives the sent JSON the shape {"body": <encrypted value>}.
                val stringOf = mapOf("body" to byteArray)
                val toJson = Gson().toJson(stringOf)
                // The string is sent with AppConfig.jsonMediaType instead of going through
                // buildRequestBody.
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.orderPushCompleted(
                        toJson.toRequestBody(AppConfig.jsonMediaType)
                    ), callback as Observer<Any>, 3
                )
            }

            4 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.grabOrder(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            5 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.orderPush(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            6 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.abandonOrder(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            7 -> {
                AppUtils.subscribeWithRetry(
                    (model as BusinessModel).service.cancelPolicy(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            8 -> {
                // Kind 8 is the only branch that accepts any Map<String, Any?>, null values
                // included. It is also the only one that passes 0 instead of 3 as the last
                // argument of subscribeWithRetry.
                AppUtils.subscribeWithRetry(
                    (model as CommonModel).service.heartbeatLog(
                        AppUtils.buildRequestBody(
                            payload as Map<String, Any?>
                        )
                    ), callback as Observer<Any>, 0
                )
            }

            // The String payload is passed with a fixed true flag.
            9 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.getCityDistricts(
                        payload as String, true
                    ), callback as Observer<Any>, 3
                )
            }

            10 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.verifyCodePwd(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            11 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.saasSmsVerify(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            12 -> {
                // Kinds 12 and 13 pass the String payload straight through as the only argument. A
                // null payload throws at the cast, because the target type is a non-null String.
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.checkDriverReview(payload as String),
                    callback as Observer<Any>, 3
                )
            }

            13 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.getDistrictBoundaries(
                        payload as String
                    ), callback as Observer<Any>, 3
                )
            }

            14 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.changePassword(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            15 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.resetPassword(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            16 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.uploadNavigationPlan(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            17 -> {
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.loginWithPwd(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }

            else -> {
                // Every kind not matched above lands here and calls pwdSetting, including negative
                // values and anything from 18 up. A wrong kind with a LinkedHashMap payload
                // therefore reaches this endpoint without any error.
                AppUtils.subscribeWithRetry(
                    (model as DriverRepository).retrofitService.pwdSetting(
                        AppUtils.buildRequestBody(
                            payload as LinkedHashMap<String, out Any>
                        )
                    ), callback as Observer<Any>, 3
                )
            }
        }
    }
}
