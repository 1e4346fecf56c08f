package cn.com.dalderix.rbac.util;

/**
 * 文本辅助方法
 */
public class TextUtils {

    /**
     * Parses a decimal int. Text that is null or not a number gives 0.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a decimal long. Text that is null or not a number gives 0.
     */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
