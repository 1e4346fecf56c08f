/*
 * Drives SubSystemErrorLoader and the SubSystemErrorListener threads it starts, counting those
 * threads through Thread.getAllStackTraces. A load with a null flag and an empty waittime must
 * start none. A load with flag true and a one-second wait starts one, and its periodic
 * exceptionDeal calls are counted by capturing System.out. A proxy provider that always throws
 * then shows the listener carrying on past failures. System.out and the listener period are shared
 * process state, so both are restored in finally blocks.
 */
package cn.com.dalderix.rbac.core.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.FreshDatabase;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.listeners.SubSystemErrorListener;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SubSystemErrorLoaderTest {

    @Test
    public void listenerStartsOnlyWithFlagTrueAndCallsExceptionDealEachPeriod() throws Exception {
        FreshDatabase.start();
        // config/ ships flag false; a missing flag with an empty waittime starts nothing either
        assertEquals(0, listeners());
        // load still answers true here, although it starts no listener.
        assertTrue(load(null, ""));
        assertEquals(0, listeners());

        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Autoflush is on, so each println from the listener thread reaches seen as soon as it is
        // written.
        System.setOut(new PrintStream(seen, true));
        try {
            load("true", "1000");
            assertEquals(1, listeners());
            // a first 10 s pass, then the UserManager, then a pass each second
            long deadline = System.currentTimeMillis() + 60000;
            // Polls every 100 ms until two ldap exceptionDeal lines appear or the 60-second
            // deadline passes; the assertion after the loop reports the timeout.
            while (calls(seen) < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            assertTrue(calls(seen) >= 2);

            // a provider whose exceptionDeal keeps throwing: the listener goes on, period by period
            final int[] thrown = {0};
            // The dynamic proxy answers every CredentialsProvider method by counting the call and
            // throwing, so whichever method the listener calls fails.
            CredentialsProvider failing = (CredentialsProvider) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class[] {CredentialsProvider.class},
                    (proxy, method, args) -> {
                        thrown[0]++;
                        throw new IllegalStateException(method.getName());
                    });
            List providers = UserManager.getInstance().getCredentialsProviders();
            // Inserted at index 0 of the list the manager returns, and the finally block removes
            // index 0 again.
            providers.add(0, failing);
            // The new listener sets the shared period to 50 ms, so the running listener reaches
            // the failing provider about twenty times a second.
            new SubSystemErrorListener(50L);
            try {
                while (thrown[0] < 5 && System.currentTimeMillis() < deadline) {
                    Thread.sleep(50);
                }
                assertTrue(thrown[0] >= 5);
                // One run frame across all listener threads means the failures neither made run
                // call itself again nor left a second listener running.
                assertEquals("run is not entered again", 1, runFrames());
            } finally {
                providers.remove(0);
            }
        } finally {
            System.setOut(out);
            // the period is shared: quieten the running listener for the rest of the run
            new SubSystemErrorListener(3600000L);
        }
    }

    /**
     * HashMap keeps a null value as a real entry, so the flag key is present with null rather than
     * missing.
     */
    private static boolean load(String flag, String waittime) {
        HashMap param = new HashMap();
        param.put("flag", flag);
        param.put("waittime", waittime);
        return new SubSystemErrorLoader().load(param);
    }

    /**
     * Counts live threads that are SubSystemErrorListener instances; getAllStackTraces reports
     * only threads that are alive.
     */
    private static int listeners() {
        int n = 0;
        for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
            if (i.next() instanceof SubSystemErrorListener) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sums the stack frames named run over listener threads, so a run that re-entered itself would
     * add a frame.
     */
    private static int runFrames() {
        int n = 0;
        for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (entry.getKey() instanceof SubSystemErrorListener) {
                for (StackTraceElement frame : (StackTraceElement[]) entry.getValue()) {
                    n += "run".equals(frame.getMethodName()) ? 1 : 0;
                }
            }
        }
        return n;
    }

    /** the LDAP credentials provider prints this line at each exceptionDeal */
    private static int calls(ByteArrayOutputStream seen) {
        // The limit -1 keeps trailing empty pieces, so k occurrences always give k+1 pieces. For
        // example, text holding the marker twice splits into 3 pieces, giving 2.
        return seen.toString().split("ldap exceptionDeal", -1).length - 1;
    }
}
