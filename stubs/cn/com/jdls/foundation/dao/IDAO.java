// Stand-in for the foundation framework's DAO interface (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

import java.util.List;

/**
 * Runs the SQL of DAO tasks. A null or empty database name means the task's database.
 */
public interface IDAO {

    public TaskDomain getTaskDomain(String taskName);

    /**
     * Runs the complete SQL text (no parameters) on the database; getResultList holds its row list.
     */
    public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
            String sqlClause);

    /**
     * As above, with the values of the clause's ? parameters, in order.
     */
    public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
            String sqlClause, List params);

    /**
     * As above, but only the rows of page pageId (pageLines rows a page, from 1); the total row
     * count is the Integer in the getResultValue list.
     */
    public DAOResult executeSelectSqlClauseByDatabase(String databaseName, String taskName,
            String sqlClause, List params, int pageLines, int pageId);

    /**
     * Runs every SQL of the task in order in one transaction; paramList holds one parameter list
     * per SQL (for a repeated SQL, a list of parameter rows).
     */
    public DAOResult updateByDatabase(String databaseName, String taskName, List paramList);

    /**
     * Runs every SQL of the task as a query, on the task's database.
     */
    public DAOResult select(String taskName, List paramList);
}
