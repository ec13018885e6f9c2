/*
 * Logs drivers in by SMS code or password against the shared state, and guards its code and token
 * maps with synchronized(state). Codes are kept per "areaCode-phone" key and are used up by one
 * correct check. verifyCode turns a correct code into a login token. verifyCodePwd turns it into a
 * one-time verifiedToken that setPassword takes to change that phone's password.
 */
package standin

import java.util.UUID
import kotlin.random.Random

/** Log-in: SMS codes, login methods, passwords, vehicle teams, tenant info. */
object LoginEndpoints : Endpoints {
    private const val RESEND_MILLIS = 60_000L

    override fun register(routes: Routes) {
        routes.api("POST", "user/sms", auth = false) { sendCode(it) }
        routes.api("POST", "saas/login/sms", auth = false) { sendCode(it) }
        routes.api("POST", "user/verifyCode", auth = false) { verifyCode(it) }
        routes.api("POST", "saas/login/verifyCode", auth = false) { verifyCode(it) }
        routes.api("POST", "user/login") { login(it) }
        routes.api("GET", "saas/login/getDriverLoginMethod", auth = false) { call ->
            if (call.param("phone").isNullOrEmpty()) return@api fail(1001, "Please enter the phone number")
            val driver = call.server.state.driver(call.param("areaCode"), call.param("phone"))
            // 1 SMS code (no account yet, or a driver without a password), 2 a first password to
            // set (password ""), 3 password
            ok(mapOf("loginMethod" to when {
                driver?.password == null -> 1
                driver.password == "" -> 2
                else -> 3
            }))
        }
        routes.api("GET", "saas/login/getLogo", auth = false) { call ->
            val tenant = call.server.state.tenant(call.param("tenantId"))
            ok(mapOf("driverLogoUrl" to tenant.driverLogoUrl, "floatWindowBgColor" to "#1E1E1E", "logoInvertedUrl" to tenant.driverLogoUrl))
        }
        routes.api("POST", "saas/login/getInitializationInfo", auth = false) { call ->
            val t = call.server.state.tenant(call.param("tenantId"))
            ok(mapOf("brandName" to t.brandName, "driverAppName" to t.driverAppName, "companyName" to t.companyName,
                "companyPhone" to t.companyPhone, "companyPhoneAreaCode" to t.companyPhoneAreaCode,
                "defaultAreaCode" to t.defaultAreaCode, "driverLogoUrl" to t.driverLogoUrl))
        }
        routes.api("POST", "saas/login/loginWithPwd", auth = false) { call ->
            val driver = call.server.state.driver(call.param("areaCode"), call.param("phone"))
            if (driver == null || driver.password.isNullOrEmpty() || driver.password != call.param("password")) {
                fail(15010, "The phone number or password is wrong")
            } else {
                loggedIn(call, driver, null)
            }
        }
        routes.api("POST", "saas/login/verifyCodePwd", auth = false) { call ->
            val key = checkCode(call) ?: return@api fail(1007, "The verification code is wrong")
            val verified = UUID.randomUUID().toString()
            synchronized(call.server.state) { call.server.state.verifiedTokens[verified] = key }
            ok(mapOf("verifiedToken" to verified))
        }
        routes.api("POST", "saas/login/pwdSetting", auth = false) { setPassword(it) }
        routes.api("POST", "saas/login/resetPassword", auth = false) { setPassword(it) }
        routes.api("POST", "rest/user/changePassword") { call ->
            val driver = call.driver!!
            val newPassword = call.param("newPassword") ?: call.param("password")
            when {
                driver.password != call.param("oldPassword") -> fail(15012, "The old password is wrong")
                newPassword.isNullOrEmpty() -> fail(15013, "Please enter a new password")
                else -> { driver.password = newPassword; ok() }
            }
        }
    }

    private fun key(areaCode: String?, phone: String?) = "${areaCode ?: ""}-${phone ?: ""}"

