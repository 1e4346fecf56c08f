/*
 * Exercises the permission engine from the client side and turns privilege lists into menu output.
 * main initialises the application configuration once, obtains an RMI client through
 * ClientFactory, connects and logs the user in only if the connection holds. createTreeMenu and
 * createSubMenu walk a session's Privileges recursively and append nested HTML list markup into
 * the shared menuList field, while createAllMenu emits one JavaScript a.add call per VOPrivilege.
 * The static helpers split VOPrivilege lists by subsystem and type code, and getOrderPrivileges
 * chains them so that each subsystem's menus come out in tree order, followed by its control and
 * file privileges.
 */
package cn.com.dalderix.rbac.service.client;

import cn.com.dalderix.rbac.config.SecurityConfigFactory;
import cn.com.jdls.foundation.startup.AppMgr;
import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.core.resources.MenuResource;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 客户连接测试模块</p>
 * <p>Description: 该模块是对引擎测试时采用的一个测试程序，根据用户访问权限的配置、管理及访问，
 * 动态生成目录树功能要求对具备权限管理器中应用插件相同的运行环境（即同样的类路径及配置文件）</p>
 *
 */

public class ClientTest {
    private static final Log log =
        LogFactory.getLog(ClientTest.class);
    /**
     * The menu being built: each createTreeMenu call starts a new one, appends to it and returns it.
     */
    private ArrayList menuList; 

    public ClientTest() {
    	this.menuList=new ArrayList();
    }
    /**
     * Takes the configuration directory from the system property named in SecurityConfigFactory,
     * falling back to its default, and initialises AppMgr only when it is not yet initialised; the
     * outcome is only printed, never returned.
     */
    public static void allConfigFileLoader(){
        if(!AppMgr.isInited){
            String path = System.getProperty(SecurityConfigFactory.CONFIG_DIR_PROPERTY, SecurityConfigFactory.DEFAULT_CONFIG_DIR);
            System.out.println("系统开始进行初始化 '"+path+"'] ... ");
            if(AppMgr.initialization(path)){
                System.out.println("系统初始化成功!");
            }else{
                System.out.println("系统初始化失败!");
            }
            
        
        }
    }
    /**
     * Each level-1 menu yields an li item, an opening ul tagged with its menu id, all its
     * descendants, then a closing ul, so a top menu A with one leaf child B gives: li A, ul A, li
     * B, ul B, /ul, /ul, with an empty ul even for leaves.
     */
    public ArrayList createTreeMenu(USession usession)
    {
      this.menuList=new ArrayList();
      Privileges allMenus=usession.getMenus();
      ArrayList mainMenus=allMenus.getMenus(1);//取1级菜单
     if(mainMenus.size()>0)
     {
       for(int i=0;i<mainMenus.size();i++)
       {
            Privilege privilege=(Privilege)mainMenus.get(i);

            // Every privilege returned as a menu must carry a MenuResource, or this cast throws
            // ClassCastException.
            String url = ((MenuResource) privilege.getResource()).getValue();
            String menuId =((MenuResource) privilege.getResource()).getMenuId();
            String menuName =privilege.getFullname();
            String menuItem="<li><img class=\"parentNode\"><img><a href=\""+url+"\">"+menuName+"</a></li>";
            this.menuList.add(menuItem);//添加主菜单
            this.menuList.add("<ul level=\""+menuId+"\">");//打开子菜单
            this.createSubMenu(allMenus,menuId);//创建子菜单ULLI字符串
            this.menuList.add("</ul>");//关闭子菜单

       }
     }
     return this.menuList;
    }

