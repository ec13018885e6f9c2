package com.vellara.driver.bean

/**
 * Answer of Google's computeRoutes; the callers read nothing from it.
 */
class GoogleRoutesResponse
