package com.vellara.driver.bean

/**
 * Order counts around a point for the Google heat map, one entry per hot spot.
 */
class DispatcherOrdersStatistics : ArrayList<HeatmapsResponse.HeatmapsBean>()
