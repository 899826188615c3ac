/*
 * Null-tolerant comparisons, emptiness checks and a whole-second timestamp helper, all static.
 * isEmptyObject and isNotEmpty dispatch on the runtime type to one per-type check for strings,
 * numbers, StringBuffer, List, Set and arrays, and isNotEmpty negates that same check, so each
 * type's meaning of empty is defined in one method. For text, emptiness is looser than null: blank
 * text and the literal word null also count as empty.
 */
package com.torrera.nightmare.FastPublicOpinion.utils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * 非空判断工具类
 *
 */

public class EmptyUtils {
    private EmptyUtils() {
    }

    /**
     * Two nulls compare equal and one null compares unequal; otherwise Integer.equals decides, so
     * this never throws on null.
     */
    public static boolean equalsInteger(Integer integer1, Integer integer2) {
        if (integer1 == null && integer2 == null) {
            return true;
        }

        if (integer1 == null || integer2 == null) {
            return false;
        }

        return integer1.equals(integer2);
    }

    public static boolean equalsLong(Long long1, Long long2) {
        if (long1 == null && long2 == null) {
            return true;
        }

        if (long1 == null || long2 == null) {
            return false;
        }

        return long1.equals(long2);
    }

    /**
     * Surrounding whitespace is ignored, so " abc" and "abc " compare equal, while null and "" do
     * not.
     */
    public static boolean equalsString(String string1, String string2) {
        if (string1 == null && string2 == null) {
            return true;
        }

        if (string1 == null || string2 == null) {
            return false;
        }

        return string1.trim().equals(string2.trim());
    }

    /**
     * Clearing MILLISECOND truncates to the current whole second, so 10:15:30.789 yields
     * 10:15:30.000.
     */
    public static Timestamp currentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear(Calendar.MILLISECOND);
        Timestamp ts = new Timestamp(calendar.getTime().getTime());
        return ts;
    }

    /**
     * 集合数据是否为空
     */
    public static boolean isEmptyObject(Object data) {
        // The String[] branch must come before Object[] because a String[] is also an Object[];
        // any other object is empty only when it is null.
        if (data instanceof String) {
            return isEmptyString((String) data);
        } else if (data instanceof Long) {
            return isNullLong(((Long) data));
        } else if (data instanceof Integer) {
            return isNullInteger(((Integer) data));
        } else if (data instanceof StringBuffer) {
            return isEmptyStringBuffer((StringBuffer) data);
        } else if (data instanceof List) {
            return isEmptyList((List) data);
        } else if (data instanceof Set) {
            return isEmptySet((Set) data);
        } else if (data instanceof String[]) {
            return isEmptyStringArray((String[]) data);
        } else if (data instanceof Object[]) {
            return isEmptyArray((Object[]) data);
        }
        return data == null;

    }

    public static boolean isEmptyString(String data) {
        // Whitespace-only text and the four-letter text null both count as empty, so "  " and
        // "null" return true.
        if (data == null || data.length() == 0 || data.trim().equals("") || data.equals("null")) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyStringBuffer(StringBuffer data) {
        if (data == null || data.length() == 0 || data.toString().trim().equals("")) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyList(List data) {
        // Only the first element is inspected, so a list whose first entry is null counts as empty
        // even when later entries are not.
        if (data == null || data.isEmpty() || data.get(0) == null) {
            return true;
        }
        return false;
    }

    public static boolean isEmptySet(Set data) {
        if (data == null || data.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyArray(Object[] data) {
        if (data == null || data.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyStringArray(String[] data) {
        if (data == null || data.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(Object data) {
        if (data instanceof String) {
            return !isEmptyString((String) data);
        } else if (data instanceof Long) {
            return !isNullLong(((Long) data));
        } else if (data instanceof Integer) {
            return !isNullInteger(((Integer) data));
        } else if (data instanceof StringBuffer) {
            return !isEmptyStringBuffer((StringBuffer) data);
        } else if (data instanceof List) {
            return !isEmptyList((List) data);
        } else if (data instanceof Set) {
            return !isEmptySet((Set) data);
        } else if (data instanceof String[]) {
            return !isEmptyStringArray((String[]) data);
        } else if (data instanceof Object[]) {
            return !isEmptyArray((Object[]) data);
        }
        // For types not matched above, this negates isEmptyObject, which reduces to a null test,
        // so any other non-null object is not empty.
        return !isEmptyObject(data);
    }

    public static boolean isLongEnough(String str) {
        // str must not be null because toCharArray is called on it; the result is true for 15 or
        // more characters.
        char[] chars = str.toCharArray();
        if (chars.length < 15) {
            return false;
        }
        return true;
    }

    public static boolean isNullInteger(Integer data) {
        return data == null;
    }

    public static boolean isNullLong(Long data) {
        return data == null;
    }
}
