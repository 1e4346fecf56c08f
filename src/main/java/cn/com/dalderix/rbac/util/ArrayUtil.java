package cn.com.dalderix.rbac.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组及列表辅助方法
 */
public class ArrayUtil {

    /**
     * Copies the array, in order, into a new modifiable list.
     */
    public static List toList(Object[] array) {
        List list = new ArrayList(array.length);
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * True for null or for a list with no elements.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
