/*
 * Loads query-logic configuration from XML text into one static map, keyed by each logic element's
 * name attribute and holding that element's content string. readAllConfig takes a file or a
 * directory and passes each candidate path to readConfigInfo. readConfigInfo keeps only xml files
 * with non-empty text and hands that text to readConfigXMLQueryInfo. The map is shared by every
 * instance and read through the static getConfigInfo, so a lookup sees whatever the last load
 * left.
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.io.File;
import java.util.HashMap;

public class QueryFunctionConfigReader {
	/**
	 * Name to config text; a later entry with the same name replaces the earlier one.
	 */
	private static HashMap QueryFunctionQXGLMap = new HashMap();

	private static String ConfigFilePath = null;

	public QueryFunctionConfigReader() {
	}

	/**
	 * 
	 * @param filepath
	 *            String
	 */
	public void readAllConfig(String filepath) {
		ConfigFilePath = filepath;
		/*
		 * get file list
		 */
		File file = new File(ConfigFilePath);
		// A missing path returns before the clear below, so the previously loaded entries stay in
		// place.
		if (file.exists() == false) {
			return;
		}
		// a reload replaces what was read before
		QueryFunctionQXGLMap.clear();

		/*
		 * directory: read every file in it
		 */
		if (file.isDirectory()) {
			String[] names = file.list();
			for (int i = 0; i < names.length; i++) // read all the rules config
													// files
			{
				this.readConfigInfo(FileUtil.formatFilePath(ConfigFilePath)
						+ names[i]);
			}
		}
		/*
		 * normal files
		 */
		else {
			this.readConfigInfo(ConfigFilePath);
		}
	}

	/**
	 * 
	 * @param fileString
	 *            String
	 */
	public void readConfigInfo(String fileString) {
		if (!FileUtil.isValidExtendName(fileString, "xml")) {
			return;
		}

		// read file
		String queryConfigFileString = FileUtil.readFile(fileString);

		if (StringUtil.isNullString(queryConfigFileString)) {
			return;
		}

		// read all config
		readConfigXMLQueryInfo(queryConfigFileString);
	}

	/**
	 * 
	 * @param configInfo
	 *            String
	 */
	public void readConfigXMLQueryInfo(String configInfo) {
		XmlNode[] nodes = XmlUtil.getElementNodeList(configInfo, "logic");
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				String name = nodes[i].getAttribute("name");

				if (QueryFunctionQXGLMap.containsKey(name) == true) {
					LogMgr.debug(this.getClass(),
							"严重警告::系统发现QueryFunctionQXGLName[" + name
									+ "]有重复的配置,系统自动覆盖前面的!请详细检查配置信息!");
				}

				// Duplicates are only logged before this put, so whichever file is read later
				// wins.
				QueryFunctionQXGLMap.put(name, nodes[i].getValueStr());

			}
		}
	}

	/**
	 * 
	 * @param name
	 *            String
	 * @return String
	 */
	public static String getConfigInfo(String name) {
		String s = "";
		if (Tools.isInHashMapValueString(QueryFunctionQXGLMap, name) == true) {
			s = QueryFunctionQXGLMap.get(name).toString();
		}

		return s;
	}
}
