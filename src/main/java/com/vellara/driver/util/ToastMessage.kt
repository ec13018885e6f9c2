package com.vellara.driver.util

/**
 * One toast to show through [ToastUtil.show]: its text, duration (Toast.LENGTH_SHORT or
 * LENGTH_LONG) and gravity (0 keeps the default place).
 */
class ToastMessage(@JvmField var text: CharSequence? = null) {

    // Callers build it as ToastMessage(6) or ToastMessage(3); the number selects nothing here.
    constructor(kind: Int) : this(null)

    @JvmField
    var duration: Int = 0

    var gravity: Int = 0

    var message: CharSequence?
        get() = text
        set(value) {
            text = value
        }
}
