package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.dao.DAOFactory;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.dao.DAOResult;
import cn.com.jdls.foundation.dao.IDAO;
import cn.com.jdls.foundation.dao.SqlDomain;
import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.logic.handlers.IQueryConditionMaker;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class QueryMultiHandler {
	/** marks, around its index, where a request value is bound in a condition clause */
	private static final char VALUE_MARK = '\u0001';

	/** the request values of the conditions made so far, bound in place of their marks */
	private final ArrayList conditionValues = new ArrayList();

	/**
	 * @param configStr_old
	 *            String
	 * @param vo
	 *            BaseVO
	 * @return BaseVO
	 */
	public BaseVO handle(String configStr_old, BaseVO vo) {
		String configStr = configStr_old.trim();
		if (configStr == null || configStr.length() <= 0) {
			vo.setResponseObject("error", "未找到配置信息");
			return vo;
		}

		// 1、设置查询到的原始信息到Vo,返回信息存入vo
		setSelectInfoIntoVo(configStr, vo);

		// 2、没有返回值,系统采用传入和传出的VO
		return vo;
	}

	/**
	 * 依次执行配置中的每个sql-task查询,结果存入vo
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 */
	public void setSelectInfoIntoVo(String configStr, BaseVO vo) {
		Object queryInfo = null;
		XmlNode[] nodes = XmlUtil.getElementNodeList(configStr, "sql-task");
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				String configSqlTaskString = nodes[i].toString();
				if (this.ifWantGetPageInfo(configSqlTaskString) == true) {
					queryWithPageInfo(configSqlTaskString, vo, queryInfo);
				} else {
					queryWithoutPageInfo(configSqlTaskString, vo, queryInfo);
				}

			}
		}
	}

	/**
	 * 设置一个权限项的使用权限
	 * 
	 * @param oneRightObject
	 *            Object
	 * @param vo
	 *            BaseVO
	 * @param split
	 *            String
	 */
	public void resetRightProp(Object oneRightObject, BaseVO vo, String split) {
		// 转换权限属性传递属性
		String prop = oneRightObject.toString();

		if (prop == null || prop.length() <= 0) {
			return;
		}

		StringTokenizer st = new StringTokenizer(prop, split);
		while (st.hasMoreTokens()) {
			// 首先截获权限名
			String key = st.nextToken();
			// 设置该权限属性
			vo.setResponseObject(key + "Right", "1");
		}
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean ifWantGetPageInfo(String configS) {
		boolean lb_return = false;
		String ls_value = Tools.getNoteValue(configS, "query-pageInfo");
		if (ls_value == null || ls_value.length() <= 0
				|| ls_value.toLowerCase().compareTo("no") == 0) {
			return lb_return;
		} else {
			lb_return = true;
		}

		return lb_return;
	}

	/**
	 * queryWithoutPageInfo
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 * @param queryInfo
	 *            Object
	 */
	public void queryWithoutPageInfo(String configStr, BaseVO vo,
			Object queryInfo) {
		String dao_task_name = getDaoTask(configStr, vo);
		if (StringUtil.isNullString(dao_task_name)
				|| DAOManager.existTask(dao_task_name) == false) {
			return;
		}

		String dbname = getDBName(configStr, vo);

		// 获取请求参数
		HashMap input = vo.getRequestDataMap();
		// 获取dao
		IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");

		// 获取sql-task,所有的sql-task只有一个
		String configSqlClause = ((SqlDomain) dao.getTaskDomain(dao_task_name)
				.getSqlList().get(0)).getClause();

		if (configSqlClause.toUpperCase().indexOf("WHERE") == -1) {
			configSqlClause += " WHERE (1=1) ";
		}

		// 2、形成查询条件
		configSqlClause += this.makeSubConditionClause(configStr, input);
		DAOResult drs = null;
		// 3、执行查询
		ArrayList params = new ArrayList();
		configSqlClause = bindConditionValues(configSqlClause, params);
		drs = dao.executeSelectSqlClauseByDatabase(dbname, dao_task_name,
				configSqlClause, params);

		if (drs.isSuccess() == true) {
			String query_resultset_name = XmlUtil.getFirstElementNode(
					configStr, "query-resultset-name").getValueStr();

			ArrayList resultlist = (ArrayList) drs.getResultList().get(0);
			if (resultlist == null) {
				resultlist = new ArrayList();
			}

			// 将查询结果保存到vo当中
			vo.setResponseObject(query_resultset_name, resultlist);
		}

	}

	/**
	 * 获取DaoTaskName
	 * 
	 * @return String
	 */
	public String getDaoTask(String configStr, BaseVO vo) {
		XmlNode node = XmlUtil.getFirstElementNode(configStr, "dao-task-name");
		if (node == null) {
			return null;
		}
		String dao_task_name = node.getValueStr();

		if (StringUtil.isNullString(dao_task_name) == false
				&& DAOManager.existTask(dao_task_name) == false) {
			String errorMsg = ("DAO-TASK[" + dao_task_name + "]不存在,拒绝执行!");
			LogMgr.debug(this.getClass(), errorMsg);
			vo.setResponseObject("error", errorMsg);
			return null;
		}

		return dao_task_name;
	}

	/**
	 * 获取DBName
	 * 
	 * @return String
	 */
	public String getDBName(String configStr, BaseVO vo) {
		XmlNode node = XmlUtil.getFirstElementNode(configStr, "dao-task-name");
		if (node == null) {
			return null;
		}
		return node.getAttribute("database-name");
	}

	/**
	 * queryWithPageInfo
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 * @param queryInfo
	 *            Object
	 */
	public void queryWithPageInfo(String configStr, BaseVO vo,
			Object queryInfo) {
		String dao_task_name = getDaoTask(configStr, vo);
		if (StringUtil.isNullString(dao_task_name)
				|| DAOManager.existTask(dao_task_name) == false) {
			return;
		}

		HashMap input = vo.getRequestDataMap();

		// 0、首先取得传入的pageLinse
		int pageLines = 999999999;
		if (StringUtil.isNullString((String) input.get("pageLines")) == false) {
			try {
				int lines = Integer.parseInt((String) input.get("pageLines"));
				if (lines <= 0) {
					throw new NumberFormatException();
				}
				pageLines = lines;
			} catch (NumberFormatException ex) {
				LogMgr
						.debug(this.getClass(), "传入的pageLines参数["
								+ input.get("pageLines")
								+ "]非法,系统默认为[" + pageLines + "]!");
			}
		}

		// 1、然后取得传入的pageId
		int pageId = 1;
		if (StringUtil.isNullString((String) input.get("pageId")) == false) {
			try {
				pageId = Integer.parseInt((String) input.get("pageId"));
			} catch (NumberFormatException ex) {
				LogMgr.debug(this.getClass(), "传入的pageId参数["
						+ input.get("pageId") + "]非法,系统默认为["
						+ pageId + "]!");
			}
		}

		IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");

		// 3、获取sql-task,所有的sql-task只有一个
		String configSqlClause = ((SqlDomain) dao.getTaskDomain(dao_task_name)
				.getSqlList().get(0)).getClause();

		if (configSqlClause.toUpperCase().indexOf(" WHERE ") == -1) {
			configSqlClause += " WHERE (1=1) ";
		}

		// 2、形成查询条件
		configSqlClause += this.makeSubConditionClause(configStr, input);
		DAOResult drs = null;

		// 根据pageLines和pageId执行查询
		String dbname = getDBName(configStr, vo);
		ArrayList params = new ArrayList();
		configSqlClause = bindConditionValues(configSqlClause, params);
		drs = dao.executeSelectSqlClauseByDatabase(dbname, dao_task_name,
				configSqlClause, params, pageLines, pageId);

		if (drs.isSuccess() == true) {

			// 1、设置查询出来的resultlist的名称
			String query_resultset_name = XmlUtil.getFirstElementNode(
					configStr, "query-resultset-name").getValueStr();

			// 2、设置对应sql-task符合条件的记录总条数的名称
			String query_recordcount_name = XmlUtil.getFirstElementNode(
					configStr, "query-recordcount-name").getValueStr();

			// 2.1、设置分页所用数据
			ArrayList resultlist = (ArrayList) drs.getResultList().get(0);
			if (resultlist == null) {
				resultlist = new ArrayList();
			}
			vo.setResponseObject(query_resultset_name, resultlist);

			// 2.2、设置分页所用数据
			if (drs.getResultValue() != null
					&& drs.getResultValue() instanceof ArrayList
					&& ((ArrayList) drs.getResultValue()).size() > 0) {
				Integer num = (Integer) ((ArrayList) drs.getResultValue())
						.get(0);
				vo.setResponseObject(query_recordcount_name, num.intValue() + "");
			} else {
				vo.setResponseObject(query_recordcount_name, "0");
			}

			// 0、请求中带有requestURL时才生成分页链接
			String requestUrl = Tools.getVoRequestObjectForString(vo,
					"requestURL");
			if (requestUrl != null && requestUrl.length() > 0) {
				this.makeAndSavePageURL(vo, pageId, pageLines, new Double(
						(String) vo.getResponseObject(query_recordcount_name))
						.intValue());
			}

			// 返回错误代码
			vo.setResponseObject("error", "0");
		} else {
			String errorMsg = ("QueryLogicHandler执行DAO-TASK[" + dao_task_name
					+ "]时出现错误:[" + drs.getError() + "]!");
			LogMgr.debug(this.getClass(), errorMsg);
			vo.setResponseObject("error", errorMsg);
		}
	}

	/**
	 * 获取URL
	 * 
	 * @param input
	 *            HashMap
	 * @return String
	 */
	public String getURL(HashMap input) {
		StringBuffer strbuf = new StringBuffer();
		String requestURL = (String) input.get("requestURL");

		strbuf.append(requestURL);
		if (requestURL.indexOf("?") == -1) {
			strbuf.append("?p=1");
		}

		String sParam = "";
		String sValue = "";

		Iterator i = input.keySet().iterator();
		while (i.hasNext()) {
			sParam = (String) i.next();
			Object value = input.get(sParam);

			// 只处理字符串类型的参数
			if (value instanceof String) {
				sValue = (String) value;
				if (sValue == null || sValue.trim().length() == 0) {
					continue;
				} else if (sParam.equals("pageId")
						|| sParam.equals("pageLines") || sParam.equals("p")
						|| sParam.equals("requestURL") || sParam.equals("action")) {
					continue;
				} else {
					strbuf.append("&" + sParam + "_query=" + sValue);
				}
			}
		}

		return strbuf.toString();
	}

	/**
	 * 形成对应的网页代码信息
	 * 
	 * @param vo
	 *            BaseVO
	 * @param pageId
	 *            int
	 * @param pageLines
	 *            int
	 * @param rowCount
	 *            int
	 */
	public void makeAndSavePageURL(BaseVO vo, int pageId, int pageLines,
			int rowCount) {
		while (((pageId - 1) * pageLines) >= rowCount) {
			pageId--;
		}

		StringBuffer strBuf = new StringBuffer();
		String oldUrl = getURL(vo.getRequestDataMap());
		String first_page_url = oldUrl + "&pageId=1";
		String last_page_url = first_page_url;
		String back_page_url = "";
		String forward_page_url = "";

		if (rowCount == 0) {
			strBuf.append("<font color=\"red\">无记录!</font>");
		} else {
			int iPageNum = (rowCount - 1) / pageLines + 1;
			String url = oldUrl + "&pageLines=" + pageLines;
			String hrefUrl = escapeHtmlAttribute(url);
			last_page_url = url + "&pageId=" + iPageNum;
			forward_page_url = last_page_url;
			if (iPageNum > 1) {
				if (pageId > 1) {
					strBuf
							.append("<a href='" + hrefUrl
									+ "&amp;pageId=1' class='List_pagelink'>首页</a> ");
					strBuf.append("<a href='" + hrefUrl + "&amp;pageId="
							+ (pageId - 1)
							+ "' class='List_pagelink'>上页</a> ");
					back_page_url = url + "&pageId=" + (pageId - 1);
				} else {
					strBuf.append(" <font color='#828282'>首页 上页</font> ");
				}

				if (pageId < iPageNum) {
					strBuf.append(" <a href='" + hrefUrl + "&amp;pageId="
							+ (pageId + 1)
							+ "' class='List_pagelink'>下页</a> ");
					strBuf.append("<a href='" + hrefUrl + "&amp;pageId=" + iPageNum
							+ "' class='List_pagelink'>尾页</a> ");
					forward_page_url = url + "&pageId=" + (pageId + 1);
				} else {
					strBuf.append(" <font color='#828282'>下页 尾页</font> ");
				}
			} else {
				strBuf
						.append(" <font color='#828282'>首页 上页 下页 尾页</font> ");
			}
			int endRow = (pageId * pageLines) < rowCount ? (pageId * pageLines)
					: rowCount;
			strBuf.append(" 第" + ((pageId - 1) * pageLines + 1) + "到" + endRow
					+ "条/共" + rowCount + "条 ");
			strBuf.append("第" + pageId + "页/共" + iPageNum + "页");
		}

		vo.setResponseObject("pageURL", strBuf.toString());
		vo.setResponseObject("URL", oldUrl);
		vo.setResponseObject("first_page_url", first_page_url);
		vo.setResponseObject("last_page_url", last_page_url);
		vo.setResponseObject("back_page_url", back_page_url);
		vo.setResponseObject("forward_page_url", forward_page_url);
	}

	/**
	 * 形成条件子句
	 * 
	 * @param configStr1
	 *            String
	 * @param input
	 *            HashMap
	 * @return String
	 */
	public String makeSubConditionClause(String configStr1, HashMap input) {
		XmlNode condition = XmlUtil
				.getFirstElementNode(configStr1, "condition");

		String type = condition.getAttribute("type");
		String expression = condition.getAttribute("expression");

		String maker = condition.getAttribute("maker");
		if (StringUtil.isNullString(type)) {
			LogMgr.debug(this.getClass(), "查询条件类型为空,系统默认为无条件查询!");
			return "";
		}

		// and 或 or
		if ("and".equalsIgnoreCase(type) || "or".equalsIgnoreCase(type)) {
			StringBuffer sb = new StringBuffer(" ");
			// 所有的field子节点
			XmlNode[] nodes = XmlUtil.getElementNodeList(condition
					.getValueStr(), "field");

			if (nodes != null) {
				for (int i = 0; i < nodes.length; i++) {
					String param_name = nodes[i].getAttribute("param-name");
					String where_clause = StringUtil
							.toUnEncodedXml(nodes[i]
									.getAttribute("where-clause"));
					String param_value = (String) input.get(param_name);
					if (StringUtil.isNullString(param_value) == false) {
						sb.append(" ").append(type).append(" (").append(
								markValue(where_clause, param_name, param_value)).append(
								") ");
					}

				}
			}

			return sb.toString();
		} else if ("complex".equalsIgnoreCase(type)) // 以表达式为主的混合型条件;配置了maker时由maker生成
		{
			if (StringUtil.isNullString(maker) == false) {
				try {
					IQueryConditionMaker conditionMaker = (IQueryConditionMaker) Class
							.forName(maker).newInstance();
					return StringUtil.nvl(conditionMaker.make(input));
				} catch (Exception ex) {
					LogMgr.getLog(this.getClass()).error(ex);
					ex.printStackTrace();
					// no condition could be made: the query must not run unfiltered
					return " and (1=0) ";
				}
			}

			// 所有的field子节点
			XmlNode[] nodes = XmlUtil.getElementNodeList(condition
					.getValueStr(), "field");

			if (nodes != null) {
				for (int i = 0; i < nodes.length; i++) {
					String param_name = nodes[i].getAttribute("param-name");
					String where_clause = StringUtil
							.toUnEncodedXml(nodes[i]
									.getAttribute("where-clause"));
					String param_value = (String) input.get(param_name);
					if (StringUtil.isNullString(param_value) == false) {
						expression = translateExpression(expression,
								param_name, markValue(where_clause, param_name, param_value));
					} else { // 默认为空的情况,直接把expression中该可替换参数替换为""
						expression = translateExpression(expression,
								param_name, "");
					}
				}
				return expression;
			}

			return expression;
		} else {
			LogMgr.debug(this.getClass(), "查询条件类型[" + type + "]非法!");
			return "";
		}
	}

	/**
	 * 将文本转义为HTML属性值
	 */
	private static String escapeHtmlAttribute(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The where clause with each :param_name, or the quoted literal that holds it, replaced by a
	 * mark of the value bound there: the request value, inside a literal such as '%:name%' the
	 * literal's text with the request value in place of :param_name.
	 */
	private String markValue(String where_clause, String param_name, String param_value) {
		String placeholder = ":" + param_name;
		int i;
		while ((i = where_clause.indexOf(placeholder)) >= 0) {
			// the opening quote of the literal that holds the placeholder, or -1
			int start = -1;
			for (int k = 0; k < i; k++) {
				if (where_clause.charAt(k) != '\'') {
					continue;
				}
				if (start >= 0 && where_clause.startsWith("''", k)) {
					k++;
				} else {
					start = start < 0 ? k : -1;
				}
			}
			int end = i + placeholder.length();
			String value = param_value;
			if (start >= 0) {
				end = where_clause.indexOf('\'', end);
				while (where_clause.startsWith("''", end)) {
					end = where_clause.indexOf('\'', end + 2);
				}
				value = StringUtil.replaceStr(where_clause.substring(start + 1, end)
						.replace("''", "'"), placeholder, param_value);
				i = start;
				end++;
			}
			where_clause = where_clause.substring(0, i) + VALUE_MARK
					+ conditionValues.size() + VALUE_MARK + where_clause.substring(end);
			conditionValues.add(value);
		}
		return where_clause;
	}

	/**
	 * The SQL with each value mark replaced by ?, its value added to params in the same order.
	 */
	String bindConditionValues(String sql, ArrayList params) {
		StringBuffer sb = new StringBuffer();
		int i;
		while ((i = sql.indexOf(VALUE_MARK)) >= 0) {
			int j = sql.indexOf(VALUE_MARK, i + 1);
			params.add(conditionValues.get(Integer.parseInt(sql.substring(i + 1, j))));
			sb.append(sql.substring(0, i)).append('?');
			sql = sql.substring(j + 1);
		}
		return sb.append(sql).toString();
	}

	/**
	 * 将SQL值中的单引号转义
	 */
	private static String escapeSqlValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 将expression中的称fieldName的替换掉为fieldClause
	 * 
	 * @param exp
	 *            String
	 * @param fieldName
	 *            String
	 * @param fieldClause
	 *            String
	 * @return String
	 */
	public String translateExpression(String exp, String fieldName,
			String fieldClause) {
		// 如果fieldClause正常
		if (StringUtil.isNullString(fieldClause) == false) {
			return StringUtil.replaceStr(exp, ":" + fieldName, "(" + fieldClause
					+ ")");
		}

		// 如果为空,则需要每一个子句详细分析
		int i = exp.indexOf(":" + fieldName);

		// 如果找不到该替换单元
		if (i == -1) {
			return exp;
		}

		// 该替换单元前的sql子句,不包括:fieldName单元
		String frontPart = exp.substring(0, i).trim();

		// 该替换单元后的sql子句,不包括:fieldName单元
		String endPart = exp.substring(i + 1 + fieldName.length(),
				exp.length()).trim();

		if (frontPart.toLowerCase().endsWith("and")) {
			frontPart = frontPart.substring(0, frontPart.length() - 3);
			return frontPart + endPart;
		}

		if (endPart.toLowerCase().startsWith("and")) {
			endPart = endPart.substring(3, endPart.length());
			return frontPart + endPart;
		}

		if (frontPart.toLowerCase().endsWith("or")) {
			frontPart = frontPart.substring(0, frontPart.length() - 2);
			return frontPart + endPart;
		}

		if (endPart.toLowerCase().startsWith("or")) {
			endPart = endPart.substring(2, endPart.length());
			return frontPart + endPart;
		}

		return frontPart + endPart;
	}

	/**
	 * getDao
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 * @return IDAO
	 */
	public IDAO getDao(String configStr, BaseVO vo) {
		return (IDAO) DAOFactory.getInstance().getDao("IDAO");
	}

	/**
	 * 得到单个的信息
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 * @return ArrayList
	 */
	public ArrayList queryOneInfo(String configStr, BaseVO vo,
			String dao_task_name, String appendSql) {
		// 0、初始化
		ArrayList al_return = new ArrayList();

		// 获取数据库
		String dbname = getDBName(configStr, vo);

		// 2、获取dao
		IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");

		// 3、获取sql-task,所有的sql-task只有一个
		String configSqlClause = ((SqlDomain) dao.getTaskDomain(dao_task_name)
				.getSqlList().get(0)).getClause();

		// 增加其它条件
		if (appendSql != null && appendSql.length() > 0) {
			configSqlClause = configSqlClause + appendSql;
		}
		DAOResult drs = null;

		// 4、执行查询
		drs = dao.executeSelectSqlClauseByDatabase(dbname, dao_task_name,
				configSqlClause);

		if (drs.isSuccess() == true) {
			// 获取查询结果集
			ArrayList resultlist = (ArrayList) drs.getResultList().get(0);

			// 处理返回的信息
			al_return = resultlist;
		}

		return al_return;
	}

	/**
	 * return boolean 如果存在,则返回true;如果不存在,则返回false;
	 * 
	 * @param configStr
	 *            String
	 * @param vo
	 *            BaseVO
	 * @param finally_code
	 *            String
	 * @return boolean
	 */
	public boolean getFinallyAgencyInfo(String configStr, BaseVO vo,
			String finally_code) {
		// 0、初始化
		boolean bl = false;

		String querySql = Tools.getNoteValue(configStr, "sql-task");
		// 1、执行查询
		ArrayList al_finally_code = queryOneInfo(querySql, vo,
				"queryFinallyAgencyInfo", " and Finally_Code='" + escapeSqlValue(finally_code)
						+ "'");
		// 2、取得查询结果
		if (al_finally_code.size() > 0) {
			bl = true;
		}

		return bl;
	}
}
