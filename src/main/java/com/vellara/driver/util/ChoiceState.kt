/*
 * Holds a shared Ref box, a list of items and an int type.
 */
package com.vellara.driver.util

import kotlin.jvm.internal.Ref

class ChoiceState(
    val target: Ref.ObjectRef<*>,
    val items: List<*>,
    val type: Int
)
