// Stand-in for the foundation framework's string helpers (cn.com.jdls.foundation.util), called members only.
package cn.com.jdls.foundation.util;

public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isNullString(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * "" for null, else s.
     */
    public static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * Replaces every occurrence of oldStr in src by newStr, literally.
     */
    public static String replaceStr(String src, String oldStr, String newStr) {
        if (src == null || oldStr == null || oldStr.length() == 0) {
            return src;
        }
        StringBuffer sb = new StringBuffer();
        int from = 0;
        int i = src.indexOf(oldStr);
        while (i != -1) {
            sb.append(src.substring(from, i)).append(newStr);
            from = i + oldStr.length();
            i = src.indexOf(oldStr, from);
        }
        sb.append(src.substring(from));
        return sb.toString();
    }

    /**
     * Turns the XML escapes &lt; &gt; &quot; &apos; &amp; back into characters.
     */
    public static String toUnEncodedXml(String s) {
        if (s == null) {
            return null;
        }
        s = replaceStr(s, "&lt;", "<");
        s = replaceStr(s, "&gt;", ">");
        s = replaceStr(s, "&quot;", "\"");
        s = replaceStr(s, "&apos;", "'");
        // last, so "&amp;lt;" gives "&lt;"
        s = replaceStr(s, "&amp;", "&");
        return s;
    }
}
