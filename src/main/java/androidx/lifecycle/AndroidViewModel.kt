/*
 * Base view model that keeps the Application passed at construction and returns it through
 * getApplication.
 */
package androidx.lifecycle

import android.app.Application

abstract class AndroidViewModel(@JvmField val application: Application) : f0_2() {
    fun getApplication(): Application = application
}
