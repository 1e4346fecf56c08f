package cn.com.dalderix.rbac.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间辅助方法
 */
public class DateUtil {

    /**
     * 获取机器当前时间 (yyyy-MM-dd HH:mm), 用于日志的操作时间, 同CommonUtil.getCurrentTime
     */
    public static String getCurrentTime() {
        return CommonUtil.getCurrentTime();
    }

    /**
     * 按给定格式(SimpleDateFormat)返回当前日期, 如 "yyyyMMdd" 得到 "20040809"
     */
    public static String getCurrentDateString(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
