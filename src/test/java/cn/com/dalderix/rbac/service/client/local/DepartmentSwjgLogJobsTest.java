/*
 * Tests that the local permission client stores and reads back departments, the Swjg records and
 * operation logs against the data set up before each test. The setup writes department types
 * through a test-only DAO task, then adds four departments and four Swjg records, parents before
 * children. Most tests call the client only and read results back through it. Query results always
 * carry a Pagemark at index 0 ahead of the rows, which is why many counts are one above the number
 * of matching records. The last test also writes logs through LocalService and CommonUtil, using
 * proxied servlet objects for the session user and remote address.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.Department;
import cn.com.dalderix.rbac.core.Departments;
import cn.com.dalderix.rbac.core.Groups;
import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.Swjgs;
import cn.com.dalderix.rbac.core.UserManager;
import cn.com.dalderix.rbac.core.record.vo.Pagemark;
import cn.com.dalderix.rbac.core.record.vo.VODepart;
import cn.com.dalderix.rbac.core.record.vo.VOGroup;
import cn.com.dalderix.rbac.core.record.vo.VOLog;
import cn.com.dalderix.rbac.core.record.vo.VOSwjg;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.server.local.LocalService;
import cn.com.dalderix.rbac.util.CommonUtil;
import cn.com.jdls.foundation.dao.DAOFactory;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.dao.IDAO;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;

/**
 * Departments, tax offices and logs through the local client. The departments form the tree
 * 100 (code 001, level 1) > 100101 (001001, level 2) > 100101101 (001001001, a section of level 2),
 * and 100102 (001002, level 2, flag 1); the tax offices 13200 (top, naming itself) > 13201 > 1320101,
 * and 13202 (not in use).
 */
public class DepartmentSwjgLogJobsTest {

    /**
     * Replaced before every test by setUp, so no test sees another's changes through this
     * reference.
     */
    private PermClient client;

    /**
     * Order matters: types go in before the departments that name them, and each parent department
     * or office is added before the ones below it.
     */
    @Before
    public void setUp() throws Exception {
        // All later data is added through the client this returns; principals U1 and U2 are
        // expected to resolve to user names.
        client = LocalFixture.start();
        addDepartTypes();
        client.addDepart(depart("100", "001", "Province", "T1", "1", "0", "U1"));
        client.addDepart(depart("100101", "001001", "City A", "T2", "2", "0", "U2"));
        // No principal: the helper passes null through, and addDepart is expected to accept that.
        client.addDepart(depart("100101101", "001001001", "Office A1", "T3", "2", "0", null));
        // Flag "1" is the only stored flag that differs, so the tree tests can tell stored flags
        // from computed ones.
        client.addDepart(depart("100102", "001002", "City B", "T2", "2", "1", null));
        // The top office lists itself as the office above, which the getSupperSwjg and paging
        // tests depend on.
        client.addSwjg(swjg("13200", "Province office", "13200", "Y"));
        client.addSwjg(swjg("13201", "City office", "13200", "Y"));
        client.addSwjg(swjg("1320101", "District office", "13201", "Y"));
        // "N" marks the one office the display tree leaves out.
        client.addSwjg(swjg("13202", "Old office", "13200", "N"));
    }

    //===== departments =====

    @Test
    public void addedDepartmentIsReadBackByIdAndCode() {
        // The principal id U2 comes back resolved to a name, and the type T2 to its name through
        // the types written in setUp.
        Department city = client.getDepartById("100101");
        assertEquals("City A", city.getDepartname());
        assertEquals("001001", city.getCode());
        assertEquals("Bob", city.getPrincipalname());
        assertEquals("City", city.getJglxmc());
        assertEquals("2", city.getSscc());
        assertEquals("100102", client.getDepartByCode("001002").getDepartid());
        assertNull(client.getDepartById("999"));
        assertNull(client.getDepartByCode("999"));
        // Refusal is keyed on the id: the code 009 is unused, yet the add fails.
        assertFalse("an existing id is refused", client.addDepart(depart("100", "009", "Again", "T1", "1", "0", null)));
    }

