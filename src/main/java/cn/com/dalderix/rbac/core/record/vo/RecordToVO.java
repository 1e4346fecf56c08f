/*
 * Turns raw query results, where each row is an ArrayList of column values in a fixed order, into
 * typed VO objects chosen by a VO name string, and turns lists of those VOs into the core
 * collection types. ToVOList maps every row of a result set and ToVO maps a result set holding one
 * row; both dispatch on the exact VO name to a private setter method, which reads columns by
 * position and casts each one to String. VOListToCollections takes a list of VOs that have already
 * been converted and asks each VO to build its core object. Rejected input is reported with a
 * debug log message and a null return, not an exception, but bad column data still throws from the
 * casts, index reads and number parsing.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Collections;
import cn.com.dalderix.rbac.core.DataPerm;
import cn.com.dalderix.rbac.core.DataPerms;
import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.Group;
import cn.com.dalderix.rbac.core.Groups;
import cn.com.dalderix.rbac.core.Privilege;
import cn.com.dalderix.rbac.core.Privileges;
import cn.com.dalderix.rbac.core.Role;
import cn.com.dalderix.rbac.core.Roles;
import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.Swjgs;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* @ClassName: RecordToVO
* @Description: 将返回的结果集转化为相应的VO对象。输入参数为结果集和VO的名称，
 * 如果转化失败则返回null，否则返回根据VO名称返回相应的VO对象。
 */
