package cn.com.dalderix.rbac.authenticator;

import cn.com.dalderix.rbac.Initable;

import java.security.Principal;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *Đối tượng xác thực người dùng.
 *  
 */
public interface Authenticator extends Initable
{
    public static final String DEFAULT_AUTHENTICATOR =
        "cn.com.dalderix.rbac.authenticator.AuthenticatorImpl";
    
    
    /**
     * Khởi tạo Authenticator ( nếu cần)
     * @param properties các thuộc tính cấu hình
     */
    public boolean init(Properties properties);
    
    /**
     * Phương thức chuyển yêu cầu đăng nhập đến {@link Authenticator}.
     * @param userid userid cần tìm kiếm
     * @param password the password to check.
     * @param systemid mã của hệ thống.
     * @return true if the user logged on successfully.
     * @throws AuthenticatorException if the authenticator cannot
     *         log the Principal in
     */
    public boolean login(String userid, String password, String systemid)
        throws AuthenticatorException;

    /**
     * Phương thức chuyển yêu cầu đăng nhập đến {@link Authenticator}.
     * @param request the current HTTP request from the browser
     * @param userid userid cần tìm kiếm
     * @param password the password to check.
     * @param systemid mã của hệ thống.
     * @return true if the user logged on successfully.
     * @throws AuthenticatorException if the authenticator cannot
     *         log the Principal in
     */
    public boolean login(
        String userid,
        String password,
        HttpServletRequest request,String systemid)
        throws AuthenticatorException;

    /**
     * Giải phóng {@link Authenticator}.
     */
    public void destroy();

    /**
     * Kiểm tra principal có role hay không.
     * @param request request hiện tại
     * @return true - if người dùng đã đăng nhập thuộc vào role cho trước ( request, roleid)
     */
    public boolean isUserInRole(HttpServletRequest request,String roleid);

    /**
     * lấy tên truy cập user.
     * @return tên truy cập user, hoặc  (null) nếu user chưa chứng thực.
     */
    public String getRemoteUser(HttpServletRequest request);
    
    /** Người dùng đang được đăng nhập */
    public Principal getUser(HttpServletRequest request);
    
    /**
     * Lấy Principal bằng request và response.
     * @param request  người dùng request
     * @param response  người dùng response
     * @return  Người dùng đang được đăng nhập
     */
    public Principal getUser(HttpServletRequest request,
        HttpServletResponse response);
    /**
     * Phương thức chuyển yêu cầu đăng nhập đến {@link Authenticator}.
     * Chấp nhận tham số của request và response.
     * @param request the current HTTP request from the browser
     * @param response the current HTTP response to the browser
     * @param userid userid to look up
     * @param password the password to check.
     * @param systemid mã của hệ thống.
     * @return true if the user logged on successfully.
     * @throws AuthenticatorException if the authenticator cannot
     *         log the Principal in
     */
    public boolean login(HttpServletRequest request,
        HttpServletResponse response, String userid, String password,String systemid)
        throws AuthenticatorException;

    /**
     * Phương thức chuyển yêu cầu đăng nhập đến {@link Authenticator}.
     * Chấp nhận tham số của request và response.
     * @param request the current HTTP request from the browser
     * @param response the current HTTP response to the browser, cannot be null if setCookie=true
     * @param userid userid to look up
     * @param password the password to check.
     * @param setCookie indicates whether or not cookie should be set on the response. Cannot be true if response is null.
     * @param systemid mã của hệ thống.
     * @return true if the user logged on successfully.
     * @throws AuthenticatorException if the authenticator cannot
     *         log the Principal in
     */
    public boolean login(HttpServletRequest request,
        HttpServletResponse response, String userid, String password,
        boolean setCookie,String systemid) throws AuthenticatorException;
    /**
     * Cho đăng xuất {@link Authenticator}.
     * @param request the current HTTP request from the browser
     * @param response the current HTTP response to the browser
     * @return true if the user logged out successfully.
     * @throws AuthenticatorException if there is a problem logging out.
     */
    public boolean logout(HttpServletRequest request,
        HttpServletResponse response) throws AuthenticatorException;

}
