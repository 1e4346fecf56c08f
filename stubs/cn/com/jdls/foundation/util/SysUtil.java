// Stand-in for the foundation framework's system helpers (cn.com.jdls.foundation.util), called members only.
package cn.com.jdls.foundation.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SysUtil {

    /**
     * Splits s at sep into an ArrayList of Strings (empty pieces are skipped); null or "" gives an
     * empty list.
     */
    public static ArrayList translateStringToArrayList(String s, String sep) {
        ArrayList al = new ArrayList();
        if (s == null || s.length() == 0) {
            return al;
        }
        StringTokenizer st = new StringTokenizer(s, sep);
        while (st.hasMoreTokens()) {
            al.add(st.nextToken());
        }
        return al;
    }
}
