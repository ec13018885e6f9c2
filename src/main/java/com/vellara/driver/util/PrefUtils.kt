/*
 * Thin wrappers over the SharedPreferences file named config, opened in private mode. Every setter
 * writes with commit, which blocks the calling thread until the write is saved, and the returned
 * success flag is discarded.
 */
package com.vellara.driver.util

import android.content.Context

object PrefUtils {
    const val PREF_NAME = "config"

    fun getBoolean(
        ctx: Context,
        key: String?,
        defaultBoolean: Boolean
    ): Boolean {
        // Each call looks the file up again; the platform caches SharedPreferences instances by
        // name, so repeated lookups return the same object.
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sp.getBoolean(key, defaultBoolean)
    }

    fun setBoolean(ctx: Context, key: String?, value: Boolean) {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putBoolean(key, value).commit()
    }

    fun getString(ctx: Context, key: String?, defaultValue: String?): String? {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return sp.getString(key, defaultValue)
    }

    fun setString(ctx: Context, key: String?, value: String?) {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putString(key, value).commit()
    }

    /**
     * Wipes every key in the config file, not only those written through this object.
     */
    fun clear(ctx: Context) {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().clear().commit()
    }


    /**
     * 删除值
     */
    fun removePreferenceKey(ctx: Context, key: String?) {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().remove(key).commit()
    }

    /**
     * 获取字符串集合
     */
    fun getStringSetKey(ctx: Context, key: String, defVal: Set<String>): Set<String> {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // When the key is missing, the non-null defVal comes back, so the !! holds for Kotlin
        // callers.
        return sp.getStringSet(key, defVal)!!
    }

    fun setStringSetKey(ctx: Context, key: String?, v: Set<String?>?) {
        val sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putStringSet(key, v).commit()
    }
}
