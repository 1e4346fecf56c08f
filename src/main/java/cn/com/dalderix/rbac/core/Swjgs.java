/*
 * Holds Swjg records in the inherited map, keyed by getSwjgou_dm. Adding a record whose key is
 * already present is ignored, so the first one stays. removeSwjg returns whether the key was
 * present.
 */
package cn.com.dalderix.rbac.core;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Swjgs extends Collections {
	
    /**
	 * Apache Logging Service
	 */
	private static final Log log = LogFactory.getLog(Departments.class);
	
	public  Swjg get(String swjgId){
		return (Swjg)map.get(swjgId);
	}

	public void addSwjg(Swjg swjg) {
	    // Duplicate check goes by key only, so a different record with the same key is dropped
	    // silently.
	    if( contains(swjg) ) 
            return;
	    
	    map.put(swjg.getSwjgou_dm(), swjg);
	}

	public boolean contains(Swjg swjg)  
    {
        return map.containsKey(swjg.getSwjgou_dm());
    }

	public boolean removeSwjg(String swjg_dm){
	    if( map.containsKey(swjg_dm) ) {
	        map.remove(swjg_dm);
	        return true;
	    }
	    return false;
	}

	
	
			
}
