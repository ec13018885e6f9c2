/*
 * Immutable outcome holding a success flag and a nullable error value.
 */
package com.vellara.driver.bean

data class VellaraResult(
    val isSuccess: Boolean,
    val error: Error?
)
