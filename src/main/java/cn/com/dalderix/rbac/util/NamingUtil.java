package cn.com.dalderix.rbac.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * JNDI helpers: the initial context, and binding or unbinding an object under a name.
 */
public class NamingUtil
{
    /**
     * A new initial context with the environment of the JVM.
     */
    public static Context getInitialContext() throws NamingException
    {
        return new InitialContext();
    }

    /**
     * Binds the object under the name, replacing an earlier binding. Missing intermediate
     * contexts of a compound name ("a/b/c") are created.
     * @throws javax.naming.InvalidNameException if the name cannot be parsed
     */
    public static void bind(Context ctx, String name, Object object) throws NamingException
    {
        Name n = ctx.getNameParser("").parse(name);
        Context sub = ctx;
        while (n.size() > 1)
        {
            String part = n.get(0);
            try
            {
                sub = (Context) sub.lookup(part);
            }
            catch (NameNotFoundException e)
            {
                sub = sub.createSubcontext(part);
            }
            n = n.getSuffix(1);
        }
        sub.rebind(n, object);
    }

    /**
     * Removes the binding of the name.
     */
    public static void unbind(Context ctx, String name) throws NamingException
    {
        ctx.unbind(name);
    }
}
