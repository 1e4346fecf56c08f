package cn.com.dalderix.rbac.core.provider.ldap;

import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>@Description:开发环境Credentials验证的provider</p>
 *
 */
public class LDAPCredentialsProvider extends BaseLDAPProvider  implements CredentialsProvider{
    /** Commons Logging instance. */
    private static final Log log =
            LogFactory.getLog(LDAPCredentialsProvider.class);
    /**
     * 根据用户名、密码和系统标识登录
     * @param username String 用户名
     * @param password String 密码
     * @param systemid String 系统标识
     * @return boolean 验证成功为true,失败 为false
     */

    public boolean login(String username, String password, String systemid) {
        // the directory is only written to: no password can be checked there
        return false;
    }

    /**
     * 登录
     * @param username String
     * @param password String
     * @return boolean
     */
    public boolean login(String username, String password) {
        return false;
    }

    /**
     * 验证用户名和口令
     * @param username String 用户名
     * @param password String 口令
     * @return java.util.ArrayList 返回空列表
     */
    public ArrayList authenticate(String username, String password) {
        return new ArrayList();
    }


    /**
     * 修改用户口令
     * @param username String 用户名
     * @param password String 口令
     * @return boolean 修改成功为true，失败为false
     */

    public boolean changePassword(String username, String password) {
    String pwd = PasswordDigester.createHash(password);
    return LDAPProviderUtil.isRunSuc(LDAPConfigLoader.userService.resetUserPWD(username, pwd, null));
    }

    /**
     * 这个CredentialsProvider能否处理用户
     * @param username String 用户名
     * @return boolean true（don't care）
     */

    public boolean handles(String username) {
        return true;
    }

    /**
     * 修改用户口令
     * @param username String 用户名
     * @param password String 口令
     * @return boolean 验证成功为true,失败  为false
     */
    public boolean virtualChangePassword(String username, String password) {
        return true;
    }

    /**
     * 异常处理
     */
    public void exceptionDeal() {
        System.out.println("ldap exceptionDeal");
    }
  }
