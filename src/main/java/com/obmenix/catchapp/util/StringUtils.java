/*
 * Static helpers for formatting elapsed times and timestamps, splitting and joining
 * comma-separated text, title-casing words, zero-padding numbers, resetting EditText filters and
 * writing text to app-private files. The two date formats are shared static instances;
 * formatElapsed sets UTC on its format on each call, while formatDateTime uses its format's
 * default zone.
 */
package com.obmenix.catchapp.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.obmenix.catchapp.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class StringUtils {

    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
    private final static SimpleDateFormat dateTimeFormat =
            new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);

    public static String formatElapsed(long elapsedMillis) {
        // Zero or negative input gives 00:00; otherwise the millis are read as an instant after
        // the epoch in UTC, so 75000 gives 01:15.
        if (elapsedMillis <= 0) return "00:00";

        Date elapsedTime = new Date(elapsedMillis);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return timeFormat.format(elapsedTime);
    }

    public static void applyInputFilters(EditText editText, List<InputFilter> inputFilters) {
        List<InputFilter> filterList = new ArrayList<>();

        // Length filters are dropped and replaced by a single-line limit
        Arrays.stream(editText.getFilters()).iterator().forEachRemaining(filter -> {
            if (filter instanceof InputFilter.LengthFilter) {
                editText.setMaxLines(1);
            } else {
                filterList.add(filter);
            }
        });

        // Caller filters go after the kept existing ones, and the whole input type is then
        // replaced by the combined flags below rather than merged with the old value.
        filterList.addAll(inputFilters);
        InputFilter[] filters = filterList.toArray(new InputFilter[]{});
        editText.setFilters(filters);
        editText.setInputType(
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }


    public static List splitList(String entries) {
        if (entries == null || entries.isEmpty()) return new ArrayList();

        // Splits only on a comma followed by a space, so "a, b" gives two items while "a,b" stays
        // one; the result is fixed-size, unlike the mutable empty list returned for null or empty
        // input.
        return Arrays.asList(TextUtils.split(entries, ", "));
    }


    public static String toTitleCase(String text) {
        if (text == null || text.isEmpty()) return "";

        // Each token gets an upper-case first letter, a lower-case rest and one trailing space,
        // while an empty token from doubled spaces adds a lone space; deleteCharAt then drops the
        // last added space, so "hELLO  wORLD" becomes "Hello  World".
        String[] tokens = text.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String token : tokens) {
            if (token.isEmpty()) {
                sb.append(" ");
                continue;
            }
            sb.append(token.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(token.substring(1).toLowerCase(Locale.ROOT))
                    .append(" ");
        }

        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static String formatDateTime(Date date) {
        // Gives eight date digits, a dash and six 24-hour time digits in the format's default time
        // zone.
        return dateTimeFormat.format(date);
    }

    public static boolean isNullOrEmpty(String stringValue) {
        // A string holding only whitespace does not count as empty.
        return stringValue == null || "".equals(stringValue);
    }


    public static String padNumber(int number, int length) {
        String numberString = String.valueOf(number);
        if (numberString.length() > length) {
            return numberString.substring(length);
        } else if (numberString.length() == length) {
            return numberString;
        } else {
            // Prepends zeros until the string reaches length, so padNumber(7, 3) gives 007.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length - numberString.length(); ++i) {
                sb.append("0");
            }
            sb.append(numberString);

            return sb.toString();
        }
    }

    /**
     * Joins each element's string form with a comma and a space, so a list of a and b gives "a,
     * b".
     */
    public static String joinValues(List values) {
        if (values == null || values.isEmpty()) return "";

        return TextUtils.join(", ", values);
    }

    public static String joinNames(List values) {
        if (values == null || values.isEmpty()) return "";

        return TextUtils.join(", ", values);
    }

    public static File writeFile(Context context, String text, String name) {
        try {
            // Creates or overwrites name in the app's files directory; closing the writer also
            // closes the stream, and any IOException, including one from opening the file, is
            // logged and yields null.
            File file = new File(context.getFilesDir(), name);
            FileOutputStream fos = new FileOutputStream(file);
            try (OutputStreamWriter writer = new OutputStreamWriter(fos)) {
                writer.write(text);
            }

            return file;
        } catch (IOException e) {
            Logger.logInfo("Exception", "File write failed: " + e.toString());
        }

        return null;
    }
}
