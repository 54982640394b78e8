/*
 * Avatar pairs an avatar drawable and a ring drawable with a colour hex, and the companion holds a
 * fixed table of 18 avatars and a 9-colour palette. findAvatar returns the table entry named by an
 * "avatar-N" key. If there is no such key, it builds a new Avatar from an email hash, or falls
 * back to the first shared entry when there is no email. findCurrentUserAvatar feeds it the stored
 * login email.
 */
package com.evnelio.app.util

import com.evnelio.app.R
import com.evnelio.app.model.storage.UserInfo
import kotlin.math.abs

class Avatar(val avatarRes: Int, val ringRes: Int, var color: String, textRes: Int, textAltRes: Int) {

    companion object {
        /**
         * Nine colour resource ids, the same count as colorHexes.
         */
        val colorResIds = arrayListOf(R.color.md_theme_light_blue, R.color.md_theme_red, R.color.md_theme_peach, R.color.md_theme_salmon, R.color.md_theme_pink, R.color.md_theme_magenta, R.color.md_theme_purple, R.color.md_theme_teal, R.color.md_theme_light_teal)
        /**
         * Palette indexed by the email-derived colorIndex in findAvatar; each table entry also
         * takes one of these as its starting colour.
         */
        val colorHexes = arrayListOf("#FFD272", "#FFAF6E", "#F3887D", "#FFB3B0", "#F6A9C5", "#92A7F1", "#BEBDFC", "#44B3AB", "#94D0CB")
        /**
         * Order matters: key "avatar-N" returns index N-1, and email-derived indexes point into
         * this list too, so reordering changes which avatar existing users see.
         */
        val avatars = arrayListOf(
            Avatar(R.drawable.avatar_body_1, R.drawable.avatar_ring_1, colorHexes[2], R.color.avatar_eyes_3, R.color.avatar_details_3),
            Avatar(R.drawable.avatar_body_2, R.drawable.avatar_ring_2, colorHexes[8], R.color.avatar_eyes_9, R.color.avatar_details_9),
            Avatar(R.drawable.avatar_body_3, R.drawable.avatar_ring_3, colorHexes[0], R.color.avatar_eyes_1, R.color.avatar_details_1),
            Avatar(R.drawable.avatar_body_4, R.drawable.avatar_ring_4, colorHexes[5], R.color.avatar_eyes_7, R.color.avatar_details_7),
            Avatar(R.drawable.avatar_body_5, R.drawable.avatar_ring_5, colorHexes[7], R.color.avatar_eyes_9, R.color.avatar_details_9),
            Avatar(R.drawable.avatar_body_6, R.drawable.avatar_ring_6, colorHexes[4], R.color.avatar_eyes_5, R.color.avatar_details_5),
            Avatar(R.drawable.avatar_body_7, R.drawable.avatar_ring_7, colorHexes[3], R.color.avatar_eyes_5, R.color.avatar_details_5),
            Avatar(R.drawable.avatar_body_8, R.drawable.avatar_ring_8, colorHexes[1], R.color.avatar_eyes_2, R.color.avatar_details_2),
            Avatar(R.drawable.avatar_body_9, R.drawable.avatar_ring_9, colorHexes[6], R.color.avatar_eyes_7, R.color.avatar_details_7),
            Avatar(R.drawable.avatar_body_10, R.drawable.avatar_ring_10, colorHexes[1], R.color.avatar_eyes_2, R.color.avatar_details_2),
            Avatar(R.drawable.avatar_body_11, R.drawable.avatar_ring_11, colorHexes[0], R.color.avatar_eyes_1, R.color.avatar_details_1),
            Avatar(R.drawable.avatar_body_12, R.drawable.avatar_ring_12, colorHexes[3], R.color.avatar_eyes_5, R.color.avatar_details_5),
            Avatar(R.drawable.avatar_body_13, R.drawable.avatar_ring_13, colorHexes[8], R.color.avatar_eyes_9, R.color.avatar_details_9),
            Avatar(R.drawable.avatar_body_14, R.drawable.avatar_ring_14, colorHexes[2], R.color.avatar_eyes_3, R.color.avatar_details_3),
            Avatar(R.drawable.avatar_body_15, R.drawable.avatar_ring_15, colorHexes[4], R.color.avatar_eyes_5, R.color.avatar_details_5),
            Avatar(R.drawable.avatar_body_16, R.drawable.avatar_ring_16, colorHexes[6], R.color.avatar_eyes_7, R.color.avatar_details_7),
            Avatar(R.drawable.avatar_body_17, R.drawable.avatar_ring_17, colorHexes[5], R.color.avatar_eyes_7, R.color.avatar_details_7),
            Avatar(R.drawable.avatar_body_18, R.drawable.avatar_ring_18, colorHexes[2], R.color.avatar_eyes_3, R.color.avatar_details_3)
        )

        /**
         * Get the avatar for a particular user given their 'selectedAvatar' and email
         */
        fun findAvatar(selectedAvatar: String?, email: String?): Avatar {
            // Any other value, including null, falls through to the email-based choice.
            when (selectedAvatar) {
                "avatar-1" -> return avatars[0]
                "avatar-2" -> return avatars[1]
                "avatar-3" -> return avatars[2]
                "avatar-4" -> return avatars[3]
                "avatar-5" -> return avatars[4]
                "avatar-6" -> return avatars[5]
                "avatar-7" -> return avatars[6]
                "avatar-8" -> return avatars[7]
                "avatar-9" -> return avatars[8]
                "avatar-10" -> return avatars[9]
                "avatar-11" -> return avatars[10]
                "avatar-12" -> return avatars[11]
                "avatar-13" -> return avatars[12]
                "avatar-14" -> return avatars[13]
                "avatar-15" -> return avatars[14]
                "avatar-16" -> return avatars[15]
                "avatar-17" -> return avatars[16]
                "avatar-18" -> return avatars[17]
            }

            // Assign an avatar within this list to the user based on the hash of their email
            var avatarIndex = 0
            var colorIndex = 0
            var randomized = true
            // With a null or empty email the user gets the shared avatars[0] with its table
            // colour.
            if (email == null || email.isEmpty()) {
                randomized = false
            }

            // Indexes derived from the user's email hash
            if (randomized) {
                // Kotlin's remainder keeps the dividend's sign, so abs makes it non-negative. A
                // hash of -37 gives avatar 7 and colour 5. Because abs comes after the remainder,
                // it never sees Int.MIN_VALUE. Only avatars 0-14 and colours 0-7 can result here.
                avatarIndex = abs(email!!.hashCode() % 15)
                colorIndex = abs(email.hashCode() % 8)
            }

            val avatar = avatars[avatarIndex]
            if (randomized) {
                // Avatars are shared instances in the companion list, so the chosen colour goes on
                // a new instance and the shared one keeps its own colour.
                return Avatar(avatar.avatarRes, avatar.ringRes, colorHexes[colorIndex], 0, 0)
            }

            // This is the shared table instance, and color is a var, so assigning it here would
            // change the colour for every later caller.
            return avatar
        }

        /**
         * Find user's avatar based on their selected avatar, or randomly assigned avatar
         */
        fun findCurrentUserAvatar(selectedAvatar: String?): Avatar {
            // The email is read at call time; if it is null or empty the result is avatars[0],
            // unless selectedAvatar names an entry.
            val email = UserInfo.loginEmail
            return findAvatar(selectedAvatar, email)
        }


    }
}