    private fun sendCode(call: Call): Answer {
        val phone = call.param("phone")
        if (phone.isNullOrEmpty()) return fail(1001, "Please enter the phone number")
        val state = call.server.state
        val key = key(call.param("areaCode"), phone)
        synchronized(state) {
            val last = state.smsCodes[key]
            // A second request 30 s after the first is refused; after 60 s a new code replaces the
            // old one.
            if (last != null && System.currentTimeMillis() - last.second < RESEND_MILLIS) {
                return fail(1006, "The code was sent already, please try again later")
            }
            // No SMS is sent. The four-digit code, zero-padded (42 gives "0042"), only goes to the
            // server log.
            val code = "%04d".format(Random.nextInt(10000))
            state.smsCodes[key] = code to System.currentTimeMillis()
            call.server.log("SMS code for +$key: $code")
        }
        return ok()
    }

    /** Takes the code sent to the phone; returns the phone's key, or null when it is wrong. */
    private fun checkCode(call: Call): String? {
        val state = call.server.state
        val key = key(call.param("areaCode"), call.param("phone"))
        synchronized(state) {
            val sent = state.smsCodes[key] ?: return null
            if (sent.first != call.param("code")) return null
            state.smsCodes.remove(key)
        }
        return key
    }

    private fun verifyCode(call: Call): Answer {
        checkCode(call) ?: return fail(1007, "The verification code is wrong")
        val driver = call.server.state.driver(call.param("areaCode"), call.param("phone"))
            ?: return ok(mapOf("token" to "", "driverInfos" to emptyList<Any>()))
        return loggedIn(call, driver, null)
    }

    /** user/login: the verified driver with the vehicle team chosen. */
    private fun login(call: Call): Answer {
        val driver = call.driver!!
        val teamId = call.param("vehicleTeamId")
        if (teamId !in driver.teams) return fail(1010, "You are not a member of this vehicle team")
        driver.teamId = teamId
        return loggedIn(call, driver, teamId)
    }

    private fun loggedIn(call: Call, driver: Driver, teamId: String?): Answer {
        val token = call.server.state.issueToken(driver, call.header("deviceId"))
        call.setToken(token)
        val teams = if (teamId != null) listOf(teamId) else driver.teams
        return ok(mapOf("token" to token, "driverInfos" to teams.map { driverInfo(call.server.state, driver, it) }))
    }

    fun driverInfo(state: StandInState, driver: Driver, teamId: String?): Map<String, Any?> {
        val team = state.team(teamId)
        val masked = if (driver.phone.length > 7) driver.phone.take(3) + "****" + driver.phone.takeLast(4) else driver.phone
        return mapOf(
            "driver" to mapOf("driverId" to driver.driverId, "id" to driver.driverId, "name" to driver.name, "driverName" to driver.name,
                "areaCode" to driver.areaCode, "phone" to driver.phone, "desensitizePhone" to masked, "isOnline" to driver.online),
            "vehicleTeam" to team?.let {
                mapOf("vehicleTeamId" to it.vehicleTeamId, "vehicleTeamName" to it.vehicleTeamName, "currency" to it.currency,
                    "companyPhone" to it.companyPhone, "companyPhoneAreaCode" to it.companyPhoneAreaCode,
                    "serviceOnline" to state.tenant(driver.tenantId).companyPhone,
                    "approvalCode" to if (it.approved) 1 else 0, "approvalType" to 1,
                    "approvalStatus" to if (it.approved) "APPROVED" else "PENDING", "status" to it.approved, "decimalScale" to 2)
            })
    }

    private fun setPassword(call: Call): Answer {
        val state = call.server.state
        val key = synchronized(state) { state.verifiedTokens.remove(call.param("verifiedToken")) }
            ?: return fail(15011, "The verification has expired, please get a new code")
        val driver = state.drivers.firstOrNull { key(it.areaCode, it.phone) == key }
            ?: return fail(1002, "No account for this phone number")
        val password = call.param("password")
        if (password.isNullOrEmpty()) return fail(15013, "Please enter a new password")
        driver.password = password
        return ok()
    }
}
