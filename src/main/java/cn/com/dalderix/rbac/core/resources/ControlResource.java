package cn.com.dalderix.rbac.core.resources;

/**
 * Stores the four values through the inherited setters only; nothing is parsed or checked here.
 */
public class ControlResource extends AbstractResource {
  /**
   * 构造器
   * @param id String
   * @param control String
   * @param condition String
   * @param value String
   */
  public ControlResource(String id, String control, String condition,
                         String value) {
    this.setId(id);
    this.setControl(control);
    this.setCondition(condition);
    this.setValue(value);
  }
}
