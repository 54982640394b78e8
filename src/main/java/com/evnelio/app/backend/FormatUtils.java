/*
 * Formatting helpers for density conversion, durations, minutes and HTML with remote or inline
 * images, plus RequestSigner, which attaches a random number and a SHA-256 hex digest to strings.
 * The duration methods share one rounding rule: leftover seconds above 30 round up to the next
 * minute, and 30 or fewer are dropped.
 */
package com.evnelio.app.backend;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;

import com.evnelio.app.R;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.NumberFormat;

public class FormatUtils {
    public static int dpToPx(Context context, int dp) {
        // The cast truncates, e.g. 10 dp at density 2.625 is 26.25 and becomes 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String formatDurationShort(Context context, int secondsRaw){
        int seconds = secondsRaw % 60;
        // Rounds to the nearest minute, e.g. 3691 s has 31 leftover seconds, becomes 3720 and
        // prints "1h 2m", while 3690 prints "1h 1m".
        if (seconds > 30) {
            secondsRaw += 60 - seconds;
        }

        int hours = secondsRaw / 3600;
        int minutes = (secondsRaw - hours * 3600) / 60;

        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("h ");
        }
        if (minutes > 0) {
            builder.append(minutes).append("m");
        }
        // Only under a minute with fewer than 30 leftover seconds, e.g. 25 s gives "0 m".
        if (seconds < 30 && hours == 0 && minutes == 0) {
            builder.append("0 m");
        }
        return builder.toString();
    }

    public static String formatDuration(Context context, int secs) {
        return formatDurationDetailed(context, secs, false, true, false);
    }

    public static String formatDurationDetailed(Context context, int secsRaw, boolean display_days, boolean include_seconds, boolean is_short_local) {
        int seconds = secsRaw % 60;
        // Rounding applies only when seconds are not shown; seconds keeps the original remainder
        // either way.
        if(!include_seconds & seconds > 30) {
            secsRaw += 60 - seconds;
        }

        int hours = secsRaw / 3600;
        int minutes = (secsRaw - hours * 3600) / 60;

        if (display_days) {
            // Whole days are split off and hours keep the remainder, e.g. 90061 s gives 1 day, 1
            // hour, 1 minute, 1 second.
            int days = hours / 24;
            hours = hours % 24;

            if (include_seconds) {
                return context.getString(R.string.time_score_durationFormat_days_hours_minutes_seconds, days, hours, minutes, seconds);
            } else {
                return context.getString(R.string.time_score_durationFormat_days_hours_minutes, days, hours, minutes);
            }
        } else if (include_seconds) {
            return context.getString(R.string.time_score_durationFormat_hours_minutes_seconds, hours, minutes, seconds);
        } else if (is_short_local) {
            // Plural resources pick the word form; with no minutes only hours are shown, e.g. 7200
            // s gives "2" plus the hours plural.
            if(minutes > 0) {
                if (hours > 0)
                    return hours + " " + context.getResources().getQuantityString(R.plurals.hours, hours) + " " + minutes + " " + context.getResources().getQuantityString(R.plurals.minutes, minutes);
                else
                    return minutes + " " + context.getResources().getQuantityString(R.plurals.minutes, minutes);
            } else {
                return hours + " " + context.getResources().getQuantityString(R.plurals.hours, hours);
            }
        } else {
            return context.getString(R.string.time_score_durationFormat_hours_minutes, hours, minutes);
        }
    }

    public static Spanned fromHtmlWithImages(String html, View view, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // N and later take a mode flag; both branches load images through HtmlImageGetter into
            // the given view.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(view, context), null);
        } else {
            return Html.fromHtml(html, new HtmlImageGetter(view, context), null);
        }
    }

    public static String formatMinutes(Context context, int seconds) {
        // Rounds to the nearest minute, e.g. 90 s is 1.5 and becomes 2, formatted with the default
        // locale's digit grouping.
        int minutes = Math.round(seconds / 60.f);
        return NumberFormat.getNumberInstance().format(minutes);
    }

    /**
     * Each signature is built from a fresh random multiple, so signing the same input twice gives
     * different outputs.
     */
    public static class RequestSigner {
        public static String signPayload(String data) {
            long rand1 = 452338529L * new SecureRandom().nextInt(100000) + 728919L;
            // Result is "data|number|digest", where the digest covers the data, the number and a
            // fixed suffix.
            return  data + "|" + rand1 + "|" + sha256Hex(data + rand1 + "PAYLOAD_SALT_PLACEHOLDER");
        }

        public static String signNonce(String rand) {
            long rand1 = 437892259L * new SecureRandom().nextInt(100000) + 6859431L;
            // Returns only "number|digest"; the input itself is not included in the output.
            return rand1 + "|" + sha256Hex(rand + rand1 + "NONCE_SALT_PLACEHOLDER");
        }

        public static String sha256Hex(String combined) {
            try {
                // This is our hashing function
                MessageDigest digest = MessageDigest.getInstance("SHA-256");

                byte[] bytes = digest.digest(combined.getBytes("UTF-8"));

                // Format the hash as lowercase hex
                StringBuilder builder = new StringBuilder();
                for (byte byt : bytes) {
                    // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                    // "ffffffff".
                    String current = Integer.toHexString(byt & 0xFF);
                    if (current.length() == 1) {
                        // Pads single-digit values, e.g. 0x0A becomes "0a", so each byte is
                        // exactly two characters.
                        builder.append('0');
                    }
                    builder.append(current);
                }
                return builder.toString();
            } catch (Exception e) {
                // Checked exceptions from the digest or encoding lookup are rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