    /**
     * Depth-first: each child's subtree is written right after it and before the next sibling. It
     * appends to whatever menuList holds, so calling it on its own extends the last tree built.
     */
    public void createSubMenu(Privileges allMenus,String supperMenuId)
    {
        ArrayList menus=allMenus.getSubMenus(supperMenuId);
        if(menus.size()>0)//判断是否有子菜单
        {
         for(int i=0;i<menus.size();i++)
         {
           Privilege privilege=(Privilege)menus.get(i);

           String url = ((MenuResource) privilege.getResource()).getValue();
           String menuId =((MenuResource) privilege.getResource()).getMenuId();
           String menuName =privilege.getFullname();
           String menuItem="<li><img class=\"parentNode\"><img><a href=\""+url+"\">"+menuName+"</a></li>";
           this.menuList.add(menuItem);//添加子菜单项
           this.menuList.add("<ul level=\""+menuId+"\">");//打开子菜单
           this.createSubMenu(allMenus,menuId);//创建子菜单ULLI字符串
           this.menuList.add("</ul>");//关闭子菜单

         }

        }

    }
    public static ArrayList createAllMenu(USession usession)
    {
      // This local list hides the menuList field. The method returns null when the session holds
      // no "privilegesList".
      ArrayList menuList=(ArrayList)usession.getObject("privilegesList");
      ArrayList result=new ArrayList();
      String mitem = "";
      VOSystem system=usession.getCurrSystem();
      // The root node has id 0 and parent -1, so two-character codes hang under it with parent 0.
      mitem="a.add(0, -1,'<B>"+system.getSystemname()+"</B>','');";
      result.add(mitem);
      if (menuList!=null)
      {
        for (int i = 0; i < menuList.size(); i++)
        {
          VOPrivilege vop = (VOPrivilege) menuList.get(i);
          String url =vop.getValue();
          String menuId = vop.getCode();
          String menuName = vop.getPrivilegename();
          // Code length picks the parent: a longer code takes its code minus the last two
          // characters, so 0102 gives a.add(0102, 01, ...); codes shorter than two characters
          // produce no line.
          if (menuId.length()==2) //一级菜单
          {
           String item=null;
           // A null or blank URL gives a node with an empty link; otherwise the link opens in the
           // frame named mainFrame.
           if (url!=null&&url.trim().length()>0)
           {
            item = "a.add(" + menuId + ", 0,'<B>"+menuName+"</B>','" +
                url +
                "','','mainFrame');";
            }else
            {
            item = "a.add(" + menuId + ", 0,'<B>"+menuName+"</B>','');";

            }

           result.add(item);

          }else if (vop.getCode().length()>2)//其他菜单 默认为空
          {
            String item=null;
            if (url!=null&&url.trim().length()>0)
            {
             item = "a.add(" + menuId + ",  " + menuId.substring(0,menuId.length()-2) + ",'<B>"+menuName+"</B>','" +
                 url +
                 "','','mainFrame');";

            }else
            {
             item = "a.add(" + menuId + ", " + menuId.substring(0,menuId.length()-2) +
                 ",'<B>" +
                 menuName + "</B>','');";
            }
            result.add(item);
          }
        }

        return result;
      }
      return null;
    }
  //-------------------------------------------以下为对目录树的操作 BEGIN-----------------------------------
    public static ArrayList getSystems(ArrayList privileges)
    {
      ArrayList result=new ArrayList();;
      ArrayList system=null;
      String oldSystemid=new String();
     // Ids are compared only with the previous row, so one [systemid, systemname] pair is made per
     // run of equal trimmed ids, and an id that reappears after a different one gets a second
     // pair.
     if ( privileges != null&&privileges.size()>0)
     {
       for(int i=0;i<privileges.size();i++)
       {
         VOPrivilege privilege=(VOPrivilege)privileges.get(i);
         String systemid=privilege.getSystemid().trim();
         String systemname=privilege.getSystemname().trim();
         if(!systemid.equals(oldSystemid))
         {
            system=new ArrayList();
            system.add(0,systemid);
            system.add(1,systemname);
            result.add(system);
            oldSystemid=systemid;
         }
       }
     }
      return result;
    }
    public static ArrayList getSystemPrivileges(String systemid,ArrayList privileges)
    {
      ArrayList result=new ArrayList();
      if(privileges!=null&&privileges.size()>0)
      {
        for(int i=0;i<privileges.size();i++)
        {
          VOPrivilege privilege=(VOPrivilege)privileges.get(i);
          // systemid is not trimmed here, so it must already match the trimmed stored id and must
          // not be null.
          if(systemid.equals(privilege.getSystemid().trim()))
          {
            result.add(privilege);
          }
        }
      }
      return result;
    }
    /**
     * The three type filters differ only in the trimmed code they keep (2 control, 1 menu, 3
     * file); privileges of any other type are kept by none of them.
     */
    public static ArrayList getControlPrivileges(ArrayList privileges)
    {
    ArrayList result=new ArrayList();
    if(privileges!=null&&privileges.size()>0)
    {
      for(int i=0;i<privileges.size();i++)
      {
        VOPrivilege privilege=(VOPrivilege)privileges.get(i);
        if("2".equals(privilege.getType().trim()))//控制权限
        {
          result.add(privilege);
        }
      }
    }
    return result;
    }
    public static ArrayList getMenuPrivileges(ArrayList privileges)
    {
    ArrayList result=new ArrayList();
    if(privileges!=null&&privileges.size()>0)
    {
      for(int i=0;i<privileges.size();i++)
      {
        VOPrivilege privilege=(VOPrivilege)privileges.get(i);
        if("1".equals(privilege.getType().trim()))//菜单权限
        {
          result.add(privilege);
        }
      }
    }
    return result;
    }
    public static ArrayList getFilePrivileges(ArrayList privileges)
    {
    ArrayList result=new ArrayList();
    if(privileges!=null&&privileges.size()>0)
    {
      for(int i=0;i<privileges.size();i++)
      {
        VOPrivilege privilege=(VOPrivilege)privileges.get(i);
        if("3".equals(privilege.getType().trim()))//文件权限
        {
          result.add(privilege);
        }
      }
    }
    return result;
    }
    /**
     * Menu privileges that getMenuTree cannot place, and types other than 1, 2 and 3, are left out
     * of the result.
     */
    public static ArrayList getOrderPrivileges(ArrayList privileges)
    {
      ArrayList result=new ArrayList();
      ArrayList tempList=new ArrayList();
      ArrayList systemList=getSystems(privileges);//得到子系统列表
      if(systemList!=null&&systemList.size()>0)
      {
        for(int i=0;i<systemList.size();i++)
        {
          ArrayList system=(ArrayList)systemList.get(i);
          String systemid=(String)system.get(0);
          tempList=getSystemPrivileges(systemid,privileges);//获取同属于一个子系统下的权限
          ArrayList temp=getMenuTree(getMenuPrivileges(tempList));//对属于某个子系统下的菜单形成树
          result=joinPrivileges(result, temp);//将同属于子系统的权限加入result中
          temp=getControlPrivileges(tempList);//获取控制权限列表 controlprivileges
          result=joinPrivileges(result, temp);//将同属于子系统的控制权限加入result中
          temp=getFilePrivileges(tempList);//获取文件权限列表 fileprivileges
          result=joinPrivileges(result, temp);//将同属于子系统的文件权限加入result中

        }
      }
      return result;
    }
    public static ArrayList joinPrivileges(ArrayList list1,ArrayList list2)
    {
      // A non-empty list1 is changed in place by the appends below, and the caller gets a shallow
      // copy of it.
      if(list1==null||list1.size()<=0)
      {
       list1=new ArrayList();
      }
      if(list2!=null&&list2.size()>0)
      {
       for(int i=0;i<list2.size();i++)
       {
         VOPrivilege vo=(VOPrivilege)list2.get(i);
         list1.add(vo);
       }
      }
      return (ArrayList)list1.clone();
    }
    public static ArrayList getSubMenus(String mainMenu,ArrayList allPrivilege)
      {
        ArrayList result=new ArrayList();
        if(allPrivilege!=null&&allPrivilege.size()>0)
        {
         for(int i=0;i<allPrivilege.size();i++)
         {
           VOPrivilege vo=(VOPrivilege)allPrivilege.get(i);
           // A privilege counts as a direct child when its trimmed code minus the last two
           // characters equals the trimmed mainMenu, e.g. 0103 under 01 but not 010305; any code
           // shorter than two characters makes substring throw.
           if(mainMenu.trim().equals(vo.getCode().trim().substring(0,vo.getCode().trim().length()-2)))
           {
             result.add(vo);
           }
         }
        }

         return result;
      }
  /**
   * Only top-level codes 01 to 30 are sought, in numeric order, keeping the first privilege with
   * each code, so any other top-level code is dropped along with its subtree.
   */
  public static ArrayList
      getMenuTree(ArrayList privileges)
  {
  	// 建立树的实际结构
  	ArrayList result = new ArrayList();
  	ArrayList menuListTemp = new ArrayList();
  	String id = new String();
    //得到主菜单的权限
    if (privileges != null && privileges.size() > 0)
    {
      // 首先构筑出树的骨胳,1级菜单平排
      for (int j = 1; j <= 30; j++) //一级菜单最多为30个
      {
        id = Integer.toString(j).trim();
        // Padding makes 1 into 01 while 12 stays 12, matching two-character codes.
        if (id.length() < 2) //一级菜单为1位数，则加0补位
        {
          id = "0" + id;
        }
        for (int k = 0; k < privileges.size(); k++)
        {
          VOPrivilege privilege = (VOPrivilege) privileges.get(k);
          String menucode = privilege.getCode().trim();
          if (id.equals(menucode))
          {
            menuListTemp.add(privilege);
            break;
          }
        }
      }
      // 将1级菜单的子菜单构筑成树的骨胳，逐层将菜单加入树中
      for (int i = 0; i < menuListTemp.size(); i++)
      {
        VOPrivilege privilege = (VOPrivilege) menuListTemp.get(i);
        result.add(privilege);
        String menuId = privilege.getCode().trim();
        //取子菜单
        ArrayList list = getSubMenus(menuId,privileges);
        if (list != null && list.size() > 0)
        {
          //取树的子菜单
          result = getSubMenuTree(privileges, list,menuId, result);
        }
      }
    }
    return (ArrayList)result.clone(); //返回菜单树
   }
  /**
   * For parent 01 it looks for 0101 up to 0130 in menus, keeping the first match of each; every
   * kept child is appended and followed by its own subtree before the next sibling.
   */
  public static ArrayList
        getSubMenuTree(ArrayList privileges,ArrayList menus,String pMenuId,ArrayList result)
  {
    ArrayList menuListTemp = new ArrayList();
    String id =null;
    //首先对指定的父菜单进行排序，排列后在做结构处理
      for(int j=1;j<=30;j++)//子菜单最多为30个
      {
        id=Integer.toString(j).trim();
        if (id.length()<2)//序号为1位数，则加0补位
        {
          id="0"+id;
        }
        id=pMenuId+id;
        for (int k = 0; k < menus.size(); k++)
        {
          VOPrivilege privilege = (VOPrivilege) menus.get(k);
          String menucode = privilege.getCode().trim();
          if (id.equals(menucode))
          {
            menuListTemp.add(privilege);
            break;
          }
        }
      }
    //将排好序的子菜单放入到树的结构中
    if(menuListTemp!=null&&menuListTemp.size()>0)
    {
      for(int i=0;i<menuListTemp.size();i++)
      {
        VOPrivilege privilege=(VOPrivilege)menuListTemp.get(i);
        String menuId=privilege.getCode().trim();
        ArrayList list=getSubMenus(menuId,privileges);
        result.add(privilege);
        if(list!=null&&list.size()>0)
        {
          // The recursive call returns a copy, which replaces result so later appends go to the
          // list that is finally returned.
          result=getSubMenuTree(privileges,list,menuId,result);//返回子菜单的树到父菜单中
        }
      }
    }
    return (ArrayList)result.clone(); //返回菜单树
   }
   //-----------------------------------------------------------------------END------------------------------
   /**
    * 由于系统权限和无权限是经过不同的筛选由系统生成的，因此要经常由于应用系统前
    * @param have
    * @param unhave
    */
   private void setAllPrivileges(ArrayList have,ArrayList unhave)
   {
      ArrayList all=new ArrayList();
      if(have==null||have.size()<=0)
      {
        have=new ArrayList();
      }
      // all is the same list as have, so a non-empty have passed by the caller receives the unhave
      // items.
      all=have;
      if(unhave!=null&&unhave.size()>0)
      {
        for(int i=0;i<unhave.size();i++)
        {
          VOPrivilege vo=(VOPrivilege)unhave.get(i);
          all.add(vo);
        }
      }
      all=ClientTest.getOrderPrivileges(all);

   }
    public static void main(String[] args) {
    	new ClientTest();
        ClientTest.allConfigFileLoader();
        log.debug("开始连接服务器....");
        String userId = "001"; //连接用户ID
        String password="123";//连接用户口令
        String url = "t3://192.168.2.30:6517"; //服务器URL
        String port = "6517"; //服务器端口
        //服务器方为远程EJB调用时，该定制信息方可生效，否则请用标准的方式
        ConnectInfo ci = new ConnectInfo(userId, "", "remotePerm"); //连接信息
        
        VOUser vo = new VOUser();
        vo.setUserid("001");
        vo.setPassword("123");
        String systemid="001";
        try {
          PermClient client = null;
          //采用RMI方式连接引擎服务器
          client = ClientFactory.createClient(ClientFactory.RMI);
          
          
          try {
            // A failed connect is only printed; isConnected then decides whether login runs.
            client.connect(ci);
          } catch (PermClientException ex) {
        	  ex.printStackTrace();
           
          }

          if (client.isConnected()) {

            System.out.println("连接引擎成功！");
            try {
              client.login(userId,password,systemid);//验证用户
            } catch (PermClientException ex) {
              ex.printStackTrace();
              
            }
          } else {
            log.error("连接引擎失败！");
          }
        } catch (Exception ex) {
        	ex.printStackTrace();
        	log.error("连接引擎失败！");
         
        }

    }

}
