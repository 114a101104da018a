package com.lanvatra.xiongmaozhuan.util;

import java.util.List;

/**
 * Null-safe list size checks.
 */
public class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * True when the list holds exactly one element.
     */
    public static boolean isSize1(List list) {
        return list != null && list.size() == 1;
    }
}