    @Test
    public void modifyAndModifyIdChangeTheStoredDepartment() {
        // The flag stays "0" here; the flag check at the end of this test reads it back.
        VODepart change = depart("100102", "001002", "City B renamed", "T2", "2", "0", "U1");
        assertTrue(client.modifyDepart(change));
        Department stored = client.getDepartById("100102");
        assertEquals("City B renamed", stored.getDepartname());
        assertEquals("Alice", stored.getPrincipalname());

        change.setDepartname("City B again");
        // The id is unchanged, so modifyDepartId acts as a plain update of the other fields here.
        assertTrue(client.modifyDepartId(change));
        assertEquals("City B again", client.getDepartById("100102").getDepartname());
        change.setDepartname("City B by the provider");
        // The profile provider reached through UserManager writes to the same store the client
        // reads.
        assertTrue(UserManager.getInstance().getProfileProvider().modifyDepartId(change));
        assertEquals("City B by the provider", client.getDepartById("100102").getDepartname());

        change.setFlag("yes");
        // The failed update must leave the earlier value: the stored flag is still the "0" written
        // by the first modify.
        assertFalse("a flag longer than its column is refused", client.modifyDepart(change));
        assertEquals("0", client.getDepartById("100102").getFlag());
    }

    @Test
    public void deleteRemovesTheDepartmentWithTheOnesBelowIt() {
        // Deleting an unknown id still reports success.
        assertTrue(client.deleteDepartById("1"));
        // Index 0 of a query result is the Pagemark, so size minus one is the department count:
        // all 4 remain.
        assertEquals("no department has id 1: none goes", 4, client.queryDepart(new VODepart()).size() - 1);

        // Removing 100101 takes 100101101, whose code 001001001 lies under 001001, while the
        // sibling 100102 and the parent 100 stay.
        assertTrue(client.deleteDepartById("100101"));
        assertNull(client.getDepartById("100101"));
        assertNull(client.getDepartById("100101101"));
        assertEquals("City B", client.getDepartById("100102").getDepartname());
        assertEquals("Province", client.getDepartById("100").getDepartname());
    }

    @Test
    public void queryMatchesNamesAndCodesAndPages() {
        VODepart condition = new VODepart();
        // The name matches as a substring: "City A" and "City B" match, "Province" and "Office A1"
        // do not, giving two rows after the Pagemark, ordered by id.
        condition.setDepartname("City");
        ArrayList found = client.queryDepart(condition);
        assertEquals(3, found.size());
        assertTrue(found.get(0) instanceof Pagemark);
        assertEquals("100101", ((VODepart) found.get(1)).getDepartid());
        assertEquals("100102", ((VODepart) found.get(2)).getDepartid());

        VODepart below = new VODepart();
        // The code condition matches 001001 and everything under it, so two records qualify; with
        // one line per page, page 2 holds only the second, 100101101.
        below.setCode("001001");
        below.setPageLines("1");
        below.setPageId("2");
        ArrayList page = client.queryDepart(below);
        assertEquals(2, page.size());
        // The record count is the full match count (2), not the rows on this page (1).
        assertEquals("2", ((Pagemark) page.get(0)).getRecordcount());
        assertEquals("100101101", ((VODepart) page.get(1)).getDepartid());

        VODepart none = new VODepart();
        none.setDepartname("Nowhere");
        // An empty match still returns the Pagemark alone.
        assertEquals(1, client.queryDepart(none).size());
    }

