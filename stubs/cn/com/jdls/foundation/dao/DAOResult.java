// Stand-in for the foundation framework's DAO result (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

import java.util.ArrayList;

/**
 * Outcome of a DAO call. getResultList holds one row list per query run (each row an ArrayList of
 * String columns); getResultValue holds an ArrayList of Integers: the update counts, or for a
 * paged query the total row count.
 */
public class DAOResult {

    private boolean success = false;
    private String error = null;
    private ArrayList resultList = new ArrayList();
    private Object resultValue = null;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList getResultList() {
        return resultList;
    }

    public Object getResultValue() {
        return resultValue;
    }

    /**
     * The rows of the first query, or null when there is none.
     */
    public ArrayList getFirstSqlResultList() {
        if (resultList.size() == 0) {
            return null;
        }
        return (ArrayList) resultList.get(0);
    }

    void setSuccess(boolean success) {
        this.success = success;
    }

    void setError(String error) {
        this.error = error;
    }

    void setResultValue(Object resultValue) {
        this.resultValue = resultValue;
    }
}
