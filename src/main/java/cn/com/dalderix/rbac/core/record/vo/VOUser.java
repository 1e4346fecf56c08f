/*
 * Holds one user row as thirty text fields that are filled through the setters and then read out
 * in one of two ways. toUser copies the sixteen fields that User has into a fresh User on each
 * call, so later changes to this record do not reach a User already built. toMap passes every
 * field to Record's put under its own name, then hands back what Record.toMap returns. The puts
 * run before that call, so the fields must be set before toMap is used; a field set afterwards is
 * not reflected until toMap runs again.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * User record, one field per column of the user rows (RecordToVO.setUserVo and setUserDepartVo
 * fix the column order). Flags and dates are kept as text. Each toMap key equals its field name.
 */
public class VOUser extends Record {
    String userid; // 用户id
    String username; // 用户名称
    String tel; // 电话
    String email; // 电子邮箱
    String address; // 地址
    String description; // 用户描述
    String islocked; // 是否锁定, "1"为锁定
    String password; // 密码(PasswordDigester生成的hash)
    String superuser; // 是否超级用户
    String firstused; // 是否第一次使用
    String mustchange; // 是否必须按期修改密码
    String changetime; // 计划修改密码的日期, yyyy-MM-dd
    String state; // 状态, "0"为有效
    String departid; // 所属部门id
    String firstchange; // 第一次使用时是否必须修改密码
    String yhlx; // 用户类型
    String mobile; // 联系电话
    String memo1; // 自定义属性1
    String memo2; // 自定义属性2
    String memo3; // 自定义属性3
    String memo4; // 自定义属性4
    String memo5; // 自定义属性5
    String memo6; // 自定义属性6
    String memo7; // 自定义属性7
    String memo8; // 自定义属性8
    String memo9; // 自定义属性9
    String memo10; // 自定义属性10
    String leader; // 用户的领导标志
    String departname; // 部门名称
    String yhjp; // 用户简拼

    /**
     * The accessors store and return values unchanged, with no trimming, checking or defaulting. A
     * null or empty column therefore stays null or empty in both toUser and toMap, and flags such
     * as islocked keep whatever text they were given, for example "Y" rather than "1".
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIslocked() {
        return islocked;
    }

    public void setIslocked(String islocked) {
        this.islocked = islocked;
    }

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

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public String getFirstchange() {
        return firstchange;
    }

    public void setFirstchange(String firstchange) {
        this.firstchange = firstchange;
    }

    public String getYhlx() {
        return yhlx;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getMemo2() {
        return memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo3() {
        return memo3;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public String getMemo4() {
        return memo4;
    }

    public void setMemo4(String memo4) {
        this.memo4 = memo4;
    }

    public String getMemo5() {
        return memo5;
    }

    public void setMemo5(String memo5) {
        this.memo5 = memo5;
    }

    public String getMemo6() {
        return memo6;
    }

    public void setMemo6(String memo6) {
        this.memo6 = memo6;
    }

    public String getMemo7() {
        return memo7;
    }

    public void setMemo7(String memo7) {
        this.memo7 = memo7;
    }

    public String getMemo8() {
        return memo8;
    }

    public void setMemo8(String memo8) {
        this.memo8 = memo8;
    }

    public String getMemo9() {
        return memo9;
    }

    public void setMemo9(String memo9) {
        this.memo9 = memo9;
    }

    public String getMemo10() {
        return memo10;
    }

    public void setMemo10(String memo10) {
        this.memo10 = memo10;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getDepartname() {
        return departname;
    }

    public void setDepartname(String departname) {
        this.departname = departname;
    }

    public String getYhjp() {
        return yhjp;
    }

    public void setYhjp(String yhjp) {
        this.yhjp = yhjp;
    }

    /**
     * VO类转为BO类(user). userid and username become the User's id and name; the password stays
     * the stored hash. mobile, the memos, leader, departname and yhjp have no place in User.
     */
    public User toUser() {
        // A new User is built on every call and no reference to it is kept here. Two calls give
        // two separate objects holding the same values, and editing one of them leaves this record
        // untouched.
        User user = new User();
        // userid and username move to differently named setters, so a record with userid "u01" and
        // username "Li" yields setId("u01") and setName("Li"). The other copied fields keep their
        // own names.
        user.setId(userid);
        user.setName(username);
        user.setDescription(description);
        user.setDepartid(departid);
        user.setTel(tel);
        user.setEmail(email);
        user.setAddress(address);
        user.setIslocked(islocked);
        // The value is copied as it stands; nothing here digests or compares it.
        user.setPassword(password);
        user.setSuperuser(superuser);
        user.setFirstused(firstused);
        user.setMustchange(mustchange);
        // changetime stays text on the way to User; it is not parsed, so a malformed date passes
        // through without an error.
        user.setChangetime(changetime);
        user.setState(state);
        user.setFirstchange(firstchange);
        user.setYhlx(yhlx);
        return user;
    }

    /**
     * Puts every field under its own name, nulls included, then adds the paging and
     * administrator values through Record.toMap.
     */
    public HashMap toMap() {
        // Every call puts all thirty fields again from their current values, in the same order as
        // the field declarations.
        super.put("userid", userid);
        super.put("username", username);
        super.put("tel", tel);
        super.put("email", email);
        super.put("address", address);
        super.put("description", description);
        super.put("islocked", islocked);
        // The map carries the password value under "password", just as toUser passes it to User.
        super.put("password", password);
        super.put("superuser", superuser);
        super.put("firstused", firstused);
        super.put("mustchange", mustchange);
        super.put("changetime", changetime);
        super.put("state", state);
        super.put("departid", departid);
        super.put("firstchange", firstchange);
        super.put("yhlx", yhlx);
        // mobile through yhjp are dropped by toUser, so toMap and the getters are the only routes
        // by which these fields leave this class.
        super.put("mobile", mobile);
        super.put("memo1", memo1);
        super.put("memo2", memo2);
        super.put("memo3", memo3);
        super.put("memo4", memo4);
        super.put("memo5", memo5);
        super.put("memo6", memo6);
        super.put("memo7", memo7);
        super.put("memo8", memo8);
        super.put("memo9", memo9);
        super.put("memo10", memo10);
        super.put("leader", leader);
        super.put("departname", departname);
        super.put("yhjp", yhjp);
        // Whatever Record.toMap returns is passed back unchanged, with nothing added after it.
        return super.toMap();
    }
}
