/*
 * Static helpers, reached through the companion object, that check, cut and split strings and
 * build styled text for a TextView. Most of them take null and give back an empty string, an empty
 * list or false instead of throwing. stringToColor calls isNumToDot once for each character to
 * pick between two color resources.
 */
package com.vellara.driver.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import com.vellara.driver.R
import java.text.DecimalFormat
import java.util.regex.Pattern

class StringUtils {

    companion object {

        /**
         * 字符串为null或者空白时返回空字符串，否则返回原字符串
         * @param str 待检查的字符串
         */
        @JvmStatic
        fun checkStringReturSalforEmpty(str: String?): String = if (str.isNullOrBlank()) "" else str


        @JvmStatic
        fun doubleToString(num: Double?): String {
            if (num != null) {
                return DecimalFormat("0.00").format(num)
            }
            return "0.0"
        }

        /**
         * 检查字符串是否是null、空字符串或者只含空白
         * @param str 待检查的字符串
         * @return 如果str是null、空字符串或者只含空白返回true，否则返回false
         */
        @JvmStatic
        fun isEmpty(str: String?): Boolean {
            return str.isNullOrBlank()
        }

        /**
         * 隐藏手机号中间四位
         * @param phoneNme 手机号
         */
        @JvmStatic
        fun phoneNum_hide(phoneNme:String?):String{
            // Needs at least 11 characters. It keeps the first three characters and everything
            // from index 7, so "13812345678" becomes "138****5678".
            return if(phoneNme.isNullOrEmpty() || phoneNme.length < 11){
                ""
            }else{
                phoneNme.substring(0,3)+"****"+phoneNme.substring(7,phoneNme.length)
            }
        }

        /**
         * 手机号验证
         *
         * @param phone 手机号码
         * @return 验证通过返回true
         */
        fun phoneNumber(phone: String?): Boolean {
            // Passes exactly 11 digits where the first is 1 and the second is 3 to 9.
            return if (!phone.isNullOrEmpty()) Pattern.compile("^1[3-9]\\d{9}\$").matcher(phone).matches() else false
        }

        /**
         * HK手机号验证
         *
         * @param phone 手机号码
         * @return 验证通过返回true
         */
        fun hkPhoneNumber(phone: String?): Boolean {
            // Only the length is checked, so any eight characters pass, digits or not.
            return if (!phone.isNullOrEmpty()) phone.length == 8 else false
        }

        /**
         * 验证密码 只能有数字或字母组成
         *
         * @param strStr 输入密码
         * @return 验证通过返回true
         */
        fun pwdNumAndEnglish(strStr: String): Boolean {
            val strPattern = "^[A-Za-z0-9]+$"
            // The + makes an empty password fail.
            return Pattern.compile(strPattern).matcher(strStr).matches()
        }

        /***
         * 把小数点及其后面的文字缩小为前面大小的0.6倍
         */
        fun changTVsize(temp: String): SpannableString {
            val ss = SpannableString(temp)
            if (temp.contains(".")) {
                // Only the first dot is used, so in "12.50" the span covers ".50" (indexes 2 to
                // 5).
                ss.setSpan(RelativeSizeSpan(0.6f), temp.indexOf("."), temp.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ss
        }

        /**
         * 截取字符串
         *
         * @param str
         * 原字符串;
         * @param begin
         * 截取起始位置；
         * @param end
         * 截取末尾位置；
         */
        fun subString(str: String?, begin: Int, end: Int): String {
            // begin must be below the length, so even an empty cut at the end is refused. Any
            // refusal returns a fixed error text, not an exception.
            if (!str.isNullOrEmpty() && begin >= 0 && begin < str.length && end >= begin && end <= str.length) {
                return str.substring(begin, end)
            }
            return "截取错误"
        }

        /**
         * 字符串转数组，通过字符串按split分割起来
         */
        fun stringAndArray(str: String?, split: String?): ArrayList<String?> {
            val list = ArrayList<String?>()
            if (!str.isNullOrEmpty()) {
                if (!split.isNullOrEmpty()) {
                    // Kotlin split keeps empty pieces, so "a,,b," split on "," gives four entries,
                    // two of them empty.
                    list.addAll(str.split(split))
                }
            }
            return list
        }

        /**
         * 截取字符串 的头
         */
        fun subStringBefore(str: String?, split: String?): String {
            if (!str.isNullOrEmpty()) {
                if (!split.isNullOrEmpty()) {
                    // Cuts at the first match, so "k=v=w" split on "=" gives "k". No match gives
                    // "".
                    if (str.indexOf(split) != -1) {
                        return str.substring(0, str.indexOf(split))
                    }
                }
            }
            return ""
        }

        /**
         * 截取字符串 的尾
         */
        fun subStringAfter(str: String?, split: String?): String {
            if (!str.isNullOrEmpty()) {
                if (!split.isNullOrEmpty()) {
                    if (str.indexOf(split) != -1) {
                        // The result starts right after the first match ends, e.g.
                        // "a=b" with "=" gives "b".
                        return str.substring(str.indexOf(split) + split.length)
                    }
                }
            }
            return ""
        }

        /**
         * 验证邮箱
         */
        fun isEmail(strEmail: String?): Boolean {
            val strPattern = "\\w+@\\w+\\.\\w+"
            return strEmail != null && Pattern.compile(strPattern).matcher(strEmail).matches()
        }

        /**
         * @param str 去除反斜杠，并去掉首尾各一个字符
         */
        fun getJson(str: String): String {
            val temp = str.replace("\\", "").toCharArray()
            // After every backslash is removed, the first and last characters are dropped. At
            // least two characters must remain, or the array size is negative and allocation
            // throws.
            val `val` = CharArray(temp.size - 2)
            var i = 1
            val len = temp.size - 1
            while (i < len) {
                `val`[i - 1] = temp[i]
                i++
            }
            return String(`val`)
        }

        /***
         * 判断是否是数字或小数点
         */
        fun isNumToDot(str: String?): Boolean {
            // The pattern has no quantifier, so it matches only one character, 0-9 or '.'.
            val pattern = Pattern.compile("^[0-9.]\$")
            val isNum = pattern.matcher(str)
            return isNum.matches()
        }

        /** 文字颜色不同 */
        fun stringToColor(context: Context, content: String): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(content)
            // Each character gets its own span, so in "x12.5y" only "12.5" takes color_FF860A.
            for (i in content.indices) {
                if (isNumToDot(content[i].toString() + "")) {
                    spannableStringBuilder.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.color_FF860A)), i,
                            i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.setSpan(ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.color_7E7E7E)), i,
                            i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannableStringBuilder
        }
    }
}
