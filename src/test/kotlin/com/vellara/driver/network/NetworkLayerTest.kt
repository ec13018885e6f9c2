/*
 * Sends the app's own Retrofit service to the shared StandInServer and checks both what the client
 * puts on each request and how AppUtils.subscribeWithRetry handles the answers. logIn gets an SMS
 * code and logs in, so later requests carry a token. userInfoThroughFilter sends getUserInfo
 * through the filter into a list that the caller polls. awaitEvent starts collecting a
 * DriverManager flow before it sends the request, so an event raised during the call is not
 * missed. The tests change DriverManager values and server state, and the test that swaps RxJava's
 * computation scheduler relies on the @After reset.
 */
package com.vellara.driver.network

import com.vellara.driver.AppTest
import com.vellara.driver.TestSession.waitFor
import app.util.AppUtils
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.bean.UserInfoBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import config.AppConfig
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The app's own client (RetrofitManager, its cookie jar and interceptors, AppUtils'
 * subscribeWithRetry and ResponseCodeFilter) against the stand-in server.
 */
class NetworkLayerTest : AppTest() {
    private val server = StandInServer.shared()

    /**
     * A getter rather than a stored value: DriverRepository.instance.retrofitService is read again
     * on each use.
     */
    private val service get() = DriverRepository.instance.retrofitService

    @After
    fun resetRxJava() {
        // retriesAfterATimeOut installs a TestScheduler as the computation scheduler, and this
        // reset keeps it from reaching later tests.
        RxJavaPlugins.reset()
    }

    /** Logs in by SMS code through the app's client; returns the token the server issued. */
    private fun logIn(phone: String): String {
        // blockingFirst waits for the answer, so the server has stored the code before the next
        // line reads it.
        service.getSaasVerify(AppUtils.buildRequestBody(mapOf("areaCode" to "86", "phone" to phone, "tenantId" to AppConfig.tenantId))).blockingFirst()
        // Codes are keyed "areaCode-phone" (here "86-13800000001") and read under the lock on
        // server.state; `!!` fails the test when no code was stored.
        val code = synchronized(server.state) { server.state.smsCodes["86-$phone"]!!.first }
        val login = service.saasSmsVerify(
            AppUtils.buildRequestBody(mapOf("areaCode" to "86", "phone" to phone, "code" to code, "tenantId" to AppConfig.tenantId))
        ).blockingFirst()
        assertEquals(200, login.code)
        // The caller compares this token with DriverManager.token, which the client filled from
        // the login answer.
        return login.data!!.token
    }

