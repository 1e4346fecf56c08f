// Stand-in for the foundation framework's DAO task (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * A named DAO task: its SQL statements, in order, and the database it runs on.
 */
public class TaskDomain {

    private String database;
    private ArrayList sqlList;

    TaskDomain(String database, ArrayList sqlList) {
        this.database = database;
        this.sqlList = sqlList;
    }

    /**
     * The task's SqlDomain list, in order.
     */
    public List getSqlList() {
        return sqlList;
    }

    String getDatabase() {
        return database;
    }
}