    @Test
    public void subDepartmentsAreTheOnesOneLevelBelow() throws Exception {
        // By id, only departments one level down: 100101 and 100102, not the section 100101101.
        Departments byId = client.getSubDeparts("100");
        assertEquals(2, byId.size());
        assertTrue(byId.inDeparts("100101"));
        assertTrue(byId.inDeparts("100102"));
        Departments byCode = client.getSubJG("001001");
        assertEquals(1, byCode.size());
        assertEquals("Office A1", byCode.get("100101101").getDepartname());
        // A department with nothing below gives null, not an empty Departments.
        assertNull("nothing below", client.getSubDeparts("100102"));
        assertNull(client.getSubJG("999"));

        // Mode 0 loads the whole tree; getSubDeparts on the loaded tree is expected to agree with
        // the client call above.
        Departments all = client.getDeparts(0);
        Departments below = all.getSubDeparts("100");
        assertEquals(2, below.size());
        assertTrue(below.inDeparts("100102"));
        // Three departments store level "2", yet layer 2 holds two, so the layer is not read from
        // that field.
        assertEquals("the second layer", 2, all.getDeparts(2).size());
    }

    @Test
    public void theTreeForManagingMarksEveryLeafAsAnInstitution() {
        Departments show = client.getDeparts(0);
        // Mode 0 keeps the stored flags, so 100102 still shows its "1".
        assertEquals(4, show.size());
        assertEquals("0", show.get("100101101").getFlag());
        assertEquals("1", show.get("100102").getFlag());
        // Mode 1 recomputes flags from the tree: the leaf 100101101 becomes "1" though stored as
        // "0", and 100101, which has a child, becomes "0".
        Departments manage = client.getDeparts(1);
        assertEquals(4, manage.size());
        assertEquals("1", manage.get("100101101").getFlag());
        assertEquals("0", manage.get("100101").getFlag());
        // Only modes 0 and 1 are recognised; any other value returns null.
        assertNull("no such mode", client.getDeparts(2));
    }

    @Test
    public void aDepartmentBelongsToTheTopDepartmentOfALevel() throws Exception {
        // The second argument picks the level on the department's path: level 1 gives 100, level 2
        // gives 100101.
        assertEquals("100", client.getSsjg("001001001", "1").getDepartid());
        assertEquals("100101", client.getSsjg("001001001", "2").getDepartid());
        // With no level given, the department's own level is used; 100101101 is level 2, but the
        // answer is 100101, the topmost department of that level on its path.
        assertEquals("its own level", "100101", client.getSsjg("001001001").getDepartid());
        assertEquals("100102", client.getSsjg("001002").getDepartid());
        // No department of level 3 lies on the path, so null.
        assertNull(client.getSsjg("001002", "3"));
        assertNull(client.getSsjg("999"));
    }

    @Test
    public void departmentTypesFollowTheTypeAbove() throws Exception {
        // For adding, the types whose parent type is the department's own type: 001 is T1, giving
        // T2; 001001 is T2, giving T3 and T4.
        assertEquals(types("T2"), client.getDepartTypeForAdd("001"));
        assertEquals(types("T3", "T4"), client.getDepartTypeForAdd("001001"));
        // For editing, the types sharing the parent of the department's own type: T1 has no parent
        // and is the only top type; 001001001 is T3, giving its siblings T3 and T4.
        assertEquals(types("T1"), client.getDepartTypeForEdit("001"));
        assertEquals(types("T3", "T4"), client.getDepartTypeForEdit("001001001"));
        // An unknown code gives an empty list rather than null.
        assertEquals(0, client.getDepartTypeForAdd("999").size());
        assertEquals(0, client.getDepartTypeForEdit("999").size());
    }