public class RecordToVO {
    /**
     * Shared by all the static methods. Every rejected input is logged at debug level only, so
     * when debug logging is off a null result leaves no trace of why it happened.
     */
    private final static Log log = LogFactory.getLog(RecordToVO.class);
//ArrayList结果集转换为VO
    @SuppressWarnings("unchecked")
    public static ArrayList ToVOList(ArrayList al, String VOName)  {
        // Converts each row of al into the VO named by VOName, keeping row order, and returns a
        // new list; the input list is only read. A null list or a null name returns null. An empty
        // list returns an empty list even for an unknown name, because the name is checked inside
        // the loop: an empty al with "VOFoo" yields [], but one row with "VOFoo" yields null.
        if (al == null) {
            log.debug("传入的结果集为空，不能转换！");
            return null;
        } else if (VOName == null) {
            log.debug("VO名称为空，不能转换！");
            return null;
        }

        // Built up row by row. On any failure further down, this list is dropped and null is
        // returned, so callers never receive a partial list.
        ArrayList result = new ArrayList();

        for (int i = 0; i < al.size(); i++) {
            // Each element must itself be an ArrayList of column values, or this cast throws
            // ClassCastException.
            ArrayList alTemp = (ArrayList)al.get(i);
            // One null row anywhere aborts the whole conversion, even after earlier rows have
            // converted.
            if (alTemp == null) {
                log.debug("记录集为空，不能转换！");
                return null;
            }

            // Names are compared exactly and case-sensitively, so "vouser" falls through to the
            // unknown-name branch.
            if (VOName.equals("VOUser")) {
                VOUser vo = setUserVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOUserDepart")) {
                VOUser vo = setUserDepartVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODepart")) {
                VODepart vo = setDepartVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOGroup")) {
                VOGroup vo = setGroupVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODataPerm")) {
                VODataPerm vo = setDataPermVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOLog")) {
                VOLog vo = setLogVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOPrivilege")) {
                VOPrivilege vo = setPrivilegeVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOAttachPrivilege")) {
                VOAttachPrivilege vo = setAttachPrivilegeVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VORole")) {
                VORole vo = setRoleVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOSystem")) {
                VOSystem vo = setSystemVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOSwjg")) {
                VOSwjg vo = setSwjgVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VONsryh")) {
                VONsryh vo = setNsryhVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODataField")) {
                VODataField vo = setDataFieldVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODataCondition")) {
                VODataCondition vo = setDataConditionVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODataRole")) {
                VODataRole vo = setDataRoleVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VODataPermDetail")) {
                VODataPermDetail vo = setDataPermDetailVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOIDMap")) {
                VOIDMap vo = setIDMapVo(alTemp);
                result.add(vo);
            } else if (VOName.equals("VOTicket")) {
                VOTicket vo = setTicketVo(alTemp);
                result.add(vo);
            } else {
                // Reached on the first row when the name matches none of the branches. The same
                // name would fail on every row, so returning at once loses nothing.
                log.debug("VO名称不正确，不能转换！");
                return null;
            }
        }

        return result;
    }

//ArrayList结果集转换为VO
    @SuppressWarnings("unchecked")
    public static Record ToVO(ArrayList al, String VOName) {
        // Converts a result set that holds exactly one row into a single VO, returned as Record;
        // callers cast it to the concrete type they asked for. Null or empty input and more than
        // one row all give null. The size checks run before the name check, so a two-row set with
        // a null name is rejected for its size.
        if (al == null || al.size() < 1) {
            log.debug("传入的结果集为空，不能转换！");
            return null;
        } else if (al.size() > 1) {
            log.debug("传入的结果集记录多于1，不能转换！");
            return null;
        } else if (VOName == null) {
            log.debug("VO名称为空，不能转换！");
            return null;
        }

        // Only the single row is read, and it must be an ArrayList or the cast throws.
        ArrayList alTemp = (ArrayList) al.get(0);
        if(alTemp == null) {
            log.debug("记录集为空，不能转换！");
            return null;
        }

        // Accepts the same names as ToVOList except VOUserDepart, which is not listed here and so
        // ends in the unknown-name branch with null.
        if (VOName.equals("VOUser")) {
            VOUser vo = setUserVo(alTemp);
            return vo;
        } else if (VOName.equals("VODepart")) {
            VODepart vo = setDepartVo(alTemp);
            return vo;
        } else if (VOName.equals("VOGroup")) {
            VOGroup vo = setGroupVo(alTemp);
             return vo;
        } else if (VOName.equals("VODataPerm")) {
            VODataPerm vo = setDataPermVo(alTemp);
            return vo;
        } else if (VOName.equals("VOLog")) {
            VOLog vo = setLogVo(alTemp);
            return vo;
        } else if (VOName.equals("VOPrivilege")) {
            VOPrivilege vo = setPrivilegeVo(alTemp);
            return vo;
        } else if (VOName.equals("VOAttachPrivilege")) {
            VOAttachPrivilege vo = setAttachPrivilegeVo(alTemp);
            return vo;
        } else if (VOName.equals("VORole")) {
            VORole vo = setRoleVo(alTemp);
            return vo;
        } else if (VOName.equals("VOSystem")) {
            VOSystem vo = setSystemVo(alTemp);
            return vo;
        } else if (VOName.equals("VOSwjg")) {
            VOSwjg vo = setSwjgVo(alTemp);
            return vo;
        } else if (VOName.equals("VONsryh")) {
            VONsryh vo = setNsryhVo(alTemp);
            return vo;
        } else if (VOName.equals("VODataField")) {
            VODataField vo = setDataFieldVo(alTemp);
            return vo;
        } else if (VOName.equals("VODataCondition")) {
            VODataCondition vo = setDataConditionVo(alTemp);
            return vo;
        } else if (VOName.equals("VODataRole")) {
            VODataRole vo = setDataRoleVo(alTemp);
            return vo;
        } else if (VOName.equals("VODataPermDetail")) {
            VODataPermDetail vo = setDataPermDetailVo(alTemp);
            return vo;
        } else if (VOName.equals("VOIDMap")) {
            VOIDMap vo = setIDMapVo(alTemp);
            return vo;
        } else if (VOName.equals("VOTicket")) {
            VOTicket vo = setTicketVo(alTemp);
            return vo;
        } else {
            // Unknown names log and return null, the same way ToVOList handles them.
            log.debug("VO名称不正确，不能转换！");
            return null;
        }
    }

