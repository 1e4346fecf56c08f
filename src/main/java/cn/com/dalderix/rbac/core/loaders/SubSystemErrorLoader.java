/*
 * Startup plug-in that builds a SubSystemErrorListener with the configured wait time and starts it
 * only when the "flag" parameter reads true; load returns true whenever it finishes, while a
 * non-numeric wait time throws first.
 */
package cn.com.dalderix.rbac.core.loaders;

import cn.com.jdls.foundation.startup.IAppPlugIn;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.dalderix.rbac.core.listeners.SubSystemErrorListener;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SubSystemErrorLoader implements IAppPlugIn{

	private final static Log logger = LogFactory.getLog(SubSystemErrorLoader.class);

	public SubSystemErrorLoader() {
	}

	public boolean load(HashMap param) {
		logger.debug("系统正在初始化SubSystemErrorLoader...");
		// An empty or missing "waittime" means no wait (0); any other value must parse as a long.
		long waittime = Long.parseLong(!StringUtil.isNullString((String) param.get("waittime"))?
			(String) param.get("waittime"): "0");
		SubSystemErrorListener listener = new SubSystemErrorListener(waittime);
		// Boolean parsing ignores case and gives false for null or any other text, so a missing
		// flag leaves the listener built but never started.
		boolean flag = new Boolean((String) param.get("flag")).booleanValue();
		if(flag) {
			listener.start();
		}
		return true;
	}
}
