/*
 * Checks ClientFactory's alias lookup. An unknown alias and a registered class that does not
 * implement PermClient are both refused with an IllegalArgumentException whose message names the
 * alias or the class. The webservice client, created without connecting, answers false to every
 * membership and privilege check.
 */
package cn.com.dalderix.rbac.service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ClientFactoryTest {

    @Test
    public void unknownAliasIsRefusedWithItsName() {
        try {
            // The exception message is the alias itself, nothing added.
            ClientFactory.createClient("carrier-pigeon");
            fail("an unknown alias must be refused");
        } catch (IllegalArgumentException e) {
            assertEquals("carrier-pigeon", e.getMessage());
        }
    }

    @Test
    public void webServiceClientGrantsNoMembershipOrPrivilege() throws Exception {
        PermClient client = ClientFactory.createClient("webservice");
        assertFalse(client.userInRole("U1", "R1"));
        assertFalse(client.groupInRole("G1", "R1"));
        assertFalse(client.rolehasPrivilege("R1", "P10"));
        assertFalse(client.userInGroup("U1", "G1"));
        assertFalse(client.userHasPrivilege("U1", "P10"));
    }

    @Test
    public void registeredClassThatIsNoClientIsRefused() {
        // Registration itself is accepted; the check against PermClient comes when createClient
        // builds the class.
        ClientFactory.registerClientClass("string", "java.lang.String");
        try {
            ClientFactory.createClient("string");
            fail("a class that is no PermClient must be refused");
        } catch (IllegalArgumentException e) {
            assertEquals("类java.lang.String必须为接口" + PermClient.class.getName() + "的执行类", e.getMessage());
        }
    }
}
