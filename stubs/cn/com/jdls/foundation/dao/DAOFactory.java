// Stand-in for the foundation framework's DAO factory (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import cn.com.jdls.foundation.log.LogMgr;

public class DAOFactory {

    private static DAOFactory instance = new DAOFactory();

    private IDAO jdbcDao = new JdbcDAO();

    public static DAOFactory getInstance() {
        return instance;
    }

    /**
     * "IDAO" gives the JDBC DAO; other names give null.
     */
    public Object getDao(String daoName) {
        if ("IDAO".equals(daoName)) {
            return jdbcDao;
        }
        return null;
    }

    /**
     * IDAO on plain JDBC, one connection per call, against the databases of DAOManager.
     * Each row is an ArrayList of String columns, SQL NULL giving "".
     */
    private static class JdbcDAO implements IDAO {

        public TaskDomain getTaskDomain(String taskName) {
            return DAOManager.getTask(taskName);
        }

        public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
                String sqlClause) {
            return query(databaseName, taskName, sqlClause, null, 0, 0);
        }

        public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
                String sqlClause, List params) {
            return query(databaseName, taskName, sqlClause, params, 0, 0);
        }

        public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
                String sqlClause, List params, int pageLines, int pageId) {
            return query(databaseName, taskName, sqlClause, params, pageLines, pageId);
        }

        public DAOResult updateByDatabase(String databaseName, String taskName, List paramList) {
            return runTask(databaseName, taskName, paramList);
        }

        public DAOResult select(String taskName, List paramList) {
            return runTask(null, taskName, paramList);
        }

        /**
         * Runs sqlClause with params; with pageLines > 0 keeps only page pageId and reports the
         * total count.
         */
        private DAOResult query(String databaseName, String taskName, String sqlClause,
                List params, int pageLines, int pageId) {
            DAOResult result = new DAOResult();
            Connection conn = null;
            try {
                conn = DAOManager.getConnection(databaseName, DAOManager.getTask(taskName));
                PreparedStatement ps = conn.prepareStatement(sqlClause);
                try {
                    bind(ps, params);
                    ResultSet rs = ps.executeQuery();
                    ArrayList rows = new ArrayList();
                    int columns = rs.getMetaData().getColumnCount();
                    long first = pageLines > 0 ? (long) (pageId - 1) * pageLines : 0;
                    long last = pageLines > 0 ? first + pageLines : Long.MAX_VALUE;
                    int total = 0;
                    while (rs.next()) {
                        if (total >= first && total < last) {
                            rows.add(readRow(rs, columns));
                        }
                        total++;
                    }
                    rs.close();
                    result.getResultList().add(rows);
                    if (pageLines > 0) {
                        ArrayList value = new ArrayList();
                        value.add(new Integer(total));
                        result.setResultValue(value);
                    }
                } finally {
                    ps.close();
                }
                result.setSuccess(true);
            } catch (Exception ex) {
                LogMgr.getLog(DAOFactory.class).error("DAO-TASK[" + taskName + "]查询出错:" + ex.getMessage());
                result.setError(ex.getMessage());
            } finally {
                close(conn);
            }
            return result;
        }

        /**
         * Runs each SQL of the task in order in one transaction. Queries add their rows to the
         * result list, other statements their update count to the result value list; a repeated
         * SQL runs once per parameter row and gives one entry (rows joined, counts summed).
         */
        private DAOResult runTask(String databaseName, String taskName, List paramList) {
            DAOResult result = new DAOResult();
            ArrayList counts = new ArrayList();
            result.setResultValue(counts);
            TaskDomain task = DAOManager.getTask(taskName);
            if (task == null) {
                result.setError("DAO-TASK[" + taskName + "]不存在");
                return result;
            }
            Connection conn = null;
            try {
                conn = DAOManager.getConnection(databaseName, task);
                conn.setAutoCommit(false);
                List sqlList = task.getSqlList();
                for (int i = 0; i < sqlList.size(); i++) {
                    SqlDomain sql = (SqlDomain) sqlList.get(i);
                    List params = null;
                    if (paramList != null && i < paramList.size()) {
                        params = (List) paramList.get(i);
                    }
                    ArrayList rows = null;
                    int count = 0;
                    boolean ran = false;
                    PreparedStatement ps = conn.prepareStatement(sql.getClause());
                    try {
                        int times = 1;
                        if (sql.isRepeat()) {
                            times = params == null ? 0 : params.size();
                        }
                        for (int j = 0; j < times; j++) {
                            ps.clearParameters();
                            bind(ps, sql.isRepeat() ? (List) params.get(j) : params);
                            if (ps.execute()) {
                                ResultSet rs = ps.getResultSet();
                                int columns = rs.getMetaData().getColumnCount();
                                if (rows == null) {
                                    rows = new ArrayList();
                                }
                                while (rs.next()) {
                                    rows.add(readRow(rs, columns));
                                }
                                rs.close();
                            } else {
                                count += ps.getUpdateCount();
                            }
                            ran = true;
                        }
                    } finally {
                        ps.close();
                    }
                    if (rows != null) {
                        result.getResultList().add(rows);
                    } else if (ran) {
                        counts.add(new Integer(count));
                    }
                }
                conn.commit();
                result.setSuccess(true);
            } catch (Exception ex) {
                LogMgr.getLog(DAOFactory.class).error("DAO-TASK[" + taskName + "]执行出错:" + ex.getMessage());
                if (conn != null) {
                    try {
                        conn.rollback();
                    } catch (SQLException e) {
                    }
                }
                result.setError(ex.getMessage());
            } finally {
                close(conn);
            }
            return result;
        }

        private static void bind(PreparedStatement ps, List params) throws SQLException {
            if (params == null) {
                return;
            }
            for (int k = 0; k < params.size(); k++) {
                ps.setObject(k + 1, params.get(k));
            }
        }

        private static ArrayList readRow(ResultSet rs, int columns) throws SQLException {
            ArrayList row = new ArrayList();
            for (int c = 1; c <= columns; c++) {
                String s = rs.getString(c);
                row.add(s == null ? "" : s);
            }
            return row;
        }

        private static void close(Connection conn) {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                }
            }
        }
    }
}
