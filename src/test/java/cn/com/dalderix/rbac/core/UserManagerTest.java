/*
 * Checks that UserManager leaves out a system whose provider classes cannot be loaded. The test
 * writes a provider config under the system id broken that names classes which do not exist, and
 * ProviderReader reads it into its static lists. It then expects a new manager to hold only the
 * LDAP credentials provider and one profile provider. The finally block takes broken back out of
 * ProviderReader's system list and provider map, because that static state outlives the test.
 */
package cn.com.dalderix.rbac.core;

import static org.junit.Assert.assertEquals;

import cn.com.dalderix.rbac.FreshDatabase;
import cn.com.dalderix.rbac.core.provider.ProviderReader;
import cn.com.dalderix.rbac.core.provider.ldap.LDAPCredentialsProvider;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class UserManagerTest {

    @Test
    public void aSystemWhoseProviderClassIsMissingIsLeftOut() throws Exception {
        FreshDatabase.start();
        File file = File.createTempFile("provider", ".xml");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write("<providers><provider><type>jdbc</type><default>false</default><systemid>broken</systemid>"
                + "<CredentialsProvider>no.such.Credentials</CredentialsProvider>"
                + "<ProfileProvider>no.such.Profile</ProfileProvider>"
                + "<AccessProvider>no.such.Access</AccessProvider></provider></providers>");
        out.close();
        new ProviderReader().readAllConfig(file.getPath());
        try {
            UserManager manager = new UserManager("default");
            assertEquals("only the ldap system's", 1, manager.getCredentialsProviders().size());
            assertEquals(LDAPCredentialsProvider.class, manager.getCredentialsProviders().get(0).getClass());
            // The broken system adds no profile provider either.
            assertEquals(1, manager.getProfileProviders().size());
        } finally {
            ProviderReader.getSystemList().remove("broken");
            ProviderReader.getProviderMap().remove("broken");
        }
    }
}
