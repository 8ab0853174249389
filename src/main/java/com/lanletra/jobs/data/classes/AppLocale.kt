package com.lanletra.jobs.data.classes

import java.util.Locale

/**
 * The languages the app offers. Hinglish is Hindi written in Latin letters.
 */
object AppLocale {
    val english: Locale = Locale("en")
    val hinglish: Locale = Locale.forLanguageTag("hi-Latn")
    val hindi: Locale = Locale("hi")
    val marathi: Locale = Locale("mr")
    val bengali: Locale = Locale("bn")
    val kannada: Locale = Locale("kn")
    val tamil: Locale = Locale("ta")
    val telugu: Locale = Locale("te")
    val gujarati: Locale = Locale("gu")

    private val supported = listOf(english, hinglish, hindi, marathi, bengali, kannada, tamil, telugu, gujarati)

    /**
     * The offered language that matches the device's language, or English when none does.
     */
    @JvmStatic
    fun getLocale(): Locale {
        val device = Locale.getDefault()
        return supported.firstOrNull { it.language == device.language && it.script == device.script }
            ?: english
    }
}
