/*
 * All three static accessors return the same DriverRepository.instance and differ only in name.
 */
package locator

import com.vellara.driver.model.DriverRepository

/**
 * Hands out the app's one DriverRepository.
 */
object ServiceLocator {
    @JvmStatic
    fun getDriverRepository(): DriverRepository = DriverRepository.instance

    @JvmStatic
    fun driverRepository(): DriverRepository = DriverRepository.instance

    @JvmStatic
    fun get(): DriverRepository = DriverRepository.instance
}