    @Test
    public void usersAndGroupsOfADepartment() throws Exception {
        VOUser carol = LocalFixture.user("U3", "Carol");
        carol.setDepartid("100101");
        client.addUser(carol);
        VOUser dave = LocalFixture.user("U4", "Dave");
        dave.setDepartid("100101");
        client.addUser(dave);
        // Users come back in id order; the department 100102 and the fixture's own users are not
        // among them.
        ArrayList users = client.getUserByDepartid("100101", LocalFixture.ADMIN, LocalFixture.SUPER_USER);
        assertEquals(2, users.size());
        assertEquals("U3", ((VOUser) users.get(0)).getUserid());
        assertEquals("U4", ((VOUser) users.get(1)).getUserid());
        assertEquals(0, client.getUserByDepartid("999", LocalFixture.ADMIN, LocalFixture.SUPER_USER).size());

        client.addGroup(group("G2", "100101"));
        client.addGroup(group("G3", "100101"));
        client.addGroup(group("G4", "100102"));
        // The group G4 of 100102 is left out; only groups whose department is 100101 count.
        Groups groups = client.getGroupByDepartid("100101", LocalFixture.ADMIN, LocalFixture.SUPER_USER);
        assertEquals(2, groups.size());
        assertTrue(groups.contains("G2"));
        assertTrue(groups.contains("G3"));
        assertEquals(0, client.getGroupByDepartid("999", LocalFixture.ADMIN, LocalFixture.SUPER_USER).size());

        // Both users go into G2 only, so G3 stays empty.
        client.assignUsersToGroup("G2", LocalFixture.list("U3", "U4"), LocalFixture.SUPER_USER, "100101");
        ArrayList members = client.getUserByGroupId("G2", LocalFixture.ADMIN, LocalFixture.SUPER_USER);
        assertEquals(2, members.size());
        assertEquals("U3", ((VOUser) members.get(0)).getUserid());
        assertEquals(0, client.getUserByGroupId("G3", LocalFixture.ADMIN, LocalFixture.SUPER_USER).size());
        // The same group read by a different admin and user type returns nothing, so visibility
        // depends on the caller passed in.
        assertEquals("an admin of department 01 sees none of 100101", 0, client.getUserByGroupId("G2", "U1", "0").size());
    }

    //===== tax offices =====

    @Test
    public void addedOfficeIsReadBackWithTheNameOfTheOfficeAbove() throws Exception {
        Swjg city = client.getSwjgById("13201");
        // The name of the office above is looked up from the code above, not stored on the record.
        assertEquals("City office", city.getSwjgou_mc());
        assertEquals("13200", city.getSwjg_dm_sj());
        assertEquals("Province office", city.getSwjg_dm_sj_mc());
        assertEquals("Y", city.getYxbz());
        assertNull(client.getSwjgById("99999"));
        // The code is the key: a second add with an existing code fails.
        assertFalse("an existing code is refused", client.addSwjg(swjg("13201", "Again", "13200", "Y")));
    }

    @Test
    public void modifyChangesTheOfficeAndDeleteRemovesIt() throws Exception {
        // The office is moved under 13201, so the name above must now be "City office".
        VOSwjg change = swjg("13202", "Old office closed", "13201", "N");
        assertTrue(client.modifySwjg(change));
        Swjg stored = client.getSwjgById("13202");
        assertEquals("Old office closed", stored.getSwjgou_mc());
        assertEquals("City office", stored.getSwjg_dm_sj_mc());
        // The jg_bz field is set to "J" by the helper; a longer value makes the update fail.
        change.setJg_bz("yes");
        assertFalse("a flag longer than its column is refused", client.modifySwjg(change));

        // As with departments, deleting an unknown code reports success and removes nothing.
        assertTrue(client.deleteSwjgById("99999"));
        // Mode 1 keeps offices not in use, so the count still covers all 4.
        assertEquals("no office has that code: none goes", 4, client.getSwjgs(1).size());
        assertTrue(client.deleteSwjgById("13202"));
        assertNull(client.getSwjgById("13202"));
        assertEquals(3, client.getSwjgs(1).size());
    }

    @Test
    public void modifyIdGivesTheOfficeANewCodeAndTheOfficesBelowFollow() throws Exception {
        VOSwjg change = swjg("13209", "City office", "13200", "Y");
        // The current code names the record to change; the code field of the value object carries
        // the new one.
        change.setCurrswjg("13201");
        assertTrue(client.modifySwjgId(change));
        assertNull(client.getSwjgById("13201"));
        assertEquals("City office", client.getSwjgById("13209").getSwjgou_mc());
        // The office below, 1320101, now points at 13209 as the office above.
        assertEquals("13209", client.getSwjgById("1320101").getSwjg_dm_sj());

        VOSwjg noCurrent = swjg("13208", "Other", "13200", "Y");
        // Without a current code the call still returns true, but no record is renamed and the
        // count stays 4.
        assertTrue(client.modifySwjgId(noCurrent));
        assertNull("without the current code nothing changes", client.getSwjgById("13208"));
        assertEquals(4, client.getSwjgs(1).size());
    }

