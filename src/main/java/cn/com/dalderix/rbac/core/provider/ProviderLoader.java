/*
 * Startup plug-in that builds a directory path from the application config path, the
 * "ProviderLoader" parameter and a trailing slash, passes it to ProviderReader.readAllConfig and
 * returns true once that call returns; a missing parameter throws NullPointerException.
 */
package cn.com.dalderix.rbac.core.provider;

import cn.com.jdls.foundation.startup.AppEnv;
import cn.com.jdls.foundation.startup.IAppPlugIn;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProviderLoader implements IAppPlugIn {

	private final static Log _logger = LogFactory.getLog(ProviderLoader.class);

	public ProviderLoader()	{	}

	public boolean load(HashMap paramMap)
	{
		_logger.info("[ProvidersLoader]: 系统正在初始化Providers...");

		//获取完整路径
		String path = AppEnv.getConfigFilePath() + paramMap.get("ProviderLoader").toString() + "/";
		_logger.debug("[ProvidersLoader]: 系统正在初始化path:" + path);

		ProviderReader pr = new ProviderReader();
		pr.readAllConfig(path);
		_logger.info("[ProvidersLoader]: 加载成功");

		return true;
	}
}
