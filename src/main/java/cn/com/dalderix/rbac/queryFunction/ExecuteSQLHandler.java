/*
 * Runs one configured DAO task and records the outcome in the VO's response objects. handle reads
 * the task and database names from the dao element, builds one parameter list per sql child with
 * getDaoParamList and passes all of them to updateByDatabase in a single call. On success it
 * either publishes the query results under the name given in select-result, or sums the integer
 * update counts under update-recordcount-name. On failure it stores a message under "error".
 */
package cn.com.dalderix.rbac.queryFunction;

import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.dao.DAOEnv;
import cn.com.jdls.foundation.dao.DAOFactory;
import cn.com.jdls.foundation.dao.DAOResult;
import cn.com.jdls.foundation.dao.IDAO;
import cn.com.jdls.foundation.dao.SqlDomain;
import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.util.StringUtil;
import cn.com.jdls.foundation.util.SysUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>Title: 执行sql句柄</p>
 */

public class ExecuteSQLHandler {

    public BaseVO handle(String configStr_old,BaseVO vo){String configStr = configStr_old.trim();
      // An empty lookup from the config reader ends here, so no task runs for an unknown name.
      if (configStr == null || configStr.length() <= 0) {
        /**
         * @todo 出错处理
         */
        vo.setResponseObject("error", "未找到配置信息");
        return vo;
      }
      IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");

      XmlNode node = XmlUtil.getFirstElementNode(configStr,"dao");
      String task_name = node.getAttribute("task-name");
      String dbname = node.getAttribute("database-name");

      ArrayList main = new ArrayList();
      // The order of sql children matters: position i is passed on and must match the SqlDomain at
      // the same position in the task. The count is also kept so a single-statement result can be
      // unwrapped later.
      XmlNode[] nodes = XmlUtil.getElementNodeList(node.getValueStr(), "sql");
      
      // 保留一个SQL条数量参考
      int sqlLength =  nodes == null ? 0 : nodes.length;
      
      if (nodes != null) {
    	  for(int i=0; i < nodes.length; i++){
        	  main.add(getDaoParamList(vo, nodes[i].getAttribute("param-name-list"), task_name, i));
          }
      }

      // main holds one parameter entry per sql element, in document order.
      DAOResult drs = dao.updateByDatabase(dbname,task_name, main);

      int updateCount = 0;
      if(drs.isSuccess()){
    	  //首先判断有没有得到查询操作的结果
          XmlNode nodeQuery = XmlUtil.getFirstElementNode(configStr, "select-result");
          // A missing or blank select-result marks the task as an update.
          if(nodeQuery == null || StringUtil.isNullString(nodeQuery.getValueStr())){
              //为更新操作，可能返回了更新的记录数量
              String update_recordcount_name = XmlUtil.getFirstElementNode(configStr, "update-recordcount-name").getValueStr();
              // Update configs must contain an update-recordcount-name element, because its node
              // is used directly; a blank value skips the count but still reports success.
              if(!StringUtil.isNullString(update_recordcount_name)){
                  //存在更新的记录数量，则返回更新的记录数量
            	  if(drs.getResultValue() instanceof ArrayList){
	        	  	// Only Integer entries count: results [2, 3, something else] give 5, and a
	        	  	// result that is not a list leaves 0.
	        	  	for(int i = 0; i < ((ArrayList)drs.getResultValue()).size(); i++){
	        	  		Object obj = ((ArrayList)drs.getResultValue()).get(i);
	        	  		if(obj instanceof Integer){
	        	  			updateCount += ((Integer)obj).intValue();
	        	  		}
	        	  	}
            	  }
	          		
	          	// 更新返回的信息
	          	vo.setResponseObject(update_recordcount_name, String.valueOf(updateCount));
              }
              //更新成功
              vo.setResponseObject("error","0");
          }else{
        	  // With one sql element the first result entry is published on its own; with several,
        	  // the whole list of per-statement results is published. A null or empty list
        	  // publishes nothing and sets no error.
        	  List al = drs.getResultList();
              if( al != null && al.size() > 0 )
                  if(sqlLength == 1){
                	 vo.setResponseObject(nodeQuery.getValueStr(), (List)al.get(0));
                   }else{
                    vo.setResponseObject(nodeQuery.getValueStr(), al);
                   }              		
          }
      }else{
    	  //出错时候
    	  String errorMsg = "EditLogicHandler执行DAO-TASK["+task_name+"]时出现错误:["+drs.getError()+"]!";
    	  LogMgr.debug(this.getClass(), errorMsg);
          vo.setResponseObject("error",errorMsg);
      }

      return vo;
  }

  /**
   * 获取DAO TASK的参数值
   * @param vo BaseVO
   * @param param_name_list String
   * @param taskName String
   * @param index int
   * @return ArrayList
   */
  public ArrayList getDaoParamList(BaseVO vo,String param_name_list, String taskName,int index){
      // 获取参数名列表
      ArrayList al = SysUtil.translateStringToArrayList(param_name_list,",");
      // Each name is trimmed and replaced by the request object of that name, so "a, b" looks up
      // "a" and "b".
      if(al != null && al.size() != 0){
    	  for(int i = 0; i < al.size(); i++){
    		  al.set(i, vo.getRequestObject(((String)al.get(i)).trim()));
    	  }

                  //如果是字符串型数组
                  if(al.size() > 0 && al.get(0) instanceof java.lang.String[]){
                	  // Array parameters turn into one row per index: a = [x1, x2] and b = [y1,
                	  // y2] give [[x1, y1], [x2, y2]]. The first array's length sets the row
                	  // count, so every other array must be at least that long.
                	  ArrayList result = new ArrayList();
                	  // 取第一个的长度
            		  for(int i =0 ; i < ((String[])al.get(0)).length; i++){
            			  ArrayList temp = new ArrayList();
            			  for(int j =0 ; j < al.size(); j++){
            				  temp.add(((String[])al.get(j))[i]);
            			  }
            			  result.add(temp);
            		  }
            		  return result;
                  }
                  //判断是否为重复执行的SQL，是则再包一层列表
                  boolean isRepeat=((SqlDomain)DAOEnv.getInstance().getTaskDomain(taskName).getSqlList().get(index)).isRepeat();
                  // The SqlDomain at this index in the task's sql list says whether the statement
                  // repeats; a repeating statement takes a list of rows, so the single row is
                  // wrapped.
                  if(isRepeat){
                	  ArrayList result = new ArrayList();
                	  result.add(al);
                	  return result;
                  }
                  return al;
      }
      // An empty or null name list comes back unchanged, without consulting the task.
      return al;
  }
}
