/*
 * Wraps a VODataRole and passes every getter and setter through to it, so the role's state lives
 * only in that value object.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.vo.VODataRole;

import java.io.Serializable;

public class DataRole implements Serializable {
    private VODataRole vo;
    
    /**
     * Stores the given object itself, so setter calls here also change the caller's VODataRole.
     */
    public DataRole( VODataRole vo ) {
	this.vo = vo;
    }

    public DataRole() {
	this.vo = new VODataRole();
    }

    public String getDataRoleId() {
	return vo.getDataRoleId();
    }

    public void setDataRoleId( String newDataRoleId ) {
	vo.setDataRoleId( newDataRoleId );
    }

    public String getDataRoleName() {
	return vo.getDataRoleName();
    }

    public void setDataRoleName( String newDataRoleName ) {
	vo.setDataRoleName( newDataRoleName );
    }

   
	public String getRoleId() {
	    return vo.getRoleId();
	}

	public void setRoleId( String newRoleId ) {
	    vo.setRoleId( newRoleId );
	}

   
    public String getCanmodify() {
	return vo.getCanmodify();
    }

    public void setCanmodify( String canmodify ) {
	vo.setCanmodify( canmodify );
    }
}
