/*
 * Declares a serializable, initable contract for password and passwordless login, logout by ticket
 * string, and checking one user's privilege.
 */
package cn.com.dalderix.rbac.service.server;

import cn.com.dalderix.rbac.Initable;
import cn.com.dalderix.rbac.core.USession;

import java.io.Serializable;

public interface ServiceProvider extends Serializable,Initable {

    public USession login(String account, String password, String ip);
    public USession loginWithoutPasswd(String account, String ip);
    public boolean logout(String ticket);

    boolean CheckPrivilege(String userId, String privilegeId);

}