    /**
     * Reads five columns by position: the three id columns at 0 to 2, then the user name and
     * system name at 3 and 4. A null or empty row gives an empty VOIDMap rather than null. A
     * non-empty row shorter than five columns throws IndexOutOfBoundsException, and any non-String
     * value throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static VOIDMap setIDMapVo(ArrayList alTemp) {
        VOIDMap vo = new VOIDMap();
        // This guard, repeated in every setter below, only skips an empty row. It does not check
        // that every column read afterwards is present.
        if(alTemp != null && alTemp.size() > 0) {
            vo.setUserid((String)alTemp.get(0));
            vo.setSystemid((String)alTemp.get(1));
            vo.setAppuserid((String)alTemp.get(2));
            // 用户名和系统名
            vo.setUsername((String)alTemp.get(3));
            vo.setSystemname((String)alTemp.get(4));
        }
        return vo;
    }

    /**
     * Reads eight columns. Columns 0 to 5 fill Ticketdm, Userid, Issuedt, Availdt, Digitalsign and
     * Systemid in that order, then user name and system name come from 6 and 7. Every value stays
     * as the raw String from the row, and nothing is parsed here.
     */
    @SuppressWarnings("unchecked")
    private static VOTicket setTicketVo(ArrayList alTemp) {
        VOTicket vo = new VOTicket();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setTicketdm((String)alTemp.get(0));
            vo.setUserid((String)alTemp.get(1));
            vo.setIssuedt((String)alTemp.get(2));
            vo.setAvaildt((String)alTemp.get(3));
            vo.setDigitalsign((String)alTemp.get(4));
            vo.setSystemid((String)alTemp.get(5));
            // 用户名和系统名
            vo.setUsername((String)alTemp.get(6));
            vo.setSystemname((String)alTemp.get(7));
        }
        return vo;
    }

    /**
     * Reads 29 columns, 0 to 28, so the query feeding it must select them in exactly this order.
     * The row needs at least 29 entries or a get throws IndexOutOfBoundsException. Every value,
     * flags included, is copied as a String without conversion.
     */
    @SuppressWarnings("unchecked")
    private static VOUser setUserVo(ArrayList alTemp) {
        VOUser vo = new VOUser();
        // ToVO and ToVOList both return null before calling a setter on a null row, so on those
        // paths the null half of this test never fires.
        if(alTemp != null && alTemp.size() > 0) {
            vo.setUserid((String)alTemp.get(0));
            vo.setUsername((String)alTemp.get(1));
            vo.setTel((String)alTemp.get(2));
            vo.setEmail((String)alTemp.get(3));
            vo.setAddress((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
            vo.setIslocked((String)alTemp.get(6));
            vo.setPassword((String)alTemp.get(7));
            vo.setSuperuser((String)alTemp.get(8));
            vo.setFirstused((String)alTemp.get(9));
            vo.setMustchange((String)alTemp.get(10));
            vo.setChangetime((String)alTemp.get(11));
            vo.setState((String)alTemp.get(12));
            vo.setDepartid((String)alTemp.get(13));
            vo.setFirstchange((String)alTemp.get(14));
            //用户类型
            vo.setYhlx((String)alTemp.get(15));
            //联系电话
            vo.setMobile((String)alTemp.get(16));
            // 自定义属性
            vo.setMemo1((String)alTemp.get(17));
            // Columns 17 to 26 fill Memo1 to Memo10 one to one, so memo n comes from column n +
            // 16; for example, Memo4 is column 20.
            vo.setMemo2((String)alTemp.get(18));
            vo.setMemo3((String)alTemp.get(19));
            vo.setMemo4((String)alTemp.get(20));
            vo.setMemo5((String)alTemp.get(21));
            vo.setMemo6((String)alTemp.get(22));
            vo.setMemo7((String)alTemp.get(23));
            vo.setMemo8((String)alTemp.get(24));
            vo.setMemo9((String)alTemp.get(25));
            vo.setMemo10((String)alTemp.get(26));
            //用户的领导标志
            vo.setLeader((String)alTemp.get(27));
            //用户简拼
            vo.setYhjp((String)alTemp.get(28));

        }
        return vo;
    }

    /**
     * Uses the same layout as setUserVo for columns 0 to 26 and 28; only column 27 differs,
     * filling the department name where setUserVo fills the leader flag. A row built for one of
     * these setters must therefore not be mapped with the other. setLeader is never called here.
     */
    @SuppressWarnings("unchecked")
    private static VOUser setUserDepartVo(ArrayList alTemp) {
        VOUser vo = new VOUser();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setUserid((String)alTemp.get(0));
            vo.setUsername((String)alTemp.get(1));
            vo.setTel((String)alTemp.get(2));
            vo.setEmail((String)alTemp.get(3));
            vo.setAddress((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
            vo.setIslocked((String)alTemp.get(6));
            vo.setPassword((String)alTemp.get(7));
            vo.setSuperuser((String)alTemp.get(8));
            vo.setFirstused((String)alTemp.get(9));
            vo.setMustchange((String)alTemp.get(10));
            vo.setChangetime((String)alTemp.get(11));
            vo.setState((String)alTemp.get(12));
            // The department id at 13 is kept alongside the department name read later from column
            // 27.
            vo.setDepartid((String)alTemp.get(13));
            vo.setFirstchange((String)alTemp.get(14));
            //用户类型
            vo.setYhlx((String)alTemp.get(15));
            //联系电话
            vo.setMobile((String)alTemp.get(16));
            // 自定义属性
            vo.setMemo1((String)alTemp.get(17));
            vo.setMemo2((String)alTemp.get(18));
            vo.setMemo3((String)alTemp.get(19));
            vo.setMemo4((String)alTemp.get(20));
            vo.setMemo5((String)alTemp.get(21));
            vo.setMemo6((String)alTemp.get(22));
            vo.setMemo7((String)alTemp.get(23));
            vo.setMemo8((String)alTemp.get(24));
            vo.setMemo9((String)alTemp.get(25));
            vo.setMemo10((String)alTemp.get(26));
            // 部门名称
            vo.setDepartname((String)alTemp.get(27));
            //用户简拼
            vo.setYhjp((String)alTemp.get(28));
        }
        return vo;
    }

    /**
     * Reads 13 columns, 0 to 12, starting with department id, name and description. Columns 7 to
     * 12 fill Jglx, Jc, Jglxmc, Sscc, Fzjgbz and Sfcjgx in that order.
     */
    @SuppressWarnings("unchecked")
    private static VODepart setDepartVo(ArrayList alTemp) {
        VODepart vo = new VODepart();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setDepartid((String)alTemp.get(0));
            vo.setDepartname((String)alTemp.get(1));
            vo.setDescription((String)alTemp.get(2));
            vo.setFlag((String)alTemp.get(3));
            vo.setPrincipal((String)alTemp.get(4));
            vo.setCode((String)alTemp.get(5));
            // Principalname at 6 follows Code at 5, while the principal itself is at 4, so the row
            // carries both the principal value and its name.
            vo.setPrincipalname((String)alTemp.get(6));
             // 单位类型
            vo.setJglx((String)alTemp.get(7));
            vo.setJc((String)alTemp.get(8));
            vo.setJglxmc((String)alTemp.get(9));
            vo.setSscc((String)alTemp.get(10));
            vo.setFzjgbz((String)alTemp.get(11));
            vo.setSfcjgx((String)alTemp.get(12));
        }
        return vo;
    }

    /**
     * Reads six columns: group id, name, description, Canmodify, department id and Fpkz at 0 to 5.
     */
    @SuppressWarnings("unchecked")
    private static VOGroup setGroupVo(ArrayList alTemp){
        VOGroup vo = new VOGroup();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setGroupid((String)alTemp.get(0));
            vo.setGroupname((String)alTemp.get(1));
            vo.setDescription((String)alTemp.get(2));
            vo.setCanmodify((String)alTemp.get(3));
            vo.setDepartid((String)alTemp.get(4));
            vo.setFpkz((String)alTemp.get(5));
        }
        return vo;
    }

    /**
     * Reads seven columns. The first five belong to the permission itself, and columns 5 and 6
     * carry the data role name and the privilege name, so the row must supply those names after
     * the operator column.
     */
    @SuppressWarnings("unchecked")
    private static VODataPerm setDataPermVo(ArrayList alTemp) {
        VODataPerm vo = new VODataPerm();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setDatapermname((String)alTemp.get(0));
            vo.setDescription((String)alTemp.get(1));
            vo.setDataRoleId((String)alTemp.get(2));
            vo.setPrivilegeId((String)alTemp.get(3));
            vo.setOperator((String)alTemp.get(4));
            // 数据权限角色及权限名称
            vo.setDataRoleName((String)alTemp.get(5));
            vo.setPrivilegeName((String)alTemp.get(6));
        }
        return vo;
    }

    /**
     * Reads six columns, 0 to 5: log id, user id, action time, action type, description and user
     * IP, all as Strings.
     */
    @SuppressWarnings("unchecked")
    private static VOLog setLogVo(ArrayList alTemp) {
        VOLog vo = new VOLog();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setLogid((String)alTemp.get(0));
            vo.setUserid((String)alTemp.get(1));
            vo.setActiontime((String)alTemp.get(2));
            vo.setActiontype((String)alTemp.get(3));
            vo.setDescription((String)alTemp.get(4));
            vo.setUserip((String)alTemp.get(5));
         }
        return vo;
    }

    /**
     * Reads twelve columns, 0 to 11. The system name at 11 follows the privilege's own eleven
     * columns, in which the system id sits at 2.
     */
    @SuppressWarnings("unchecked")
    private static VOPrivilege setPrivilegeVo(ArrayList alTemp) {
        VOPrivilege vo = new VOPrivilege();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setPrivilegeid((String)alTemp.get(0));
            vo.setPrivilegename((String)alTemp.get(1));
            vo.setSystemid((String)alTemp.get(2));
            vo.setType((String)alTemp.get(3));
            vo.setControl((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
            vo.setCondition((String)alTemp.get(6));
            vo.setValue((String)alTemp.get(7));
            vo.setCode((String)alTemp.get(8));
            vo.setModuleid((String)alTemp.get(9));
            vo.setPrivilegeengname((String)alTemp.get(10));
             // 系统名称
            vo.setSystemname((String)alTemp.get(11));
        }
        return vo;
    }

    /**
     * Reads six columns, 0 to 5: an attach privilege id linked to a privilege id and a system id,
     * then control, description and Available.
     */
    @SuppressWarnings("unchecked")
    private static VOAttachPrivilege setAttachPrivilegeVo(ArrayList alTemp) {
        VOAttachPrivilege vo = new VOAttachPrivilege();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setAttachprivilegeid((String)alTemp.get(0));
            vo.setPrivilegeid((String)alTemp.get(1));
            vo.setSystemid((String)alTemp.get(2));
            vo.setControl((String)alTemp.get(3));
            vo.setDescription((String)alTemp.get(4));
            vo.setAvailable((String)alTemp.get(5));
        }
        return vo;
    }

    /**
     * Reads five columns, 0 to 4: role id, name, description, Available and Canmodify.
     */
    @SuppressWarnings("unchecked")
    private static VORole setRoleVo(ArrayList alTemp) {
        VORole vo = new VORole();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setRoleid((String)alTemp.get(0));
            vo.setRolename((String)alTemp.get(1));
            vo.setDescription((String)alTemp.get(2));
            vo.setAvailable((String)alTemp.get(3));
            vo.setCanmodify((String)alTemp.get(4));
        }
        return vo;
    }

    /**
     * Reads five columns, 0 to 4; the URL at 4 is passed to setURL unchanged.
     */
    @SuppressWarnings("unchecked")
    private static VOSystem setSystemVo(ArrayList alTemp) {
        VOSystem vo = new VOSystem();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setSystemid((String)alTemp.get(0));
            vo.setSystemname((String)alTemp.get(1));
            vo.setDescription((String)alTemp.get(2));
            vo.setAvailable((String)alTemp.get(3));
            vo.setURL((String)alTemp.get(4));
        }
        return vo;
    }

    /**
     * Reads 21 columns, 0 to 20, each copied by position into the matching setter; Swjg_dm_sj_mc
     * at 20 comes after the twenty columns before it.
     */
    @SuppressWarnings("unchecked")
    private static VOSwjg setSwjgVo(ArrayList alTemp) {
        VOSwjg vo = new VOSwjg();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setSwjgou_dm((String)alTemp.get(0));
            vo.setSwjgou_mc((String)alTemp.get(1));
            vo.setSwjgou_jc((String)alTemp.get(2));
            vo.setJg_bz((String)alTemp.get(3));
            vo.setSwjg_dm_bj((String)alTemp.get(4));
            vo.setSwjg_dm_sj((String)alTemp.get(5));
            vo.setSwbm_dm_bj((String)alTemp.get(6));
            vo.setYwhj_dm((String)alTemp.get(7));
            vo.setJc((String)alTemp.get(8));
            vo.setJg((String)alTemp.get(9));
            vo.setYb((String)alTemp.get(10));
            vo.setDz((String)alTemp.get(11));
            vo.setDh((String)alTemp.get(12));
            vo.setFax((String)alTemp.get(13));
            vo.setWzdz((String)alTemp.get(14));
            vo.setEmail((String)alTemp.get(15));
            vo.setXzqh((String)alTemp.get(16));
            vo.setNsrsbh_ts((String)alTemp.get(17));
            vo.setXybz((String)alTemp.get(18));
            vo.setYxbz((String)alTemp.get(19));
            vo.setSwjg_dm_sj_mc((String)alTemp.get(20));

        }
        return vo;
    }

    /**
     * Reads 32 columns, from Nsrsbh at 0 to Xydj at 31, so the row needs at least 32 entries.
     * Every value, Password at 22 included, is kept as the String from the row.
     */
    @SuppressWarnings("unchecked")
    private static VONsryh setNsryhVo(ArrayList alTemp) {
        VONsryh  vo = new VONsryh ();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setNsrsbh((String)alTemp.get(0));
            vo.setNsrbm((String)alTemp.get(1));
            vo.setNsrmc((String)alTemp.get(2));
            vo.setFddbrmc((String)alTemp.get(3));
            vo.setScjydz((String)alTemp.get(4));
            vo.setScdzyb((String)alTemp.get(5));
            vo.setBsymc((String)alTemp.get(6));
            vo.setDhhm((String)alTemp.get(7));
            vo.setEmail((String)alTemp.get(8));
            vo.setHy_dm((String)alTemp.get(9));
            vo.setDjzclx_dm((String)alTemp.get(10));
            vo.setNsrzt_dm((String)alTemp.get(11));
            vo.setSwjg_dm((String)alTemp.get(12));
            vo.setNsr_swjg_dm((String)alTemp.get(13));
            vo.setKkyh_dm((String)alTemp.get(14));
            vo.setKkyh_zh((String)alTemp.get(15));
            vo.setKkyhzl_dm((String)alTemp.get(16));
            vo.setPq_dm((String)alTemp.get(17));
            vo.setSjhm((String)alTemp.get(18));
            vo.setHgdm((String)alTemp.get(19));
            vo.setNsrxgbz((String)alTemp.get(20));
            vo.setFlqyzh((String)alTemp.get(21));
            vo.setPassword((String)alTemp.get(22));
            vo.setZcrq((String)alTemp.get(23));
            vo.setXgrq((String)alTemp.get(24));
            vo.setSb_company((String)alTemp.get(25));
            vo.setRz_company((String)alTemp.get(26));
            vo.setSwdjzhm((String)alTemp.get(27));
            vo.setGsgbze((String)alTemp.get(28));
            vo.setJkbz((String)alTemp.get(29));
            vo.setZdnsrbz((String)alTemp.get(30));
            vo.setXydj((String)alTemp.get(31));
        }
        return vo;
    }

    /**
     * Reads seven columns. It is the only setter here that converts a value: column 3 is parsed
     * into the int layer length.
     */
    @SuppressWarnings("unchecked")
    private static VODataField setDataFieldVo(ArrayList alTemp) {
        VODataField  vo = new VODataField();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setFieldid((String)alTemp.get(0));
            vo.setFieldName((String)alTemp.get(1));
            vo.setIsLayer((String)alTemp.get(2));
            // Integer.parseInt turns "8" into 8. A null, empty or non-numeric column throws
            // NumberFormatException, which is not caught, so it propagates out of ToVO or ToVOList
            // instead of producing null.
            vo.setLayerLength(Integer.parseInt((String)alTemp.get(3)));
            vo.setIsAutoAuthorize((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
            vo.setFieldType((String)alTemp.get(6));
        }
        return vo;
    }

    /**
     * Reads ten columns, 0 to 9. The condition's own id, name, field id, operator, value and
     * description at 0 to 5 are followed by field type, auto-authorize flag, Canmodify and field
     * name at 6 to 9.
     */
    @SuppressWarnings("unchecked")
    private static VODataCondition setDataConditionVo(ArrayList alTemp) {
        VODataCondition  vo = new VODataCondition();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setConditionID((String)alTemp.get(0));
            vo.setConditionName((String)alTemp.get(1));
            vo.setFieldid((String)alTemp.get(2));
            vo.setOperator((String)alTemp.get(3));
            vo.setValue((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
            // 字段类型
            vo.setFieldType((String)alTemp.get(6));
            vo.setIsAutoAuthorize((String)alTemp.get(7));
            vo.setCanmodify((String)alTemp.get(8));
           // 字段名称
            vo.setFieldName((String)alTemp.get(9));
        }
        return vo;
    }

    /**
     * Reads four columns: data role id, data role name, role id and Canmodify, linking a data role
     * to a role by id.
     */
    @SuppressWarnings("unchecked")
    private static VODataRole setDataRoleVo(ArrayList alTemp) {
        VODataRole  vo = new VODataRole();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setDataRoleId((String)alTemp.get(0));
            vo.setDataRoleName((String)alTemp.get(1));
            vo.setRoleId((String)alTemp.get(2));
            vo.setCanmodify((String)alTemp.get(3));
        }
        return vo;
    }

    /**
     * Reads six columns keyed by data role id and privilege id at 0 and 1, followed by field,
     * conditions, operator and description.
     */
    @SuppressWarnings("unchecked")
    private static VODataPermDetail setDataPermDetailVo(ArrayList alTemp) {
        VODataPermDetail  vo = new VODataPermDetail();
        if(alTemp != null && alTemp.size() > 0) {
            vo.setDataRoleId((String)alTemp.get(0));
            vo.setPrivilegeId((String)alTemp.get(1));
            vo.setField((String)alTemp.get(2));
            vo.setConditions((String)alTemp.get(3));
            vo.setOperator((String)alTemp.get(4));
            vo.setDescription((String)alTemp.get(5));
        }
        return vo;
    }

    //ArrayList结果集合转化为对应的Collections对象
    @SuppressWarnings("unchecked")
    public static Collections VOListToCollections(ArrayList al, String VOName) {
        // Turns a list of already converted VOs into the matching core collection, converting each
        // VO with its own to method and adding the results in list order. Only six names are
        // handled: VODepart, VOGroup, VODataPerm, VOPrivilege, VORole and VOSwjg. Any other name,
        // a null list or an empty list gives null, so an empty input never becomes an empty
        // collection.
        if (al == null) {
            log.debug("记录集为空，不能转换！");
            return null;
        }

        // Each element must be the VO type that was named, as produced by ToVOList with the same
        // name; an element of another type throws ClassCastException at the cast.
        if (VOName.equals("VODepart")) {
            // With no elements, this branch falls through to the final return null instead of
            // building an empty collection.
            if (al.size() > 0) {
                Departments collections = new Departments();
                for (int i = 0; i < al.size(); i++) {
                    VODepart vo = (VODepart)al.get(i);
                    Department object = vo.toDepartment();
                    collections.add(object);
                }

                return collections;
            }

        } else if (VOName.equals("VOGroup")) {
           if (al.size() > 0) {
                Groups collections = new Groups();
                for (int i = 0; i < al.size(); i++) {
                    VOGroup vo = (VOGroup)al.get(i);
                    Group object = vo.toGroup();
                    collections.add(object);
                }

               return collections;
            }
        } else if (VOName.equals("VODataPerm")) {
            if (al.size() > 0) {
               DataPerms collections = new DataPerms();
                for (int i = 0; i < al.size(); i++) {
                    VODataPerm vo = (VODataPerm)al.get(i);
                    DataPerm object = vo.toDataPerm();
                    // DataPerms is filled through addDataPerm rather than add, and Swjgs below
                    // uses addSwjg, so each branch calls the adder its own collection type
                    // provides.
                    collections.addDataPerm(object);
                }

                return collections;
            }
        } else if (VOName.equals("VOPrivilege")) {
            if (al.size() > 0) {
                Privileges collections = new Privileges();
                for (int i = 0; i < al.size(); i++) {
                    VOPrivilege vo = (VOPrivilege)al.get(i);
                    Privilege object = vo.toPrivilege();
                    collections.add(object);
                }

                return collections;
            }
        } else if (VOName.equals("VORole")) {
            if (al.size() > 0) {
                Roles collections = new Roles();
                for (int i = 0; i < al.size(); i++) {
                    VORole vo = (VORole)al.get(i);
                    Role object = vo.toRole();
                    collections.add(object);
                }

                return collections;
            }
        } else if (VOName.equals("VOSwjg")) {
            if (al.size() > 0) {
                Swjgs collections = new Swjgs();
                for (int i = 0; i < al.size(); i++) {
                   VOSwjg vo = (VOSwjg)al.get(i);
                    Swjg object = vo.toSwjg();
                    collections.addSwjg(object);
                }

                return collections;
            }
        } else {
            log.debug("VO名称不正确，不能转换！");
            return null;
        }

        // Reached only when a known name comes with an empty list, for example VORole with size 0.
        return null;
    }

    /**
     * Runs both converters on empty lists. ToVOList returns an empty list because there are no
     * rows to check, and ToVO returns null because its input has fewer than one row; the cast to
     * VOUser passes that null through.
     */
    public static void main(String[] args) {
        ArrayList al0 = new ArrayList();
        ArrayList al1 = ToVOList(al0,"VOUser");

         ArrayList al = new ArrayList();
         VOUser vo = (VOUser) ToVO(al, "VOUser");


    }

}
