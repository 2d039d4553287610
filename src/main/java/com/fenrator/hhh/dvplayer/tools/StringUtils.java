package com.fenrator.hhh.dvplayer.tools;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for texts and reply data.
 */
public class StringUtils {

    /**
     * True for null, an empty string, an empty collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True for null, "" and the text "null" that the server sends for a missing value.
     */
    public static boolean isEmptyNew(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
