// Stand-in for the portal user-management remote group service (cn.com.dalderix.portal.um.service.remote), called members only.
package cn.com.dalderix.portal.um.service.remote;

import cn.com.dalderix.portal.um.entity.GroupDTO;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Groups, kept in memory by group id and shared by every instance. Each call answers a result
 * text: "0" when done, otherwise what went wrong; it throws nothing.
 */
public class RemoteGroupService {
    private static final Log log = LogFactory.getLog(RemoteGroupService.class);

    private static final String SUCCESS = "0";

    /** group id -> GroupDTO */
    private static final Map GROUPS = new HashMap();

    /**
     * @param operator who asks for the change, logged only (may be null)
     */
    public String createGroup(GroupDTO group, String operator) {
        synchronized (GROUPS) {
            if (GROUPS.containsKey(group.getGroupId())) {
                log.warn("Group not created, id exists: " + group.getGroupId());
                return "group exists: " + group.getGroupId();
            }
            GROUPS.put(group.getGroupId(), group);
        }
        log.info("Stored group id=" + group.getGroupId() + ", name=" + group.getGroupName()
                + ", parent=" + group.getGroupParent() + " (operator " + operator + ")");
        return SUCCESS;
    }

    public String updateGroup(GroupDTO group, String operator) {
        synchronized (GROUPS) {
            if (!GROUPS.containsKey(group.getGroupId())) {
                log.warn("Group not updated, no such id: " + group.getGroupId());
                return "no such group: " + group.getGroupId();
            }
            GROUPS.put(group.getGroupId(), group);
        }
        log.info("Updated group id=" + group.getGroupId() + ", name=" + group.getGroupName()
                + ", parent=" + group.getGroupParent() + " (operator " + operator + ")");
        return SUCCESS;
    }

    public String removeGroup(String groupId, String operator) {
        synchronized (GROUPS) {
            if (GROUPS.remove(groupId) == null) {
                log.warn("Group not removed, no such id: " + groupId);
                return "no such group: " + groupId;
            }
        }
        log.info("Removed group id=" + groupId + " (operator " + operator + ")");
        return SUCCESS;
    }
}
