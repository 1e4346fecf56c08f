/*
 * Keeps DataPerm objects in the inherited map keyed by privilege id, so it holds at most one
 * permission per privilege.
 */
package cn.com.dalderix.rbac.core;

public class DataPerms extends Collections {
    public DataPerm getDataPerm( String privilegeId ) {
        return ( DataPerm ) map.get( privilegeId );
    }

    /**
     * A permission whose privilege id is already present is ignored; the first one added stays.
     */
    public void addDataPerm( DataPerm dataPerm ) {
	if ( !this.contains( dataPerm ) ) {
            map.put( dataPerm.getPrivilegeId(), dataPerm );
        }
    }

    public boolean contains(DataPerm dataPerm) {
	return map.containsKey( dataPerm.getPrivilegeId());
    }

    public boolean contains(String privilegeId) {
	return map.containsKey( privilegeId );
    }

    public boolean removeDataPerm(String privilegeId) {
	if ( map.containsKey(privilegeId)) {
            map.remove( privilegeId );
            return true ;
	}

	return false ;
    }
}
