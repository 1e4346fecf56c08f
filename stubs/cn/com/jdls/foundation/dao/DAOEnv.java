// Stand-in for the foundation framework's DAO environment (cn.com.jdls.foundation.dao), called members only.
package cn.com.jdls.foundation.dao;

public class DAOEnv {

    private static DAOEnv instance = new DAOEnv();

    public static DAOEnv getInstance() {
        return instance;
    }

    /**
     * The task read by DAOManager, or null.
     */
    public TaskDomain getTaskDomain(String taskName) {
        return DAOManager.getTask(taskName);
    }
}
