/*
 * Evaluates a BeanShell expression and returns its value. Each call uses a fresh Interpreter, and
 * every entry of the optional context map is bound as a variable before evaluating. An empty
 * expression logs an error and returns null. An evaluation error is logged and then rethrown to
 * the caller.
 */
package cn.com.dalderix.rbac.util;

import bsh.EvalError;
import bsh.Interpreter;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 对Beanshell的一个包装器
 */
public class BshUtil
{

    private static final Log log = LogFactory.getLog(BshUtil.class);

    public BshUtil()
    {
    }

    public static final Object eval( String expression, Map context )
        throws EvalError
    {
        // A new interpreter per call means variables bound for one evaluation never carry over
        // into the next.
        Interpreter interpreter = new Interpreter();
        Object result = null;
        // A null result here cannot be told apart from an expression that evaluates to null.
        if (expression == null || expression.equals(""))
        {
            log.error("BSH Evaluation error: Empty expression");
            return null;
        }
        if( log.isDebugEnabled()  )
            log.debug("Evaluating : " + expression + ",Using Context : " + context);
            try
            {
                if( context != null)
                {
                    Set keySet = context.keySet();
                    for (Iterator iterator = keySet.iterator(); iterator.hasNext();)
                    {
                        Object key = iterator.next();
                        Object value = context.get(key);
                        // Keys must be Strings; any other key type throws ClassCastException,
                        // which the EvalError handler does not catch.
                        interpreter.set((String)key, value);
                    }

                }
                // For example, expression "a + 1" with context {a=2} yields the Integer 3.
                result = interpreter.eval(expression);
                if (log.isDebugEnabled())
                    log.debug("Evaluated result is : " + result );
                return result;
            }
            catch (EvalError e)
            {
                // The error is logged here and rethrown, so callers still have to handle it.
                log.error("BSH Evaluation error :" + e.getMessage());
                throw e;
            }
    }
}
