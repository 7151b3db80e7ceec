/*
 * Offers word capitalization and a whole-string regex test for other classes.
 */
package com.oblatec.paradeofhearts.common.utilities;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordUtils {


    public static String capitalize(final String str) {
        return capitalize(str, null);
    }

    /**
     * Title-cases the first character after each delimiter and leaves all other characters as they
     * are, so "hELLO wORLD" becomes "HELLO WORLD". A null delimiters array means whitespace. An
     * empty array, or an empty or null str, returns str unchanged.
     */
    public static String capitalize(final String str, final char... delimiters) {
        int delimLen = delimiters == null ? -1 : delimiters.length;
        if (TextUtils.isEmpty(str) || delimLen == 0) {
            return str;
        }
        final char[] buffer = str.toCharArray();
        boolean capitalizeNext = true;
        for (int i = 0; i < buffer.length; i++) {
            final char ch = buffer[i];
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }


    private static boolean isDelimiter(final char ch, final char[] delimiters) {
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        }
        for (final char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }
        return false;
    }


    /**
     * Matches the entire string, not a substring. The pattern is compiled again on every call, and
     * an invalid pattern or null input yields false instead of an exception.
     */
    public static boolean IsMatch(String s, String pattern) {
        try {
            Pattern patt = Pattern.compile(pattern);
            Matcher matcher = patt.matcher(s);
            return matcher.matches();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
