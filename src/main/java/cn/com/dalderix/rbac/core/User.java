package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.Record;
import cn.com.dalderix.rbac.util.PasswordDigester;

import java.io.Serializable;

/**
 * <code>User</code> represents a portable view of a user: id and name (the Principal name) from
 * Actor, the profile fields of the user rows, and the stored password hash.
 * Flags are kept as text as they come from the rows; "1" means set.
 */
public class User extends Actor implements java.security.Principal, Serializable {

    private String tel;
    private String email;
    private String address;
    private String islocked;
    private String password;
    private String superuser;
    private String firstused;
    private String mustchange;
    private String changetime;
    private String state;
    private String firstchange;
    private String yhlx;

    /**
     * Unlike the Record constructor, this creates no Accessor and loads nothing from a provider.
     */
    public User() {
        super();
    }

    /**
     * <code>User</code> constructor intended for <code>UserManager</code> and its providers.
     * The Accessor is created before load, so load always receives a non-null one. Users are
     * loaded through the profile provider, which holds them.
     *
     * @param record <code>Record</code> holding this user's id.
     *
     * @param managerAccessor <code>UserManager.Accessor</code> of the
     *     manager referencing this <code>User</code>.
     */
    User(Record record, UserManager.Accessor managerAccessor) {
        super(record, managerAccessor);
        this.accessor = new Accessor();

        this.getProfileProvider().load(this.id, this.accessor);
    }

    /**
     * True when the password, once hashed by PasswordDigester, equals the stored hash.
     */
    public boolean authenticate(String password) {
        return PasswordDigester.compareHash(this.password, password);
    }

    public boolean isLocked() {
        return "1".equals(islocked);
    }

    /**
     * The user has to change the password at first use.
     */
    public boolean isFirstchange() {
        return "1".equals(firstchange);
    }

    /**
     * The user has not used the system yet.
     */
    public boolean isFirstused() {
        return "1".equals(firstused);
    }

    /**
     * The password has to be changed by changetime.
     */
    public boolean isMustchange() {
        return "1".equals(mustchange);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIslocked() {
        return islocked;
    }

    public void setIslocked(String islocked) {
        this.islocked = islocked;
    }

    /**
     * The stored hash, not the plain password.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSuperuser() {
        return superuser;
    }

    public void setSuperuser(String superuser) {
        this.superuser = superuser;
    }

    public String getFirstused() {
        return firstused;
    }

    public void setFirstused(String firstused) {
        this.firstused = firstused;
    }

    public String getMustchange() {
        return mustchange;
    }

    public void setMustchange(String mustchange) {
        this.mustchange = mustchange;
    }

    /**
     * Planned date of the next password change, yyyy-MM-dd.
     */
    public String getChangetime() {
        return changetime;
    }

    public void setChangetime(String changetime) {
        this.changetime = changetime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFirstchange() {
        return firstchange;
    }

    public void setFirstchange(String firstchange) {
        this.firstchange = firstchange;
    }

    /**
     * 用户类型, "2" 为超级用户 (login gives it every privilege of the system).
     */
    public String getYhlx() {
        return yhlx;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    /**
     * getUser casts the wrapped actor, so this Accessor must only be attached to a User.
     */
    public final class Accessor extends Actor.Accessor implements Serializable {

        public Accessor() {
            super();
        }

        public User getUser() {
            return (User) this.getActor();
        }
    }
}
