// Stand-in for the portal user-management remote user service (cn.com.dalderix.portal.um.service.remote), called members only.
package cn.com.dalderix.portal.um.service.remote;

import cn.com.dalderix.portal.um.entity.UserDTO;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Users and their roles, kept in memory by uid and shared by every instance. Each call answers a
 * result text: "0" when done, otherwise what went wrong; it throws nothing.
 */
public class RemoteUserService {
    private static final Log log = LogFactory.getLog(RemoteUserService.class);

    private static final String SUCCESS = "0";

    /** uid -> UserDTO */
    private static final Map USERS = new HashMap();
    /** uid -> Set of role ids */
    private static final Map USER_ROLES = new HashMap();

    /**
     * @param operator who asks for the change, logged only (may be null)
     */
    public String createUser(UserDTO user, String operator) {
        synchronized (USERS) {
            if (USERS.containsKey(user.getUid())) {
                log.warn("User not created, uid exists: " + user.getUid());
                return "user exists: " + user.getUid();
            }
            USERS.put(user.getUid(), user);
            USER_ROLES.put(user.getUid(), new HashSet());
        }
        log.info("Stored user uid=" + user.getUid() + ", name=" + user.getUserName()
                + ", group=" + user.getGroupId() + " (operator " + operator + ")");
        return SUCCESS;
    }

    /**
     * Creates each user; those whose uid exists are left as they are.
     * @return "0" if all were created, otherwise the uids not created
     */
    public String createUsers(UserDTO[] users, String operator) {
        StringBuffer failed = new StringBuffer();
        for (int i = 0; i < users.length; i++) {
            if (!SUCCESS.equals(createUser(users[i], operator))) {
                failed.append(' ').append(users[i].getUid());
            }
        }
        log.info("Created " + users.length + " users, failed:" + failed);
        if (failed.length() > 0) {
            return "users not created:" + failed;
        }
        return SUCCESS;
    }

    /** Replaces the stored user of the same uid; its roles stay. */
    public String updateUser(UserDTO user, String operator) {
        synchronized (USERS) {
            if (!USERS.containsKey(user.getUid())) {
                log.warn("User not updated, no such uid: " + user.getUid());
                return "no such user: " + user.getUid();
            }
            USERS.put(user.getUid(), user);
        }
        log.info("Updated user uid=" + user.getUid() + ", name=" + user.getUserName()
                + ", group=" + user.getGroupId() + " (operator " + operator + ")");
        return SUCCESS;
    }

    public String removeUser(String uid, String operator) {
        synchronized (USERS) {
            if (USERS.remove(uid) == null) {
                log.warn("User not removed, no such uid: " + uid);
                return "no such user: " + uid;
            }
            USER_ROLES.remove(uid);
        }
        log.info("Removed user uid=" + uid + " (operator " + operator + ")");
        return SUCCESS;
    }

    /**
     * @param password the new password as the caller stores it (already hashed)
     */
    public String resetUserPWD(String uid, String password, String operator) {
        synchronized (USERS) {
            UserDTO user = (UserDTO) USERS.get(uid);
            if (user == null) {
                log.warn("Password not reset, no such uid: " + uid);
                return "no such user: " + uid;
            }
            user.setUserPassword(password);
        }
        log.info("Reset password of uid=" + uid + " (operator " + operator + ")");
        return SUCCESS;
    }

    public String addRolesToUser(String uid, String[] roleIds, String operator) {
        synchronized (USERS) {
            Set roles = (Set) USER_ROLES.get(uid);
            if (roles == null) {
                log.warn("Roles not added, no such uid: " + uid);
                return "no such user: " + uid;
            }
            for (int i = 0; i < roleIds.length; i++) {
                roles.add(roleIds[i]);
            }
            log.info("Roles of uid=" + uid + " now " + roles + " (operator " + operator + ")");
        }
        return SUCCESS;
    }

    /** Role ids the user does not hold are passed over. */
    public String removeRolesFromUser(String uid, String[] roleIds, String operator) {
        synchronized (USERS) {
            Set roles = (Set) USER_ROLES.get(uid);
            if (roles == null) {
                log.warn("Roles not removed, no such uid: " + uid);
                return "no such user: " + uid;
            }
            for (int i = 0; i < roleIds.length; i++) {
                roles.remove(roleIds[i]);
            }
            log.info("Roles of uid=" + uid + " now " + roles + " (operator " + operator + ")");
        }
        return SUCCESS;
    }
}
