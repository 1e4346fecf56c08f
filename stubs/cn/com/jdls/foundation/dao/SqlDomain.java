// Stand-in for the foundation framework's DAO task SQL (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

/**
 * One SQL statement of a DAO task.
 */
public class SqlDomain {

    private String clause;
    private boolean repeat;

    SqlDomain(String clause, boolean repeat) {
        this.clause = clause;
        this.repeat = repeat;
    }

    public String getClause() {
        return clause;
    }

    /**
     * True when the statement takes a list of parameter rows and runs once per row.
     */
    public boolean isRepeat() {
        return repeat;
    }
}