    /** Sends getUserInfo through subscribeWithRetry; returns what reached the observer. */
    private fun userInfoThroughFilter(): MutableList<UserInfoBean> {
        val received = mutableListOf<UserInfoBean>()
        // The list is returned straight away and may still be empty, because the observer may be
        // called later, so callers wait for it with waitFor; 3 is passed on as the retry count.
        AppUtils.subscribeWithRetry(service.getUserInfo("0"), object : Observer<UserInfoBean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: UserInfoBean) { received.add(t) }
            override fun onError(e: Throwable) { throw AssertionError(e) }
            override fun onComplete() {}
        }, 3)
        return received
    }

    /** Makes the request and waits, running the main looper, until the flow gives the event. */
    private fun <T> awaitEvent(flow: Flow<T>, predicate: (T) -> Boolean, request: () -> Unit): T {
        // Collecting starts on Dispatchers.Default before the request, and the 100 ms sleep gives
        // the collector time to subscribe; withTimeout ends the wait after 10 s with an exception
        // that await rethrows.
        val event = CoroutineScope(Dispatchers.Default).async { withTimeout(10_000) { flow.first(predicate) } }
        Thread.sleep(100)
        request()
        // waitFor runs the main looper while it waits, so work the filter posts there can raise
        // the event.
        waitFor("the event") { event.isCompleted }
        return runBlocking { event.await() }
    }

    @Test
    fun keepsTheTokenCookieAndSendsItWithTheHeaders() {
        val token = logIn("13800000001")
        assertEquals(token, DriverManager.token.value)

        assertEquals(200, service.getUserInfo("1001").blockingFirst().code)
        val seen = server.routes.seen.last()
        assertEquals(token, seen.token)
        assertTrue(seen.headers["Device-info"]!!.contains("platform=Android"))
        assertEquals(DriverManager.deviceId.value, seen.headers["Deviceid"])
        assertTrue(seen.headers["Tracelogid"]!!.isNotEmpty())
        assertNotNull(seen.headers["Accept-language"])
        assertEquals("1", seen.headers["Maptype"])
    }

    @Test
    fun filterPassesSuccessAndClearsTheCacheOnAnUnknownToken() {
        logIn("13800000001")
        val passed = userInfoThroughFilter()
        waitFor("the answer") { passed.isNotEmpty() }
        assertEquals(200, passed.single().code)

        // A token the server does not know: the filter is expected to clear it and pass nothing on
        // to the observer.
        DriverManager.token.value = "no-such-token"
        val dropped = userInfoThroughFilter()
        waitFor("the cleared token") { DriverManager.token.value.isNullOrEmpty() }
        assertTrue(DriverManager.token.value.isNullOrEmpty())
        assertTrue(dropped.isEmpty())
    }

    @Test
    fun filterAsksToVerifyAgainOnAnotherDevice() {
        logIn("13800000001")
        // The server sees the logged-in token arriving from a different device id.
        DriverManager.deviceId.value = "another-phone"
        assertTrue(awaitEvent(DriverManager.needFaceRecognition, { it }) { userInfoThroughFilter() })
    }

    @Test
    fun filterHandsOnAccountAndRunningOrderNotices() {
        val suspended = service.loginWithPwd(
            AppUtils.buildRequestBody(mapOf("areaCode" to "86", "phone" to "13800000004", "password" to "Drive2030", "tenantId" to AppConfig.tenantId))
        ).blockingFirst()
        assertEquals(200, suspended.code)
        assertEquals(1008, awaitEvent(DriverManager.responseEvents, { it.code == 1008 }) { userInfoThroughFilter() }.code)

        logIn("13800000002")
        val offline = AppUtils.buildRequestBody(mapOf("driverId" to 1002, "status" to false, "orderNo" to ""))
        val notice = awaitEvent(DriverManager.responseEvents, { it.code == 3040 }) {
            // Every callback is empty: only the event on responseEvents is checked, so an error
            // from this call does not fail the test.
            AppUtils.subscribeWithRetry(service.changeStatus(offline), object : Observer<ResponseBean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseBean) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            }, 3)
        }
        assertEquals(3040, notice.code)
    }

    @Test
    fun retriesAfterATimeOut() {
        // The handler replaces Schedulers.computation() from here on, so delays scheduled there
        // only run when the clock is advanced by hand.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        logIn("13800000001")
        val path = "/api/driver/rest/user/getUserInfo/0"
        // One delay of 3 000 ms, used for the first request to this path only.
        server.routes.delays[path] = mutableListOf(3_000L)
        // The count is taken relative to earlier requests, because the server's log of requests is
        // shared.
        val before = server.routes.seen.count { it.path == path }

        val received = userInfoThroughFilter()
        // The clock is advanced only after the first try reaches the server; advancing it earlier
        // would not move a delay that has not been scheduled yet.
        waitFor("the first try") { server.routes.seen.count { it.path == path } == before + 1 }
        // 30 s and then 3 s of virtual time: the test expects these to end the held first try and
        // let a second one go out.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        waitFor("the retried answer") { received.isNotEmpty() }

        // Exactly two requests: the delayed one and its retry.
        assertEquals(before + 2, server.routes.seen.count { it.path == path })
        assertEquals(200, received.single().code)
    }
}
