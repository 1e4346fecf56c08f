/*
 * Indexes Group objects by group id in the inherited map, and adds, looks up, lists and removes
 * them by that id.
 */
package cn.com.dalderix.rbac.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Groups extends Collections {
	public Groups() {
	}

	public Group get( String groupId ) {
		return (Group) map.get( groupId );
	}

	/**
	 * A group whose id is already a key is ignored, keeping the first object stored.
	 */
	public void add( Group group ) {
		if ( !this.contains( group ) ) {
			map.put( group.getId(), group );
		}
	}

	public boolean contains( Group group ) {
		return map.containsKey( group.getId() );
	}

	public boolean contains( String groupid ) {
		return map.containsKey( groupid );
	}

	public List getGroupids() {
		ArrayList list = new ArrayList();
		Iterator  iterator = this.map.keySet().iterator();

		while ( iterator.hasNext() ) {
			String groupid = ( String ) iterator.next();
			Group group = ( Group ) this.map.get( groupid );

			list.add( group.getId() );
		}

		return  list;
	}

	// 查看是否在组内
	public boolean inGroups( String groupId ) {
		// Compares the id of each stored group instead of looking up the key, so it scans the
		// whole map; it gives the same answer as contains(String) as long as the stored ids still
		// equal their keys.
		Iterator  iterator = this.map.keySet().iterator();

		while ( iterator.hasNext() ) {
			String key = ( String ) iterator.next();
			Group group = ( Group ) this.map.get( key );

			if ( group.getId().equals( groupId ) ) {
				return  true;
			}
		}

		return  false;
	}

	public boolean removeGroup( String groupId ) {
		boolean bRet = false;

		if ( map.containsKey( groupId ) ) {
			map.remove( groupId );

			bRet = true;
		}

		return bRet;
	}
}
