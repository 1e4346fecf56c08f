/*
 * Logs a user out by removing each session attribute, invalidating the session and redirecting to
 * the LogoutURL init parameter under the context path; POST is handled the same way as GET.
 */
package cn.com.dalderix.rbac.servlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogoutServlet extends HttpServlet {
	
    private String LogoutURL;
	protected ServletConfig servletConfig;


    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
	this.LogoutURL = servletConfig.getInitParameter("LogoutURL");
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
         throws ServletException, IOException{

        // Each removal and the invalidation are wrapped separately, so a failure is only printed
        // and the redirect still runs.
        Enumeration enumer = request.getSession().getAttributeNames ();
        while(enumer.hasMoreElements()){
            try{
                request.getSession().removeAttribute((String)enumer.nextElement());
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        try{
            request.getSession().invalidate();
        }catch(Exception ex){
            ex.printStackTrace();
        }

        
   	// LogoutURL is always prefixed with the context path here, whether or not it contains a
   	// scheme.
   	response.sendRedirect(request.getContextPath() + LogoutURL);

    }

    private boolean isRelativeRedirect() {
        if (this.LogoutURL.indexOf("://") == -1)
            return true;
            return false;
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
         throws ServletException, IOException{
       doGet(request, response);
    }

    public void destroy() {
    }


}
