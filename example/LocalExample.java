import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VORole;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.queryFunction.AllInitConfig;
import cn.com.dalderix.rbac.service.client.ClientFactory;
import cn.com.dalderix.rbac.service.client.PermClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * What a caller does: start the system from config/, take the local client, add a system, a menu,
 * a role and a user, assign them and log the user in. The data stays in the H2 database under
 * target/db, so a second run finds it there (its adds then answer false) and logs in again.
 */
public class LocalExample {
    public static void main(String[] args) throws Exception {
        new AllInitConfig().allConfigFileLoader();
        PermClient client = ClientFactory.createClient("local");

        VOSystem system = new VOSystem();
        system.setSystemid("001");
        system.setSystemname("Office");
        system.setAvailable("1");
        system.setURL("http://localhost:8080/office");
        System.out.println("addSystem: " + client.addSystem(system));

        VOPrivilege menu = new VOPrivilege();
        menu.setPrivilegeid("0101");
        menu.setPrivilegename("Home");
        menu.setSystemid("001");
        menu.setType("1");                 // 1: a menu
        menu.setCode("01");                // two characters a level
        menu.setValue("/office/home.jsp");
        System.out.println("addPrivilege: " + client.addPrivilege(menu));

        VORole role = new VORole();
        role.setRoleid("R01");
        role.setRolename("Clerk");
        role.setAvailable("1");
        role.setAdminuserid("admin");      // the operator: a super user (type 2)
        role.setAdminusertype("2");
        System.out.println("addRole: " + client.addRole(role));

        VOUser user = new VOUser();
        user.setUserid("001");
        user.setUsername("Alice");
        user.setPassword("123");
        user.setIslocked("0");
        user.setFirstused("0");
        user.setFirstchange("0");
        user.setMustchange("0");
        user.setState("0");
        user.setYhlx("1");                 // an ordinary user
        System.out.println("addUser: " + client.addUser(user));

        client.assignPrivilegesToRole("R01", new ArrayList(Arrays.asList("0101")), "admin", "2");
        client.assignRolesToUser("001", new ArrayList(Arrays.asList("R01")), "admin", "2");

        USession session = client.login("001", "123", "001");
        System.out.println("login state: " + session.getState() + " (1 is logged in)");
        for (Iterator it = session.getMenus().getMenus().iterator(); it.hasNext();) {
            Privilege p = (Privilege) it.next();
            System.out.println("menu: " + p.getFullname() + " " + p.getUrl());
        }
    }
}
