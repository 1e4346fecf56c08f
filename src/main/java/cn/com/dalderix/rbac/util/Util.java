package cn.com.dalderix.rbac.util;

/**
 * 通用辅助方法
 */
public class Util {

    /**
     * True for null, "" or a string of only whitespace.
     */
    public static boolean isNull(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * As isNull(value), and also true when the trimmed value equals nullValue, the text that
     * stands for "no value" (for example "''", an empty SQL literal).
     */
    public static boolean isNull(String value, String nullValue) {
        return isNull(value) || value.trim().equals(nullValue);
    }
}
