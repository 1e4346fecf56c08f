/*
 * Models one permission as a java.security.Permission. The action string is parsed into a bit
 * mask, and a numeric type code from 1 to 4 picks which kind of resource (menu, control, file or
 * data) is attached. Privileges built from a VOPrivilege take their id, names, system, module and
 * resource from it, while the other constructors set only name, actions, type, resource and system
 * id. implies compares masks, and the menu, value, condition and URL queries cast the resource
 * according to the type before reading it, so type and resource must agree.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.resources.AbstractResource;
import cn.com.dalderix.rbac.core.resources.ControlResource;
import cn.com.dalderix.rbac.core.resources.DataResource;
import cn.com.dalderix.rbac.core.resources.FileResource;
import cn.com.dalderix.rbac.core.resources.MenuResource;
import cn.com.dalderix.rbac.core.resources.Resource;

import java.io.Serializable;
import java.security.Permission;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * getName() is the name given to Permission, while id is set only from a VOPrivilege. equals
 * compares only id, and hashCode hashes the id.
 */
public class Privilege extends Permission implements Serializable{
	
	/**
	 * Type code as a string, one of MENU_PERM to DATA_PERM; getResource parses it with
	 * Integer.parseInt, so a null or non-numeric value makes that call throw.
	 */
	protected String type;
	private String id;
	private String fullname;
	private String privilegenameeng;
	private String description;
	
	/**
	 * Bit mask of granted actions, built by parseActions with one bit per action constant below.
	 */
	protected int mask;
	protected Resource resource;
	protected String systemid;
	protected String systemname;
	protected String moduleid;
	
	private static final Log log = LogFactory.getLog(Privilege.class);
	
	public static final String MENU_PERM="1";
	
	public static final String CONTROL_PERM="2";
	
	public static final String FILE_PERM="3"; 
	
	public static final String DATA_PERM="4"; 

	public static final String OWNER_RELATIONSHIP="OWNER";  //属主权限关系

	public static final String READ_ACTION="read";

	public static final String WRITE_ACTION = "write";

	public static final String EXECUTE_ACTION = "execute";

	public static final String CREATE_ACTION = "create";

	public static final String DELETE_ACTION = "delete"; 
	
	/**
	 * The action bits are distinct powers of two, so they combine with | and are tested with &;
	 * READ|WRITE is 3.
	 */
	private static int READ=1;
	
	private static int WRITE=2;
	
	private static int EXECUTE=4;
	
	private static int CREATE=8;
	
	private static int DELETE=16;
	
	public Privilege() {
		this(null, null,null,null,null);
	}
	
	
	/**
	 * All fields are copied before the switch, because the switch reads type and hands id to the
	 * resource; no actions are passed, so mask stays 0.
	 */
	public Privilege(VOPrivilege vop){
		this(null, null,null,null,null);
		this.setId(vop.getPrivilegeid());
		this.setFullname(vop.getPrivilegename());
		this.setPrivilegenameeng(vop.getPrivilegeengname());
		this.setType(vop.getType());
		this.setSystemid(vop.getSystemid());
		this.setSystemname(vop.getSystemname());
		this.setDescription(vop.getDescription());
		this.setModuleid(vop.getModuleid());
		// A type outside 1 to 4 matches no case and leaves resource null, and a non-numeric type
		// makes parseInt throw NumberFormatException.
		switch(Integer.parseInt(type)){
		case 1:
			resource=new MenuResource(id,vop.getCode(),vop.getControl(),vop.getCondition(),vop.getValue());
			break;
		case 2:
			resource=new ControlResource(id,vop.getControl(),vop.getCondition(),vop.getValue());
			break;
		case 3:
			resource=new FileResource(id,vop.getControl(),vop.getCondition(),vop.getValue());
			break;
		case 4:
			resource=new DataResource(id,vop.getControl(),vop.getCondition(),vop.getValue());
			break;
		}
	}
	/**
	 * only id
	 * @param id
	 */
	public Privilege(String id) {
		this(id, null,null,null,null);
	}

	public Privilege(String id, String actions) {
		this(id, actions,null, null,null);
	}
	
	public Privilege(String name, String actions, String type) {
		this(name, actions,type, null,null);
	}
	
	public Privilege(String name, String actions, Resource resource) {
		this(name, actions, null, resource,null);
	}
	
	public Privilege(String name, String actions, Resource resource, String systemid) {
		this(name, actions, null, resource,systemid);
	}

