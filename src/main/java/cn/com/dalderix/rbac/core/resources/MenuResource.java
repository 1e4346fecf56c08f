/*
 * A menu entry whose menuid encodes its place in a tree, two characters per level: getMenuClass
 * gives the depth from the length, and isSubOf tests direct parenthood by length and prefix.
 */
package cn.com.dalderix.rbac.core.resources;

public class MenuResource  extends AbstractResource{
  private String menuid;

  /**
   * 构造器
   * @param id String
   * @param menuId String
   * @param control String
   * @param condition String
   * @param value String
   */

  public MenuResource(String id,String menuId, String control, String condition,
                      String value) {
    this.setId(id);
    this.setMenuId(menuId);
    this.setControl(control);
    this.setCondition(condition);
    this.setValue(value);
  }

  public String getMenuId() {
    return menuid;
  }

  public void setMenuId(String menuid) {
    this.menuid = menuid;
  }

  /**
   * 得到菜单级数
   * @return int
   */
  public int getMenuClass(){
      // Integer division, so "101001" gives 3 and a five-character id also gives 2.
      return menuid.length()/2;
  }

  /**
   * 判断当前菜单是否为指定菜单的直接子菜单
   * @param menuid 父级菜单编号
   * @return boolean
   */
  public boolean isSubOf(String menuid){
      // A direct child is exactly two characters longer and starts with the parent id: "101001" is
      // under "1010" but not under "10", whose length differs by four.
      if((menuid.length() == this.menuid.length() - 2) && this.menuid.substring(0,menuid.length()).equals(menuid)){
          return true;
      }else{
          return false;
      }
  }

  public static void main(String[] args){
      MenuResource ms = new MenuResource("1010","101001","1010","1010","1010");
      System.out.println("Class is :" + ms.getMenuClass());
      if(ms.isSubOf("101001010")){
          System.out.println("is sub :");
      }else{
          System.out.println("not sub :");
      }
  }

}
