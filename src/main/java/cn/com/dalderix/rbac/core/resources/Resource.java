/*
 * A marker type with no members; it only adds Serializable.
 */
package cn.com.dalderix.rbac.core.resources;

import java.io.Serializable;

public interface Resource extends Serializable{

}
