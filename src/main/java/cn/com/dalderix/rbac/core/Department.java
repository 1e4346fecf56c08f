/*
 * Plain serializable holder for one organisation unit's attributes, filled through setters after
 * the no-argument constructor. Its code encodes depth in three-character steps, and getLayer turns
 * that into a layer number. Departments groups these objects by departid.
 */
package cn.com.dalderix.rbac.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Department implements Serializable {
  private String departid;
  /**
   * Read in three-character segments, one per layer, by getLayer.
   */
  private String code;
  private String departname;
  private String description;
  /**
   * Departments.getSubDeparts treats "1" here as a unit with no sub-units and returns null for it.
   * Because it calls equals on this value, the value must be set for any unit passed there.
   */
  private String flag;
  private String principal;
  private String principalname;
  private String jglx;
  private String jc;
  private String jglxmc;
  private String sscc;
  private String fzjgbz;
  private String sfcjgx;

  public Department() {
  }

  public String getDepartid() {
    return this.departid;
  }

  public String getDepartname() {
    return this.departname;
  }

  public String getDescription() {
    return this.description;
  }

  public String getFlag() {
    return this.flag;
  }

  public String getPrincipal() {
    return this.principal;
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

  public List getMembers(String departId) {
    List list = new ArrayList();

    return list;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getPrincipalname() {
    return principalname;
  }

  public void setPrincipalname(String principalname) {
    this.principalname = principalname;
  }

  /**
   * Uses integer division by three, so code "001002" gives 2 and a seven-character code also gives
   * 2; code must be set, since a null code throws.
   */
  public int getLayer() {
    return this.code.length() / 3;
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

}
