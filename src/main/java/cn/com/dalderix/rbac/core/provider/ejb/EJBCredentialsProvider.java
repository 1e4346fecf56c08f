/*
 * Credentials provider with no store of its own. create, remove, changePassword and
 * virtualChangePassword only log at debug level and report success. handles accepts every id, and
 * load only marks the accessor mutable. Both login forms return false, and authenticate returns an
 * empty list.
 */
package cn.com.dalderix.rbac.core.provider.ejb;

import cn.com.dalderix.rbac.core.Actor;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.core.record.Record;
import cn.com.dalderix.rbac.util.Base64;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EJBCredentialsProvider implements CredentialsProvider {
    private static final Log log = LogFactory.getLog(EJBCredentialsProvider.class);


    /**
     * Returns a new Record that holds only the id; nothing is looked up.
     */
    public Record getReocrd(String id) {
        return new Record(id);
    }

    public boolean changePassword(String name, String password) {
        if (log.isDebugEnabled()) {
            log.debug("EJBCredentialsProvider.changePassword");
        }
        return true;
    }

    public boolean create(Record record) {
        if (log.isDebugEnabled()) {
            log.debug("create() name = " + record.getId());
        }
        return true;
    }



    public void flushCaches() {
    }

    public boolean handles(String userid) {
        return true;
    }

    public boolean init(Properties properties) {
        return true;
    }

    public boolean load(String name, Actor.Accessor accessor) {
        accessor.setMutable(true);
        return true;
    }

    public boolean remove(String userid) {
        if (log.isDebugEnabled()) {
            log.debug("EJBCredentialsProvider.remove");
        }
        return true;
    }

    // no password is kept here to check against: no login is accepted
    public boolean login(String userid, String password, String systemid) {
        return false;
    }

    public boolean login(String userid, String password) {
        return false;
    }

    /**
     * Returns a new empty list on each call, so no roles or details come back for any user.
     */
    public ArrayList authenticate(String userid, String password) {
        return new ArrayList();
    }

    /**
     * True only when the stored text equals the Base64 digest of the plain value.
     */
    private boolean compareHash(String hashedValue, String unhashedValue) {
        return hashedValue.equals(createHash(unhashedValue));
    }

    /**
     * Digests the string's bytes in the platform default charset, then Base64-encodes them, so
     * non-ASCII input can hash differently between platforms.
     */
    private String createHash(String original) {
        byte[] digested = PasswordDigester.digest(original.getBytes());
        byte[] encoded = Base64.encode(digested);
        return new String(encoded);
    }


    public boolean virtualChangePassword(String name, String password) {
        if (log.isDebugEnabled()) {
            log.debug("EJBCredentialsProvider.virtualChangePassword");
        }
        return true;
    }

    /**
     * Writes to standard output, not to the class logger.
     */
    public void exceptionDeal() {
        System.out.println("ejb exceptionDeal");
    }

}
