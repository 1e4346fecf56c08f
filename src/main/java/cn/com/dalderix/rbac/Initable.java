package cn.com.dalderix.rbac;

import cn.com.dalderix.rbac.config.SecurityConfig;

import java.util.Map;

/**
 * Interface định nghĩa các đối tượng có thể khởi tạo.
 */
public interface Initable
{
	public void init(Map params,SecurityConfig config);
}
