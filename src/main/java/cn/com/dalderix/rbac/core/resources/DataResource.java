/*
 * Wraps a data rule. The inherited setters store the four strings, and a Condition is built from
 * control, operator and value; getSql returns that Condition as text.
 */
package cn.com.dalderix.rbac.core.resources;

import cn.com.dalderix.rbac.util.Condition;

public class DataResource extends AbstractResource {
  private Condition condition = null;

  public DataResource(String id, String control, String condition,
                      String value) {
    this.setId(id);
    this.setControl(control);
    this.setCondition(condition);
    this.setValue(value);
    // Must run in the constructor: getSql reads the Condition built here.
    setCondition(control, condition, value);
  }

  public void setCondition(String control, String condition, String value) {
    this.condition = new Condition(control, condition, value, true);
  }

  public String getSql() {
    return this.condition.toString();

  }

  public static void main(String[] args) {
    DataResource ds = new DataResource("ddd", "ddd", "=", "'001'");
    System.out.println(ds.getSql());
  }
}