	public Privilege(String name, String actions, String type,Resource resource) {
		this(name, actions, type, resource,null);
	}

	/**
	 * Every other constructor ends here. parseActions runs last and throws
	 * IllegalArgumentException on an unknown action, so a bad action string stops construction.
	 */
	public Privilege(String name,  String actions,String type,Resource resource,String systemid) {
		super(name);
		this.type=type;
		this.resource = resource;
		this.systemid=systemid;
		parseActions(actions);
	}
	
	private void setType(String type)
	{
		this.type = type;
	}
	
	/**
	 * 得到授权ID
	 * @return 授权ID
	 */
	public String getId() {
		return this.id;
	}
	
	/**
	 * The hash of the id, as equals compares the id alone.
	 */
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof Privilege)) {
			return false;
		}
		// Only objects of exactly the same runtime class can be equal, so a subclass instance
		// never equals a plain Privilege with the same id.
		if (obj != null && obj.getClass().equals(this.getClass())) {
			return this.id.equals(((Privilege) obj).getId());
		} else {
			return false;
		}
	}
	
	
	/**
	 * When this privilege has a type, the other must have a resource, but which resource it is is
	 * never compared; then every action bit of the other must be in this mask. Example: mask 3
	 * (read, write) implies mask 1 because 3 & 1 is 1, but not mask 16 (delete) because 3 & 16 is
	 * 0.
	 */
	public boolean implies(Permission privilege) {
		if (!(privilege instanceof Privilege)) {
			return false;
		}
		Privilege p = (Privilege) privilege;

		String type=this.getType();
		if(type != null){
			Resource rsc= p.getResource();
			if (rsc == null) {
				return false;
			}
		}

		if ((this.mask & p.mask) != p.mask) {
			return false;
		}

		return true;
	}
	
	
	/**
	 * 获得权限的字符串形式
	 * @return 权限字符串
	 */
	public String getActions() {
		// Names are added in a fixed order (read, write, execute, create, delete) and joined by
		// comma and space, whatever order they were given in; mask 5 gives "read, execute" and
		// mask 0 gives an empty string.
		StringBuffer buf = new StringBuffer();

		if ((mask & READ) == READ) {
			buf.append(READ_ACTION);
		}

		if ((mask & WRITE) == WRITE) {
			if (buf.length() > 0) {
				buf.append(", ");
			}

			buf.append(WRITE_ACTION);
		}
		if ((mask & EXECUTE) == EXECUTE) {
			if (buf.length() > 0) {
				buf.append(", ");
			}

			buf.append(EXECUTE_ACTION);
		}

		if ((mask & CREATE) == CREATE) {
			if (buf.length() > 0) {
				buf.append(", ");
			}

			buf.append(CREATE_ACTION);
		}
		if ((mask & DELETE) == DELETE) {
			if (buf.length() > 0) {
				buf.append(", ");
			}

			buf.append(DELETE_ACTION);
		}
		return buf.toString();
	}
	
	
	/**
	 * Tokens are split on commas, tabs and spaces, so "read,write" and "read write" both give mask
	 * 3. Repeats are harmless because bits are ORed, matching is case-sensitive so "Read" throws,
	 * and null or blank input leaves mask 0.
	 */
	private void parseActions(String actions) {
		mask = 0;
		if (actions != null) {
			StringTokenizer tokenizer = new StringTokenizer(actions, ",\t ");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				if (token.equals(READ_ACTION)) {
					mask |= READ;
				} else if (token.equals(WRITE_ACTION)) {
					mask |= WRITE;
				} else if (token.equals(EXECUTE_ACTION)) {
					mask |= EXECUTE;
				} else if (token.equals(CREATE_ACTION)) {
					mask |= CREATE;
				} else if (token.equals(DELETE_ACTION)) {
					mask |= DELETE;
				} else {
					throw new IllegalArgumentException("Unknown action: " + token);
				}
			}
		}
	}
	
	/**
	 * 获得权限类型
	 * @return 权限类型
	 */
	public String getType()
	{
		return this.type;
	}
	
	/**
	 * 获取资源对象
	 * @return 资源对象
	 */
	public Resource getResource()
	{
		// Each case only casts the stored resource to the class its type calls for, so a resource
		// of another class throws ClassCastException; a type outside 1 to 4 returns the resource
		// uncast.
		switch(Integer.parseInt(type)){
		case 1:
			return (MenuResource)this.resource;
		case 2:
			return (ControlResource )this.resource ;
		case 3:
			return (FileResource) this.resource;
		case 4:
			return (DataResource) this.resource;
		}
		return this.resource;
	}
	/**
	 * 设置权限的资源
	 * @param resource 资源对象
	 */
	private void setResource(Resource resource)
	{
		this.resource = resource;
	}
	
	/**
	 * 获得权限隶属的系统ID 
	 * @return 系统ID
	 */
	public String getSystemid()
	{
		return this.systemid;
	}
	
	public void setSystemid(String systemid)
	{
		this.systemid = systemid;
	}

    public Privileges newPrivilegeCollection() {
        return new Privileges();
    }
	
    public String toString(){
    	// Gives the Permission name and the action list, for example "p1:read, write"; the id is
    	// not included.
    	return this.getName()+":"+this.getActions();
    }


	public String getFullname() {
		return fullname;
	}


	private void setFullname(String fullname) {
		this.fullname = fullname;
	}


	public String getPrivilegenameeng() {
		return privilegenameeng;
	}


	private void setPrivilegenameeng(String privilegenameeng) {
		this.privilegenameeng = privilegenameeng;
	}


	public String getDescription() {
		return description;
	}


	private void setDescription(String description) {
		this.description = description;
	}
	
	
	

	private void setId(String id) {
		this.id = id;
	}


	public boolean isSubMenuOf(String menuid){
		// Only menu privileges have a parent menu; every other type answers false without touching
		// the resource.
		if(this.type.equals(MENU_PERM)){    //判断类型为MENU_PERM的标志
			return ((MenuResource)this.getResource()).isSubOf(menuid);
		}else{
			return false;
		}
	}
	
	public int menuLayer(){
		if(this.type.equals(MENU_PERM)){    //判断类型为MENU_PERM的标志
			return ((MenuResource)this.getResource()).getMenuClass();
		}else{
			return -1;
		}
	}

	/**
	 * Data privileges (type 4) and unknown types give null; the other three types read the value
	 * from their resource.
	 */
	public String getFuncValue(){	
		if(this.type.equals(MENU_PERM)){//判断该权限关联的资源是否是菜单类型的资源
			return ((MenuResource)this.getResource()).getValue();
		}else if(this.type.equals(CONTROL_PERM)){//判断该权限关联的资源是否是控件类型的资源
			return ((ControlResource)this.getResource()).getValue();
		}else if(this.type.equals(FILE_PERM)){//判断该权限关联的资源是否是文件类型的资源
			return ((FileResource)this.getResource()).getValue();		
		}else{
			return null;
		}	
	}
	
	/**
	 * 判断资源的条件是否为"true"
	 * @return boolean
	 */
	public boolean getCondition(){
		String condition;
		if(this.type.equals(MENU_PERM)){//判断该权限关联的资源是否是菜单类型的资源
			condition=((MenuResource)this.getResource()).getCondition();			
		}else if(this.type.equals(CONTROL_PERM)){//判断该权限关联的资源是否是控件类型的资源
			condition=((ControlResource)this.getResource()).getCondition();
		}else if(this.type.equals(FILE_PERM)){//判断该权限关联的资源是否是文件类型的资源
			condition=((FileResource)this.getResource()).getCondition();
		}else{
			condition="";
		}
		// Only the exact lowercase text "true" counts. "false", "TRUE", data privileges (which use
		// an empty string) and anything else all give false.
		if(condition.equals("true")){
			return true;
		}else if(condition.equals("false")){
			return false;
		}else{
			return false;
		}
	}

	public String getSystemname() {
		return systemname;
	}


	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}
    

    /**
     * Both this method and isUrlPrivilege cast the attached resource to AbstractResource and only
     * pass on its answer.
     */
    public boolean isFunctionPrivilege(){
        AbstractResource abstractResource= (AbstractResource)this.getResource();
        if(abstractResource.isFunctionPrivilege()){
            return true;
        }else{
            return false;
        }
    }

    public boolean isUrlPrivilege(){
        AbstractResource abstractResource= (AbstractResource)this.getResource();
        if(abstractResource.isUrlPrivilege()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The resource value is returned as a URL only when the resource reports a URL privilege;
     * otherwise the result is null.
     */
    public String getUrl(){
        AbstractResource abstractResource = (AbstractResource)this.getResource();
        if(abstractResource.isUrlPrivilege()){
            return abstractResource.getValue();
        }
        return null;
    }


	public String getModuleid() {
		return moduleid;
	}


	public void setModuleid(String moduleid) {
		this.moduleid = moduleid;
	}

}
