package cn.com.dalderix.rbac;

import cn.com.dalderix.rbac.queryFunction.AllInitConfig;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.startup.AppMgr;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Starts the system from config/ as AllInitConfig does, then points the database "perm" at a new
 * empty in-memory H2 database, so each test starts from nothing and leaves target/db alone.
 */
public class FreshDatabase {

    private static int count;

    public static void start() throws IOException {
        new AllInitConfig().allConfigFileLoader();
        if (!AppMgr.isInited) {
            throw new IllegalStateException("the system did not start from config/");
        }
        File file = File.createTempFile("perm-db", ".xml");
        file.deleteOnExit();
        Writer out = new FileWriter(file);
        out.write("<dao-config><database name=\"perm\" default=\"true\" driver=\"org.h2.Driver\""
                + " url=\"jdbc:h2:mem:perm" + (++count) + ";DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE;"
                + "INIT=RUNSCRIPT FROM 'config/schema.sql'\" user=\"sa\" password=\"\"/></dao-config>");
        out.close();
        DAOManager.getInstance(file.getPath());
    }
}
