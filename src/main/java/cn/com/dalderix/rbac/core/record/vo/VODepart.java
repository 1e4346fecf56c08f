/*
 * Holds a department's fields as strings, including its hierarchical structure code, the
 * responsible user, and organization-type details. toDepartment copies all thirteen properties one
 * by one into a new Department, and toMap puts the same thirteen into the inherited Record map
 * before Record.toMap adds paging and administrator keys. getLayer derives the department's depth
 * from the length of the structure code.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * VO对象,用来接收JSP页面的请求,并存储相关操作.
 * 在JSP页面和BO之间传递
 */
public class VODepart extends Record {
    private String departid; //部门ID
    private String code; //所在部门结构代码
    private String departname; //部门名称
    private String description; //部门描述
    private String flag; //是可否为管理员
    private String principal; //责任者,Adminuser.userid

    private String principalname; //责任者姓名

    private String jglx; //机构类型代码
    private String jc; //简称
    private String jglxmc; //机构类型名称
    private String sscc; //所在层次
    private String fzjgbz; //非正局级机构
    private String sfcjgx; //是否差异权限

    /**
     * 返回所有属性的Getter and Setter方法,开始
     */
    public String getDepartid() {
        return departid;
    }

    public String getDepartname() {
        return departname;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public void setDepartname(String departname) {
        this.departname = departname;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    /**
     * VO转换为所对应的BO -- 部门
     * @return depart 部门
     */
    public Department toDepartment() {
        if (this == null) {
            return null;
        }
        // Each of the thirteen properties is copied by an explicit setter call, so a field added
        // to this class reaches Department only if a matching line is added here, and the same
        // holds for toMap.
        Department depart = new Department();
        depart.setDepartid(departid);
        depart.setCode(code);
        depart.setDepartname(departname);
        depart.setDescription(description);
        depart.setFlag(flag);
        depart.setPrincipal(principal);
        depart.setPrincipalname(principalname);
        depart.setJglx(jglx);
        depart.setJc(jc);
        depart.setJglxmc(jglxmc);
        depart.setSscc(sscc);
        depart.setFzjgbz(fzjgbz);
        depart.setSfcjgx(sfcjgx);
        return depart;
    }

    /**
     *
     * @return HashMap
     */
    public HashMap toMap() {
        super.put("departid", departid);
        super.put("code", code);
        super.put("departname", departname);
        super.put("description", description);
        super.put("flag", flag);
        super.put("principal", principal);

        // principalname and the organization-type fields after it are put just like the core
        // fields, whether null or not, so the map always has all thirteen department keys.
        super.put("principalname",principalname);
        super.put("jglx", jglx);
        super.put("jc", jc);
        super.put("jglxmc", jglxmc);
        super.put("sscc", sscc);
        super.put("fzjgbz", fzjgbz);
        super.put("sfcjgx", sfcjgx);
        return super.toMap();
    }

    /**
     * 返回属性字段的Getter and Setter方法结束
     */

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrincipalname() {
        return principalname;
    }

    public String getJc() {
        return jc;
    }

    public String getJglx() {
        return jglx;
    }

    public String getJglxmc() {
        return jglxmc;
    }

    public String getSscc() {
        return sscc;
    }

    public String getFzjgbz() {
        return fzjgbz;
    }

    public String getSfcjgx() {
        return sfcjgx;
    }

    public void setPrincipalname(String principalname) {
        this.principalname = principalname;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public void setJglxmc(String jglxmc) {
        this.jglxmc = jglxmc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public void setFzjgbz(String fzjgbz) {
        this.fzjgbz = fzjgbz;
    }

    public void setSfcjgx(String sfcjgx) {
        this.sfcjgx = sfcjgx;
    }

    //每3位代码为一层
    public int getLayer() {
        // Integer division by the per-layer width of three: a code of 001002 (length 6) gives
        // layer 2 and 001002003 gives 3, while a code of length 5 would truncate to 1. code must
        // be set first, since a null code throws NullPointerException here.
        return code.length() / 3;
    }

}
