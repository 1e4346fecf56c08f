// Stand-in for the foundation framework's log manager (cn.com.jdls.foundation.log), called members only.
package cn.com.jdls.foundation.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogMgr {

    public static Log getLog(Class c) {
        return LogFactory.getLog(c);
    }

    public static void debug(Class c, String msg) {
        LogFactory.getLog(c).debug(msg);
    }
}
