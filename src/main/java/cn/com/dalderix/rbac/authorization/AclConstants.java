/*
 * Shared string constants. They include keys for per-request context maps, such as the current
 * user, roles and groups that hasPrivilege writes. They also hold code values for user types,
 * yes/no flags, field types, parameter input kinds and procedure names.
 */
package cn.com.dalderix.rbac.authorization;

public final class AclConstants {
  public static final String CURR_USER = "current_user";
  public static final String CURR_DEPARTID = "current_department_id";
  public static final String CURR_DEPARTNAME = "current_department_name";
  public static final String CURR_USER_ID = "current_user_id";
  public static final String CURR_USER_NAME = "current_user_name";
  public static final String CURR_CLIENT = "current_client_object";
  public static final String CURR_ERROR = "current_error";
  public static final String CURR_INFO = "current_info";
  public static final String CURR_SESSION = "current_user_session";
  public static final String CURR_ROLES = "current_user_roles";
  public static final String CURR_USER_GROUPS = "current_user_groups";
  public static final String CURR_USER_MENU_INFO = "current_user_menu_info";
  public static final String CURR_USER_TYPE = "current_user_type";
  /**
   * Values repeat across groups (several are "0"), so a value only has meaning when compared
   * against the field it belongs to.
   */
  public static final String SWJGYH = "0"; //税务机关用户
  public static final String NSRYH = "1"; //纳税人用户
  public static final String ADMINISTRATOR = "0"; //管理员
  public static final String SUPERADMINISTRATOR = "2"; //超级用户
  public static final String GSYH = "3"; //公司用户
  public static final String CANNOT = "0";
  public static final String CAN = "1";
  //字段类型
  public static final String FIELD_STR = "0";
  /**
   * FIELD_STR ("0") and FIELD_NUM ("1") are the codes DataCondition.getConditionString checks to
   * choose between a quoted string literal and a raw numeric value.
   */
  public static final String FIELD_NUM = "1";
  //参数类型
  public static final String TEXT = "text";
  public static final String SELECT = "select";
  public static final String CHECKBOX = "checkbox";
  public static final String RADIO = "radio";
  //过程名称类型
  public static final String QPP = "qpp";
  public static final String HPP = "hpp";
  public static final String QHPP = "qhpp";
}
