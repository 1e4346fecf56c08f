package cn.com.dalderix.rbac.core.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.FreshDatabase;
import cn.com.dalderix.rbac.core.listeners.SubSystemErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;

import org.junit.Test;

public class SubSystemErrorLoaderTest {

    @Test
    public void listenerStartsOnlyWithFlagTrueAndCallsExceptionDealEachPeriod() throws Exception {
        FreshDatabase.start();
        // config/ ships flag false; a missing flag with an empty waittime starts nothing either
        assertEquals(0, listeners());
        assertTrue(load(null, ""));
        assertEquals(0, listeners());

        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            load("true", "1000");
            assertEquals(1, listeners());
            // a first 10 s pass, then the UserManager, then a pass each second
            long deadline = System.currentTimeMillis() + 60000;
            while (calls(seen) < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            assertTrue(calls(seen) >= 2);
        } finally {
            System.setOut(out);
            // the period is shared: quieten the running listener for the rest of the run
            new SubSystemErrorListener(3600000L);
        }
    }

    private static boolean load(String flag, String waittime) {
        HashMap param = new HashMap();
        param.put("flag", flag);
        param.put("waittime", waittime);
        return new SubSystemErrorLoader().load(param);
    }

    private static int listeners() {
        int n = 0;
        for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
            if (i.next() instanceof SubSystemErrorListener) {
                n++;
            }
        }
        return n;
    }

    /** the LDAP credentials provider prints this line at each exceptionDeal */
    private static int calls(ByteArrayOutputStream seen) {
        return seen.toString().split("ldap exceptionDeal", -1).length - 1;
    }
}
