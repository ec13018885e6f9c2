/*
 * Each call returns the seeded list as it is.
 */
package standin

/** Home page content: activities, banners, the invitation. */
object ActivityEndpoints : Endpoints {
    override fun register(routes: Routes) {
        routes.api("GET", "rest/activity/getActivityList") { call -> ok(call.server.state.seed.activities) }
        routes.api("GET", "rest/activity/getBannerList") { call -> ok(call.server.state.seed.banners) }
        routes.api("GET", "rest/activity/getInvitationActivityDetail") { call -> ok(call.server.state.seed.invitation) }
    }
}
