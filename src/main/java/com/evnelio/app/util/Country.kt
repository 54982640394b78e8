/*
 * Builds a list of every ISO country code, each with its name in the device's default locale and a
 * flag from `countryCodeToFlag`, sorted by name.
 */
package com.evnelio.app.util

import java.util.Locale

class Country(val name: String, val flag: String, val code: String) {
    companion object {
        fun getCountries(): ArrayList<Country> {
            val countries = ArrayList<Country>()
            val isoCountries = Locale.getISOCountries()

            for (countryCode in isoCountries) {
                // An empty language with only a country means `displayCountry` names the country
                // in the default locale's language.
                val locale = Locale("", countryCode)
                val countryName = locale.displayCountry
                val flag = countryCode.countryCodeToFlag()
                countries.add(Country(countryName, flag, countryCode))
            }

            if (countries.size > 1) {
                // Sorting uses plain `String` comparison, which is case-sensitive, not
                // locale-aware collation.
                countries.sortWith(compareBy<Country> { it.name })
            }

            return countries
        }
    }
}
