/*
 * Indexes Department objects by departid in the inherited map. The length of an id encodes its
 * layer at three characters per layer, and its parent is the id with the last three characters
 * removed. getDeparts selects one layer by id length and getSubDeparts selects direct children by
 * prefix; the other methods add, test, list and remove entries by id.
 */
package cn.com.dalderix.rbac.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Departments extends Collections {
    private static final Log log =
          LogFactory.getLog( cn.com.dalderix.rbac.core.Departments.class );

    public Department get(String departId) {
        return (Department) map.get(departId);
    }

	// 获得某一层所有的组织
	public Departments getDeparts(int layer) {
		// Scans every key, so the cost grows with the whole map; layer 2 keeps only six-character
		// ids such as "001002".
		Departments result = new Departments();

        Iterator   iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            String departid = (String) iterator.next();

			// three characters to a layer
			if ( departid.length() == layer * 3 ) {
				Department department = (Department) map.get(departid);

				result.add( department );
			}
	  }

	  return result;
	}

	// 查询下一层所有的信息
	public Departments getSubDeparts( String departId ) {
		// Returns null rather than an empty set for a unit flagged "1", so callers must check for
		// it. departId must be present, since the flag is read from the object looked up here.
		Department depart = this.get( departId );

		if ( depart.getFlag().equals( "1" ) ) {
			log.debug( "该组织机构是基层组织机构，没有下级组织机构！" );
			return null;
		} else {
			Departments result = new Departments();
        	Iterator   iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				String   departid = (String) iterator.next();

				// one layer below: the id with its last three characters cut is departId
				if ( departid.length() > 3 && departid.substring( 0, departid.length() - 3 ).equals( departId ) ) {
					Department department = (Department) map.get( departid );

					result.add( department );
				}
			}

			return result;
		}
	}

    /**
     * A department whose id is already a key is ignored, so the first stored object wins.
     */
    public void add(Department depart) {
        if (!this.contains(depart)) {
            map.put(depart.getDepartid(), depart);
        }
    }

    public boolean contains(Department depart) {
        return map.containsKey(depart.getDepartid());
    }

    public List getDepartids() {
        ArrayList       list = new ArrayList();
        Iterator        iterator = this.map.keySet().iterator();
        while (iterator.hasNext()) {
            String departid = (String) iterator.next();
            Department department = (Department) this.map.get(departid);
            list.add(department.getDepartid());
        }

        return list;
    }

	// 查看是否在组织内
	public boolean inDeparts(String departId) {
        Iterator        iterator = this.map.keySet().iterator();
        while (iterator.hasNext()) {
            String departid = (String) iterator.next();
          Department depart = (Department) this.map.get(departid);

		  if ( depart.getDepartid().equals( departId ) )
			  return true;
        }

		return false;
	}

    public boolean removeDeparts(String departId) {
        boolean bRet = false;

        if (map.containsKey(departId)) {
            map.remove(departId);
            bRet = true;
        }

        return bRet;
    }
}
