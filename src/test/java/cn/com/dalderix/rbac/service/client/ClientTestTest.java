/*
 * Checks ClientTest.createTreeMenu, which turns a logged-in session's menus into a list of HTML
 * lines in which each submenu's item and ul sit inside its parent's ul. The fixture assigns U1 its
 * roles, and U1 logs into system 001. The menu is built once on the checked instance and once on
 * another before the checked build, so the result must come from that build alone.
 */
package cn.com.dalderix.rbac.service.client;

import static org.junit.Assert.assertEquals;

import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;

import java.util.Arrays;

import org.junit.Test;

public class ClientTestTest {

    @Test
    public void treeMenuNestsEachSubMenuUnderItsParent() throws Exception {
        PermClient client = LocalFixture.start();
        // After assignment, U1's menus are P10 and its child P1010, as the expected lines show.
        LocalFixture.assign(client);
        USession session = client.login("U1", "secret", "001");
        ClientTest menus = new ClientTest();
        menus.createTreeMenu(session);
        new ClientTest().createTreeMenu(session);
        // built again, on its own list: neither the first build nor another instance's is in it
        assertEquals(Arrays.asList(
                "<li><img class=\"parentNode\"><img><a href=\"/P10.jsp\">Main</a></li>",
                "<ul level=\"10\">",
                "<li><img class=\"parentNode\"><img><a href=\"/P1010.jsp\">Sub</a></li>",
                "<ul level=\"1010\">",
                "</ul>",
                "</ul>"),
                menus.createTreeMenu(session));
    }
}
