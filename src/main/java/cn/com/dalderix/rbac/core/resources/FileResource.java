package cn.com.dalderix.rbac.core.resources;

public class FileResource  extends AbstractResource{

  /**
   * 构造器
   * @param id String
   * @param filename String
   * @param operation String
   * @param url String
   */
  public FileResource(String id, String filename, String operation, String url) {
    // Reuses the generic slots: filename becomes control, operation becomes condition, url becomes
    // value.
    this.setId(id);
    this.setControl(filename);
    this.setCondition(operation);
    this.setValue(url);
  }
}