    @Test
    public void queryMatchesOfficesAndPages() throws Exception {
        VOSwjg condition = new VOSwjg();
        // Every office name contains "office", so 4 rows follow the Pagemark.
        condition.setSwjgou_mc("office");
        ArrayList all = client.querySwjg(condition);
        assertEquals(5, all.size());
        assertTrue(all.get(0) instanceof Pagemark);

        VOSwjg below = new VOSwjg();
        // Offices whose office above is 13200: 13201, 13202 and 13200 itself, which names itself,
        // giving a record count of 3; page 2 of one line holds one row.
        below.setSwjg_dm_sj("13200");
        below.setPageLines("1");
        below.setPageId("2");
        ArrayList page = client.querySwjg(below);
        assertEquals(2, page.size());
        assertEquals("3", ((Pagemark) page.get(0)).getRecordcount());

        VOSwjg none = new VOSwjg();
        none.setSwjgou_mc("Nowhere");
        assertEquals(1, client.querySwjg(none).size());
    }

    @Test
    public void theTreeForShowingHoldsOnlyTheOfficesInUse() throws Exception {
        // Mode 0 leaves out the office marked "N", so 3 of the 4 remain.
        Swjgs show = client.getSwjgs(0);
        assertEquals(3, show.size());
        assertNull(show.get("13202"));
        Swjgs manage = client.getSwjgs(1);
        assertEquals(4, manage.size());
        assertEquals("Old office", manage.get("13202").getSwjgou_mc());
        assertNull("no such mode", client.getSwjgs(2));
    }

    @Test
    public void officesBelowAndAbove() throws Exception {
        // Direct children only, ordered by code; 1320101 is not included.
        ArrayList sub = client.getSubSwjg("13200");
        assertEquals(2, sub.size());
        assertEquals("13201", ((VOSwjg) sub.get(0)).getSwjgou_dm());
        assertEquals("13202", ((VOSwjg) sub.get(1)).getSwjgou_dm());
        // A leaf gives an empty list here, while getSubSwjgs below gives null for an unknown code.
        assertEquals(0, client.getSubSwjg("1320101").size());

        // The tree includes the office asked for: 13201 plus 1320101 makes 2, and 13200 gives all
        // 4.
        Swjgs tree = client.getSubSwjgs("13201");
        assertEquals(2, tree.size());
        assertEquals("District office", tree.get("1320101").getSwjgou_mc());
        assertEquals(4, client.getSubSwjgs("13200").size());
        assertNull(client.getSubSwjgs("99999"));

        assertEquals("13201", client.getSupperSwjg("1320101").getSwjgou_dm());
        assertEquals("13200", client.getSupperSwjg("13201").getSwjgou_dm());
        // The top office names itself as the office above, yet no office above is returned.
        assertNull("the top office has none above", client.getSupperSwjg("13200"));
        assertNull(client.getSupperSwjg("99999"));
    }

    //===== logs =====

