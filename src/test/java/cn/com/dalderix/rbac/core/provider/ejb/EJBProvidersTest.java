package cn.com.dalderix.rbac.core.provider.ejb;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The EJB providers keep no users, roles or passwords: none of their checks lets anything through.
 */
public class EJBProvidersTest {

    @Test
    public void noLoginAndNoMembershipPassesWithoutAStore() {
        EJBCredentialsProvider credentials = new EJBCredentialsProvider();
        assertFalse(credentials.login("U1", "wrong"));
        assertFalse(credentials.login("U1", "wrong", "001"));
        EJBAccessProvider access = new EJBAccessProvider();
        assertFalse(access.userInRole("U1", "R1"));
        assertFalse(access.userInGroup("U1", "G1"));
        assertFalse(access.groupInRole("G1", "R1"));
        assertFalse(access.rolehasPrivilege("R1", "P10"));
    }
}
