/*
 * Saves each userModelConfig emission after the first through UserModelSaver.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectY() {
    DriverManager.userModelConfig.drop(1).collect(
        UserModelSaver
    )

}