    @Test
    public void logsAreQueriedByUserTypeAndTime() {
        // addLog reports true for each new entry.
        assertTrue(client.addLog(log("U1", "2024-01-10 09:00", "login")));
        assertTrue(client.addLog(log("U1", "2024-01-20 10:30", "modify")));
        assertTrue(client.addLog(log("U2", "2024-02-01 08:15", "login")));

        VOLog byUser = new VOLog();
        byUser.setUserid("U1");
        // U1 has two entries, plus the Pagemark, so 3; the earlier one comes first, so rows are in
        // ascending time order.
        ArrayList found = client.queryLog(byUser);
        assertEquals(3, found.size());
        VOLog first = (VOLog) found.get(1);
        assertEquals("2024-01-10 09:00", first.getActiontime());
        assertEquals("10.0.0.1", first.getUserip());
        // The log id is not set by the helper, so a non-empty id shows one was generated on
        // insert.
        assertTrue(first.getLogid().length() > 0);

        VOLog byType = new VOLog();
        byType.setActiontype("login");
        assertEquals(2, client.queryLog(byType).size() - 1);

        VOLog january = new VOLog();
        // Bare days bound the range; only the modify entry falls between them, so one row after
        // the Pagemark.
        january.setStarttime("2024-01-15");
        january.setEndtime("2024-01-31");
        ArrayList inRange = client.queryLog(january);
        assertEquals(2, inRange.size());
        assertEquals("modify", ((VOLog) inRange.get(1)).getActiontype());

        VOLog nobody = new VOLog();
        nobody.setUserid("U9");
        // An unknown user gives only the Pagemark.
        assertEquals(1, client.queryLog(nobody).size());
    }

    @Test
    public void deleteByDateRemovesTheLogsUpToTheEndDay() {
        client.addLog(log("U1", "2024-01-10 09:00", "login"));
        client.addLog(log("U1", "2024-01-20 10:30", "modify"));
        client.addLog(log("U2", "2024-02-01 08:15", "login"));

        // A map without an end day deletes nothing, though the call reports success.
        assertTrue(client.delLogByDate(new HashMap()));
        assertEquals("no end day: none goes", 3, client.queryLog(new VOLog()).size() - 1);

        HashMap dates = new HashMap();
        dates.put("starttime", "2024-01-15");
        dates.put("endtime", "2024-02-01");
        // Both bounds apply: the entry timed on the end day is removed, so that whole day counts,
        // while the entry before the start day survives as the only row left.
        assertTrue(client.delLogByDate(dates));
        ArrayList left = client.queryLog(new VOLog());
        assertEquals(2, left.size());
        assertEquals("2024-01-10 09:00", ((VOLog) left.get(1)).getActiontime());
    }

    @Test
    public void theOperatorsOwnLogsAreWritten() throws Exception {
        LocalService service = new LocalService();
        // insertLog takes its user from this login, so the log below is attributed to U1.
        service.login("U1", "secret", "001");
        assertTrue(service.insertLog("modify", "changed City A"));
        // CommonUtil takes the user from the session attribute and the address from the request.
        assertTrue(CommonUtil.addLog("login", "U2 came in", request("U2", "10.0.0.2"), client));
        // A null client makes addLog return false.
        assertFalse("no client", CommonUtil.addLog("login", "nobody", request("U2", "10.0.0.2"), null));

        VOLog byType = new VOLog();
        byType.setActiontype("modify");
        // The modify entry was written by insertLog; its time has 16 characters, the
        // minute-precision form the test data uses.
        VOLog own = (VOLog) client.queryLog(byType).get(1);
        assertEquals("U1", own.getUserid());
        assertEquals("changed City A", own.getDescription());
        assertEquals(16, own.getActiontime().length());
        VOLog byUser = new VOLog();
        byUser.setUserid("U2");
        ArrayList found = client.queryLog(byUser);
        // Only the CommonUtil entry belongs to U2, and it carries the address from the proxied
        // request.
        assertEquals(2, found.size());
        assertEquals("10.0.0.2", ((VOLog) found.get(1)).getUserip());
    }

    //===== data =====

    private static VODepart depart(String id, String code, String name, String type, String level,
            String flag, String principal) {
        // Builds a department value object; principal may be null.
        VODepart vo = new VODepart();
        vo.setDepartid(id);
        vo.setCode(code);
        vo.setDepartname(name);
        vo.setJglx(type);
        vo.setSscc(level);
        vo.setFlag(flag);
        vo.setPrincipal(principal);
        return vo;
    }

