/*
 * Exercises UserSystemMapLoader's static per-user cache of systems. A local client adds two
 * systems with URLs and maps user U1 to both, and then the cache is reloaded and entries are
 * deleted. Each cached entry pairs a system id with its URL cut back to scheme, host and port.
 * userHasSystem matches a full URL against a cached one as a prefix.
 */
package cn.com.dalderix.rbac.core.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;

import java.util.Arrays;

import org.junit.Test;

public class UserSystemMapLoaderTest {

    @Test
    public void cachesEachUsersSystemsAndDropsOneAfterReloads() throws Exception {
        PermClient client = LocalFixture.start();
        client.addSystem(system("002", "http://oa.example/index.jsp"));      // kept as http://oa.example/
        client.addSystem(system("003", "http://tax.example:8080/tax/main"));
        client.addIDMap("U1", "002", "a2");
        client.addIDMap("U1", "003", "a3");

        // the start loaded the shared database: reload from the fresh one, twice
        UserSystemMapLoader.userSystemReload("U1", "002");
        UserSystemMapLoader.userSystemReload("U1", "002");
        // U9 has no entry, so this deletion must leave the map as it is.
        UserSystemMapLoader.userSystemDel("U9", "002");
        UserSystemMapLoader.userSystemDel("U1", "002");
        assertEquals(Arrays.asList(Arrays.asList("003", "http://tax.example:8080/")),
                UserSystemMapLoader.getUserSystemMap().get("U1"));
        assertTrue(UserSystemMapLoader.userHasSystem("U1", "http://tax.example:8080/tax/main"));
        // The cached URL appears inside this one but not at its start, so it must not match.
        assertFalse("only as a prefix", UserSystemMapLoader.userHasSystem("U1", "http://evil.example/http://tax.example:8080/"));
    }

    private static VOSystem system(String id, String url) {
        VOSystem system = LocalFixture.system(id, "System " + id, "1");
        system.setURL(url);
        return system;
    }
}
