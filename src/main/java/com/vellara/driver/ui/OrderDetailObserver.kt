/*
 * Handles the order-detail activity's observed values, with the action index fixed at construction
 * deciding how each value is cast and applied. Index 0 restyles the title for a collapse flag, 1
 * starts or stops the offline-payment countdown, 2 refills the price list, 3 redraws the start and
 * end address markers, and any other index treats the value as a GPS trace. The trace path ends in
 * fitMapBounds: with the processed trace line when the query finishes, or with the route points
 * when there are too few points, the query fails or no trace exists.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.model.LatLng
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceOverlay
import kotlinx.coroutines.launch
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceLocation
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.util.ScopeHolder

/**
 * Implementing (Any?) -> Unit lets an instance be passed as a plain function of the observed
 * value; a value of the wrong type for the action throws ClassCastException.
 */
class OrderDetailObserver(
    private val activity: OrderDetailActivity,
    private val action: Int,
) : (Any?) -> Unit {

    companion object {
        const val ORDER_DETAIL_INDEX = 0
        const val COUNT_DOWN_INDEX = 1
        const val PRICE_ITEM_INDEX = 2
        const val LOAD_MARKERS_INDEX = 3
        const val TRACE_INDEX = 4
    }

    override fun invoke(p: Any?) {
        when (action) {
            ORDER_DETAIL_INDEX -> {
                val isCollapse = p as Boolean
                if (isCollapse) {
                    activity.binding.contentLayout.setBackgroundResource(R.drawable.bg_order_detail_title)
                    activity.binding.arrowView.setImageResource(R.mipmap.bg_checkbox_sel)
                    activity.binding.distanceView.setTextColor(activity.getColor(R.color.color_0D235D))
                } else {
                    activity.binding.contentLayout.setBackgroundResource(R.drawable.bg_order_detail_title_ffffead5)
                    activity.binding.arrowView.setImageResource(R.mipmap.icon_warning)
                    activity.binding.distanceView.setTextColor(activity.getColor(R.color.color_531A06))
                }
            }
            LOAD_MARKERS_INDEX -> {
                val locationPair = p as Pair<LocationBean, LocationBean>?
                if (locationPair != null) {
                    val first = locationPair.first
                    val second = locationPair.second
                    // All four markers are removed and cleared before new ones are added, so a
                    // repeated emission redraws them instead of duplicating them; a null pair
                    // leaves the old markers in place.
                    if (activity.startMarker != null) {
                        activity.startMarker!!.remove()
                    }
                    activity.startMarker = null
                    if (activity.endMarker != null) {
                        activity.endMarker!!.remove()
                    }
                    activity.endMarker = null
                    if (activity.startInfoMarker != null) {
                        activity.startInfoMarker!!.remove()
                    }
                    activity.startInfoMarker = null
                    if (activity.endInfoMarker != null) {
                        activity.endInfoMarker!!.remove()
                    }
                    activity.endInfoMarker = null
                    // Because it is launched in lifecycleScope, the marker drawing is cancelled if
                    // the activity is destroyed before it completes.
                    activity.lifecycleScope.launch { activity.addAddressMarkers(first, second) }
                }
            }
            COUNT_DOWN_INDEX -> {
                val countDownDuration = p as Long
                // Example: 60000 cancels any running timer, enables offline payment and starts a
                // fresh OrderCountDownTimer with 60000; 0 or a negative value cancels the timer
                // and disables offline payment.
                if (countDownDuration > 0) {
                    activity.viewModel.canPayOffline.setValue(true)
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer!!.cancel()
                    }
                    activity.countDownTimer = null
                    activity.countDownTimer = OrderCountDownTimer(countDownDuration, activity)
                    activity.countDownTimer!!.start()
                } else {
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer!!.cancel()
                    }
                    activity.countDownTimer = null
                    activity.viewModel.canPayOffline.setValue(false)
                }
            }
            PRICE_ITEM_INDEX -> {
                val items = p as List<Nothing>?
                val adapter = activity.priceAdapter
                val dataList = adapter.items
                // The adapter's own list is cleared and refilled in place; a null value leaves it
                // empty.
                dataList.clear()
                dataList.addAll(items ?: emptyList())
                adapter.notifyDataSetChanged()
            }
            else -> {
                val traceLocationList = p as List<LocationBean>?
                Log.d("OrderDetailActivity", "start trace traceLocation $traceLocationList")
                // A null or empty trace takes the fallback at the end: re-emit the route locations
                // and fit the map to the route points.
                if (traceLocationList != null && !traceLocationList.isEmpty()) {
                    Log.d("OrderDetailActivity", "start trace")
                    val points = ArrayList<TraceLocation>(traceLocationList.size)
                    for (bean in traceLocationList) {
                        val traceLocation = TraceLocation()
                        // A bean whose coordinates fail to parse is logged and still added to the
                        // list, with its time set.
                        try {
                            traceLocation.setLatitude(bean.latitude.toDouble())
                            traceLocation.setLongitude(bean.longitude.toDouble())
                        } catch (e: Exception) {
                            Log.d("OrderDetailActivity", "traceLocation parse error $e  bean:$bean")
                        }
                        traceLocation.setTime(bean.time)
                        points.add(traceLocation)
                    }
                    // Example: 9 points skip the trace query; routeLocations is re-set to its
                    // current value so its observer redraws the address markers, then the map fits
                    // the route points.
                    if (points.size < 10) {
                        Log.d("OrderDetailActivity", "trace location point too less")
                        activity.viewModel.routeLocations.setValue(activity.viewModel.routeLocations.value)
                        activity.fitMapBounds(activity.getRoutePoints())
                    } else {
                        // A new overlay is made on the host's map for each trace of 10 or more
                        // points; onFinished adds the line to whichever overlay the activity holds
                        // at that time.
                        activity.traceOverlay = TraceOverlay(activity.aMap)
                        try {
                            // The trace client is fetched once and reused across emissions;
                            // MapLifecycleObserver.onDestroy destroys and clears it.
                            if (activity.traceClient == null) {
                                activity.traceClient =
                                    LBSTraceClient.getInstance(activity)
                            }
                            if (activity.traceClient != null) {
                                activity.traceClient!!.queryProcessedTrace(
                                    1,
                                    points,
                                    1,
                                    object : TraceListener {
                                        // A failed query falls back to the route points, as the
                                        // short-trace path does.
                                        override fun onRequestFailed(lineID: Int, errorInfo: String?) {
                                            activity.fitMapBounds(activity.getRoutePoints())
                                        }

                                        override fun onTraceProcessing(lineID: Int, index: Int, segments: MutableList<LatLng>?) {
                                        }

                                        override fun onFinished(lineID: Int, linePoints: MutableList<LatLng>?, distance: Int, waitingTime: Int) {
                                            // A null result returns without fitting the map, so
                                            // the view keeps its previous bounds.
                                            val line = linePoints ?: return
                                            activity.traceOverlay?.add(line)
                                            activity.fitMapBounds(line)
                                        }
                                    }
                                )
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                } else {
                    activity.viewModel.routeLocations.setValue(activity.viewModel.routeLocations.value)
                    activity.fitMapBounds(activity.getRoutePoints())
                }
            }
        }
    }
}