    /**
     * Sets both in-use fields yxbz and xybz from the one argument, and always sets jg_bz to "J".
     */
    private static VOSwjg swjg(String code, String name, String above, String inUse) {
        VOSwjg vo = new VOSwjg();
        vo.setSwjgou_dm(code);
        vo.setSwjgou_mc(name);
        vo.setSwjg_dm_sj(above);
        vo.setJg_bz("J");
        vo.setYxbz(inUse);
        vo.setXybz(inUse);
        return vo;
    }

    /**
     * The group's admin is the fixture's admin with the super-user type, matching the callers used
     * in the group queries.
     */
    private static VOGroup group(String id, String departid) {
        VOGroup vo = new VOGroup();
        vo.setGroupid(id);
        vo.setGroupname("Group " + id);
        vo.setDepartid(departid);
        vo.setAdminuserid(LocalFixture.ADMIN);
        vo.setAdminusertype(LocalFixture.SUPER_USER);
        return vo;
    }

    /**
     * Every entry gets the same address and a description built from type and user.
     */
    private static VOLog log(String userid, String time, String type) {
        VOLog vo = new VOLog();
        vo.setUserid(userid);
        vo.setActiontime(time);
        vo.setActiontype(type);
        vo.setDescription(type + " by " + userid);
        vo.setUserip("10.0.0.1");
        return vo;
    }

    /** rows (jglx, jglxmc) of the types given, as getDepartTypeForAdd and ForEdit give them */
    private static ArrayList types(String... ids) {
        // Each row is a two-element list, id then name; equals compares lists element by element
        // in order, so the order of ids must match the client's.
        ArrayList rows = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            ArrayList row = new ArrayList();
            row.add(ids[i]);
            row.add(typeName(ids[i]));
            rows.add(row);
        }
        return rows;
    }

    private static String typeName(String id) {
        // Any id other than T1, T2 or T3 is named "Branch", which here covers T4.
        return "T1".equals(id) ? "Province" : "T2".equals(id) ? "City" : "T3".equals(id) ? "Section" : "Branch";
    }

    /**
     * No job adds department types: they are written here through a DAO task of this test,
     * T1 at the top, T2 under T1, T3 and T4 under T2.
     */
    private static void addDepartTypes() throws Exception {
        // The task is defined in a temporary XML file, removed when the JVM exits.
        File file = File.createTempFile("departtype", ".xml");
        file.deleteOnExit();
        Writer out = new FileWriter(file);
        out.write("<dao-config><task name=\"testAddDepartType\" database=\"perm\"><sql repeat=\"true\">"
                + "INSERT INTO t_departtype (jglx, jglxmc, sjjglx) VALUES (?, ?, ?)</sql></task></dao-config>");
        // The writer must be closed before the manager reads the file, or the content may not be
        // flushed.
        out.close();
        // Loads the task file; this must happen before the DAO runs the task by name.
        DAOManager.getInstance(file.getPath());
        // Pairs of type and type above; T1 has none, T3 and T4 both sit under T2.
        String[][] types = {{"T1", null}, {"T2", "T1"}, {"T3", "T2"}, {"T4", "T2"}};
        ArrayList rows = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            rows.add(LocalFixture.list(types[i][0], typeName(types[i][0]), types[i][1]));
        }
        // The single parameter is the list of all four rows, matching the task's repeat setting.
        ArrayList params = new ArrayList();
        params.add(rows);
        IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");
        // Failing here stops setUp, so no test runs against a table without types.
        if (!dao.updateByDatabase("perm", "testAddDepartType", params).isSuccess()) {
            throw new IllegalStateException("the department types were not written");
        }
    }

    /** a request of a session whose current user is userid, from that address */
    private static HttpServletRequest request(final String userid, final String address) {
        // The session answers only getAttribute("current_user_id") with the user id; every other
        // call returns null.
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] {HttpSession.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getAttribute".equals(method.getName()) && "current_user_id".equals(args[0])
                                ? userid : null;
                    }
                });
        // The request returns the proxied session and the given remote address; other calls return
        // null.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if ("getSession".equals(method.getName())) {
                            return session;
                        }
                        return "getRemoteAddr".equals(method.getName()) ? address : null;
                    }
                });
    }
}
