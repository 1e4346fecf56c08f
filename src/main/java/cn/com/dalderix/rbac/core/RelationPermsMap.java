/*
 * Maps privilege ids to lists of condition strings and turns each list into one SQL condition.
 * getSqlCondition scans each condition for ids and swaps any id that has an entry in the held
 * DataPerms for that entry's SQL. It then joins the conditions with or. The DataPerms starts empty
 * and can be replaced with setDataPerms.
 */
package cn.com.dalderix.rbac.core;

import cn.com.jdls.foundation.util.StringUtil;
import cn.com.dalderix.rbac.util.ArrayUtil;
import cn.com.dalderix.rbac.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelationPermsMap extends Collections{
	
	private DataPerms dataPerms;
	
	private static final Log log = LogFactory.getLog(RelationPermsMap.class);
	
	public RelationPermsMap()
	{
		dataPerms=new DataPerms();
	}
	
	
	/**
	 * 通过权限id得到数据权限条件列表
	 * @param privilegeId
	 * @return
	 */
	public ArrayList get(String privilegeId){
		return (ArrayList) map.get(privilegeId);
	}

    /**
     * 加入一个权限id及其数据权限条件列表
     * @param privilegeId
     * @param dataperms
     */
    public void add(String privilegeId,ArrayList dataperms) {
        // An id already present keeps its first list; a later add with the same id is ignored.
        if (!this.contains(privilegeId)) {
            map.put(privilegeId, dataperms);
        }
    }

    /**
     * 查看privileges容器内是否包含给定的privilegeId
     * @param privilegeId
     * @return
     */
    public boolean contains(String privilegeId) {
        return  map.containsKey(privilegeId);
    }

    /**
     * 移除操作
     */
    public boolean remove(String privilegeId) {
        // Walks the keys and removes through the iterator, matching a null key as well. It stops
        // at the first match and returns true, or returns false if nothing matched.
        Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (privilegeId == null ? key == null : privilegeId.equals(key)) {
				it.remove();
				return true;
			}
		}
        return false;
    }
    
    
    /**
     * Gives null when the id is absent, when its list is empty, or when any condition is rejected
     * by Util.isNull. Otherwise each condition has its ids replaced, and each later one is joined
     * as (sql) or (next): with x built so far and next condition y, the result becomes (x) or (y).
     * The whole text is lower-cased at the end.
     */
    public String getSqlCondition(String privilegeid){
        if (this.contains(privilegeid)) {
           ArrayList alDataPerm=this.get(privilegeid);
           String sql=new String();
           if(ArrayUtil.isEmpty(alDataPerm)){
        	   return null;
           }
           for(int i=0;i<alDataPerm.size();i++){
        	   String condition=(String)alDataPerm.get(i);
        	   if(Util.isNull(condition)){
        		   return null;
        	   }
        	   ArrayList dataPermList=this.getIdList(condition);        	   
        	   if(Util.isNull(sql)){
        		   sql=this.replaceId(dataPermList, condition);
        	   }else{
        		    sql = "(" + sql + ") or (" + this.replaceId(dataPermList, condition) + ")";
        	   }
           }
           
           return sql.toLowerCase();
        } else {
            return null;
        }
    }
    
    /**
     * Each id with a DataPerm is replaced by its SQL, and ids without one stay as text. An empty
     * id list gives the condition as it is.
     */
    private String replaceId(ArrayList idList,String condition){
    	if(ArrayUtil.isEmpty(idList)){
    		return condition;
    	}else{
    		String sql=condition;
    		for(int i=0;i<idList.size();i++){
    			String dataPermId=(String)idList.get(i);
    			DataPerm dataperm=this.dataPerms.getDataPerm(dataPermId);
    			if(dataperm!=null){
    				String con=dataperm.getSql();    				
    				sql=StringUtil.replaceStr(sql, dataPermId, con);
    			}			            		   
    		}
    		return sql;
    	}
    }
    
    /**
     * Collects runs of characters that isAvailable accepts, testing both the single character and
     * the text since the last rejected one. A run is added only when a rejected character follows
     * it: in "(a1)" the ')' closes the run and "a1" is added. A run that reaches the end of the
     * string is not added.
     */
    private ArrayList getIdList(String condition){
    	ArrayList result=new ArrayList();
    	int pos=0;
    	int length=1;
    	boolean start=false;
    	boolean end=false;
    	for(int i=1;i<= condition.length();i++){
    	   String strTemp1= condition.substring(i-1,i);
    	   String strTemp2= condition.substring(pos,i);
    	   String strId= condition.substring(pos,i-1);
    	   if(isAvailable(strTemp1)&& isAvailable(strTemp2)){    		 
    		   length++;
    		   start=true;
    	   }else{
    		   pos=i;
    		   if(start==true && isAvailable(strTemp2)){
    			   end=true;    			   
    		   }
    	   }
    	   if(start==true && end==true){
    		   length =0;
    		   start=false;
    		   end=false;
    		   result.add(strId);
    	   }
    	}
    	return result;
    }
    
    
    /**
     * Rejects parentheses, the words or and and in any case, and whatever Util.isNull rejects;
     * getIdList passes it both single characters and longer runs.
     */
    private boolean isAvailable(String str){
    	if(Util.isNull(str)||str.equals("(") || str.equals(")") || str.toLowerCase().equals("or") || str.toLowerCase().equals("and")){
    		return false;
    	}else{
    		return true;
    	}
    }


	public DataPerms getDataPerms() {
		return dataPerms;
	}


	public void setDataPerms(DataPerms dataPerms) {
		this.dataPerms = dataPerms;
	}

}
