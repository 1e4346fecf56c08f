/*
 * Sets up the shared starting data for the local-client tests. `start` restarts the database
 * through FreshDatabase, gets a client from ClientFactory with "local", and adds the system, two
 * menus, role, group and two users. `assign` then links them. Tests call `start` in their setup
 * and, when they need rights, call `assign` right after it, because the assignments refer to
 * records that `start` has already added. The builder helpers fill in every field the add jobs
 * receive, so a test changes only the field it is checking.
 */
package cn.com.dalderix.rbac.service.client.local;

import cn.com.dalderix.rbac.FreshDatabase;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.ClientFactory;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A fresh database holding, added through the local client: system 001, the menus P10 (code 10)
 * and its child P1010 (code 1010), role R1, group G1 and the users U1 and U2 (password secret).
 */
public class LocalFixture {

    /** the operator the assignments are made by: a super user (yhlx 2) manages everything */
    public static final String ADMIN = "ADM";
    /**
     * Passed as the admin user type next to ADMIN in the role and group records and in the role
     * assignments.
     */
    public static final String SUPER_USER = "2";

    public static PermClient start() throws Exception {
        FreshDatabase.start();
        // The client is created after FreshDatabase.start, so all the adds below go into the
        // freshly started database.
        PermClient client = ClientFactory.createClient("local");
        client.addSystem(system("001", "Office", "1"));
        // The parent menu goes in before its child. The child's code 1010 begins with the parent's
        // code 10, and LoginTest finds P1010 through getSubMenus("10").
        client.addPrivilege(menu("P10", "Main", "10"));
        client.addPrivilege(menu("P1010", "Sub", "1010"));
        VORole role = new VORole();
        role.setRoleid("R1");
        role.setRolename("Clerk");
        role.setAvailable("1");
        role.setAdminuserid(ADMIN);
        role.setAdminusertype(SUPER_USER);
        client.addRole(role);
        VOGroup group = new VOGroup();
        group.setGroupid("G1");
        group.setGroupname("Front desk");
        group.setAdminuserid(ADMIN);
        group.setAdminusertype(SUPER_USER);
        client.addGroup(group);
        client.addUser(user("U1", "Alice"));
        client.addUser(user("U2", "Bob"));
        return client;
    }

    /** R1 holds both menus; U1 has R1 itself, U2 through G1. */
    public static void assign(PermClient client) {
        client.assignPrivilegesToRole("R1", list("P10", "P1010"), ADMIN, SUPER_USER);
        // U1 gets R1 directly here. U2 reaches R1 only through G1, so each user exercises a
        // different route to the same two privileges.
        client.assignRolesToUser("U1", list("R1"), ADMIN, SUPER_USER);
        // Unlike the other three calls, this one gets SUPER_USER and "01" as its last two
        // arguments; "01" is the department that `user` gives every fixture user.
        client.assignUsersToGroup("G1", list("U2"), SUPER_USER, "01");
        // Without this link U2 is in G1 but holds no role, and its sessions would carry none of
        // R1's privileges.
        client.assignRolesToGroup("G1", list("R1"), ADMIN, SUPER_USER);
    }

    public static VOSystem system(String id, String name, String available) {
        VOSystem system = new VOSystem();
        system.setSystemid(id);
        system.setSystemname(name);
        system.setAvailable(available);
        // The URL is a slash plus the id, so system("001", ...) gets "/001".
        system.setURL("/" + id);
        return system;
    }

    public static VOPrivilege menu(String id, String name, String code) {
        VOPrivilege menu = new VOPrivilege();
        menu.setPrivilegeid(id);
        menu.setPrivilegename(name);
        menu.setSystemid("001");
        // Type "1" is used for every fixture menu; SystemPrivilegeJobsTest reads such a privilege
        // back as a URL privilege.
        menu.setType("1");
        menu.setCode(code);
        // The value is the id framed as a page, so menu("P10", ...) gets "/P10.jsp".
        menu.setValue("/" + id + ".jsp");
        return menu;
    }

    public static VOUser user(String id, String name) {
        VOUser user = new VOUser();
        user.setUserid(id);
        user.setUsername(name);
        // Every fixture user gets the same plain password. The add job stores it hashed, and
        // UserJobsTest checks that the stored form differs from it.
        user.setPassword("secret");
        // All flags start at "0". LoginTest turns on one flag at a time to reach the refused
        // states 3, 7 and 8.
        user.setIslocked("0");
        user.setFirstused("0");
        user.setFirstchange("0");
        user.setMustchange("0");
        user.setState("0");
        // yhlx "1" here, not the super-user value 2. Tests set "2" themselves when they need a
        // super user.
        user.setYhlx("1");
        user.setDepartid("01");
        return user;
    }

    /**
     * Copies into a new raw ArrayList, which can grow, unlike the fixed-size list from
     * Arrays.asList. For example, list("P10", "P1010") gives a two-element ArrayList.
     */
    public static ArrayList list(String... ids) {
        return new ArrayList(Arrays.asList(ids));
    }
}
