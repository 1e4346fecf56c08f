// Stand-in for the foundation framework's query condition maker (cn.com.jdls.foundation.logic.handlers),
// called members only.
package cn.com.jdls.foundation.logic.handlers;

import java.util.HashMap;

public interface IQueryConditionMaker {

    /**
     * Makes the condition clause appended to a query from the request parameters.
     */
    public String make(HashMap input);
}
