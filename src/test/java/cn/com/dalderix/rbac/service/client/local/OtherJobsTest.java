/*
 * Exercises the PermClient jobs beyond plain records, plus LocalService's taxpayer lookup, against
 * the fixture with its assignments and systems 002 and 003. setUp rebuilds the database every time
 * and registers an extra DAO task file with DAOManager, so that the private run helper can insert
 * taxpayer, form-field and field-value rows by task name. Each test then seeds what it needs.
 * Results come back in several shapes: state codes as int or as string, sessions, maps keyed by
 * system id or by "state" and "result", and query lists whose element 0 is a Pagemark holding the
 * record count.
 */
package cn.com.dalderix.rbac.service.client.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.dalderix.rbac.core.IDMap;
import cn.com.dalderix.rbac.core.Ticket;
import cn.com.dalderix.rbac.core.USession;
import cn.com.dalderix.rbac.core.loaders.UserSystemMapLoader;
import cn.com.dalderix.rbac.core.record.vo.Pagemark;
import cn.com.dalderix.rbac.core.record.vo.VOIDMap;
import cn.com.dalderix.rbac.core.record.vo.VONsryh;
import cn.com.dalderix.rbac.core.record.vo.VOPrivilege;
import cn.com.dalderix.rbac.core.record.vo.VOSystem;
import cn.com.dalderix.rbac.core.record.vo.VOTicket;
import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.server.local.LocalService;
import cn.com.dalderix.rbac.util.PasswordDigester;
import cn.com.jdls.foundation.dao.DAOFactory;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.dao.IDAO;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Taxpayer users, the user id map, tickets, the address-book forms and the LocalService jobs built
 * on the data (loginAll, getAvailableSystems, authorization, loginWithoutPasswd, isUserAuthSystem,
 * changePassword, getUserPassword). Besides the fixture: system 002 (Mail, its menu P20 held by no
 * role) and the closed system 003. Taxpayers and form fields have no add job, so they are written
 * here with DAO tasks of this class.
 */
public class OtherJobsTest {

    private PermClient client;
    /**
     * Used to read taxpayers from the service side. The tests compare it with the client's
     * getNsryhByID, which gives the opposite result for registered taxpayers.
     */
    private LocalService service;

    @Before
    public void setUp() throws Exception {
        client = LocalFixture.start();
        LocalFixture.assign(client);
        service = new LocalService();
        VOSystem mail = LocalFixture.system("002", "Mail", "1");
        // An absolute address with host, port and path. The isUserAuthSystem test passes addresses
        // under this same path.
        mail.setURL("http://mail.example:8080/mail/index.jsp");
        client.addSystem(mail);
        VOPrivilege inbox = LocalFixture.menu("P20", "Inbox", "20");
        // The `menu` builder always sets system 001, so P20 is moved to 002 before it is added. No
        // role holds P20, so only a super user gets it.
        inbox.setSystemid("002");
        client.addPrivilege(inbox);
        // Closed with available "0", so authorization gives 4 for it and loginAll leaves it out.
        client.addSystem(LocalFixture.system("003", "Closed", "0"));
        // Gives DAOManager the path of the task file, so the three OtherJobsTest tasks can be run
        // by name. setupTasks writes the file only on its first call, and later setUps reuse it.
        DAOManager.getInstance(setupTasks().getPath());
    }

    //===== taxpayer users =====

    @Test
    public void taxpayersAreFoundAsRegisteredOrNotYetRegistered() throws Exception {
        addTaxpayer("T1", "Mill Ltd", "pw1");
        // A null password stores no hash, which the tests treat as a taxpayer not yet registered.
        addTaxpayer("T2", "Farm Co", null);

        // The service returns a taxpayer only once a password is set, and then carries the hash.
        // T1 is found, while T2 (no password), T9 (absent) and the empty id all give null.
        VONsryh registered = service.getNsryhById("T1");
        assertEquals("Mill Ltd", registered.getNsrmc());
        assertEquals("T1", registered.getId());
        assertTrue(PasswordDigester.compareHash(registered.getPassword(), "pw1"));
        assertNull("not registered yet", service.getNsryhById("T2"));
        assertNull(service.getNsryhById("T9"));
        assertNull(service.getNsryhById(""));

        // The client lookup returns only taxpayers that are not yet registered: T2 is found, while
        // T1 (registered) and T9 give null.
        assertEquals("Farm Co", client.getNsryhByID("T2").getNsrmc());
        assertNull("already registered", client.getNsryhByID("T1"));
        assertNull(client.getNsryhByID("T9"));

        // Setting the password registers T2, so afterwards the service finds it and the client
        // lookup no longer does.
        assertTrue(client.setNsryhPassword("T2", "pw2"));
        assertEquals("Farm Co", service.getNsryhById("T2").getNsrmc());
        assertNull(client.getNsryhByID("T2"));
    }

    @Test
    public void taxpayersLogInAndChangeTheirPasswords() throws Exception {
        addTaxpayer("T1", "Mill Ltd", "pw1");
        addTaxpayer("T2", "Farm Co", "pw2");
        addTaxpayer("T3", "New Shop", null);

        // virtualLogin gives 1 for a correct password and 0 for a wrong one. It gives 2 both for
        // an unknown taxpayer and for one with no password, even when an empty password is given.
        assertEquals(1, client.virtualLogin("T1", "pw1"));
        assertEquals(1, client.virtualLogin("T2", "pw2"));
        assertEquals(0, client.virtualLogin("T1", "pw2"));
        assertEquals(2, client.virtualLogin("T9", "pw1"));
        assertEquals("not registered yet", 2, client.virtualLogin("T3", ""));

        // virtualChangePassowrd checks the old password: 2 when it is wrong, 3 for an unknown
        // taxpayer, 1 on success. After success only the new password logs in.
        assertEquals(2, client.virtualChangePassowrd("T1", "wrong", "pw1b"));
        assertEquals(3, client.virtualChangePassowrd("T9", "pw1", "pw1b"));
        assertEquals(1, client.virtualChangePassowrd("T1", "pw1", "pw1b"));
        assertEquals(1, client.virtualLogin("T1", "pw1b"));
        assertEquals(0, client.virtualLogin("T1", "pw1"));
        assertEquals("the other taxpayer keeps its password", 1, client.virtualLogin("T2", "pw2"));
    }

    @Test
    public void taxpayersWorkWithTheRightsOfAUser() throws Exception {
        addTaxpayer("T1", "Mill Ltd", "pw1");
        addTaxpayer("T2", "Farm Co", "pw2");

        // Gives taxpayer T1 the session of user U1 in system 001 without any taxpayer password.
        // The taxpayer record travels in getVonsryh, and the rights come from U1, so there are two
        // privileges.
        USession session = client.virtualAuthorization("T1", "U1", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals("Mill Ltd", session.getVonsryh().getNsrmc());
        assertEquals("U1", session.getUser().getId());
        assertEquals(2, session.getPrivileges().size());
        // System 002 holds only P20, which no role grants, so borrowing U1's rights there gives
        // state 5.
        assertEquals("U1 holds nothing in 002", 5, client.virtualAuthorization("T2", "U1", "002").getState());
        // For an unknown taxpayer the session still comes back, but getVonsryh is null.
        assertNull(client.virtualAuthorization("T9", "U1", "001").getVonsryh());

        // virtualAuthenticate also checks the taxpayer's password before it borrows U2's rights. A
        // wrong password gives 0 with no taxpayer in the session, and an unknown taxpayer gives 2.
        session = client.virtualAuthenticate("T2", "pw2", "U2", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals("Farm Co", session.getVonsryh().getNsrmc());
        assertEquals(2, session.getPrivileges().size());
        session = client.virtualAuthenticate("T2", "pw1", "U2", "001");
        assertEquals(0, session.getState());
        assertNull(session.getVonsryh());
        assertEquals(2, client.virtualAuthenticate("T9", "pw2", "U2", "001").getState());
    }

    //===== user id map =====

    @Test
    public void idMapsAreStoredQueriedModifiedAndDeleted() throws Exception {
        // A map is keyed by the pair of user and system. A second add for U1 in 001 is refused
        // even though it has a different application id.
        assertTrue(client.addIDMap("U1", "001", "alice01"));
        assertTrue(client.addIDMap("U1", "002", "a.smith"));
        assertTrue(client.addIDMap("U2", "001", "bob"));
        assertFalse("the pair exists already", client.addIDMap("U1", "001", "other"));

        // The returned IDMap also carries the user's name and the system's name, taken from the
        // user and system records. A pair that does not exist gives null.
        IDMap map = client.getIDMapById("U1", "002");
        assertEquals("a.smith", map.getAppuserid());
        assertEquals("Alice", map.getUsername());
        assertEquals("Mail", map.getSystemname());
        assertNull(client.getIDMapById("U1", "999"));

        HashMap condition = new HashMap();
        condition.put("userid", "U1");
        // U1 has two maps, so the list holds the Pagemark at index 0 with record count "2",
        // followed by the two maps, the one in 001 first.
        ArrayList found = client.queryIDMap(condition);
        assertEquals(3, found.size());
        assertTrue(found.get(0) instanceof Pagemark);
        assertEquals("2", ((Pagemark) found.get(0)).getRecordcount());
        assertEquals("alice01", ((VOIDMap) found.get(1)).getAppuserid());
        VOIDMap byName = new VOIDMap();
        // The partial system name "Off" matches Office. The maps of U1 and U2 in 001 give the
        // Pagemark plus two records.
        byName.setSystemname("Off");
        assertEquals("U1 and U2 in Office", 3, client.queryIDMap(byName.toMap()).size());

        assertTrue(client.modifyIDMapById("U1", "001", "alice02"));
        assertEquals("alice02", client.getIDMapById("U1", "001").getAppuserid());
        assertEquals("bob", client.getIDMapById("U2", "001").getAppuserid());
        // Modifying a pair that does not exist creates no map, as the next assertion shows.
        client.modifyIDMapById("U2", "002", "nobody");
        assertNull("modify adds nothing", client.getIDMapById("U2", "002"));

        // Deleting removes only the named pair, and U1's map in 002 is kept.
        assertTrue(client.deleteIDMapById("U1", "001"));
        assertNull(client.getIDMapById("U1", "001"));
        assertNotNull(client.getIDMapById("U1", "002"));
    }

    @Test
    public void userIsAuthorisedForTheSystemsHisIdIsMappedIn() throws Exception {
        client.addIDMap("U1", "002", "a.smith");
        client.addIDMap("U2", "001", "bob");
        // the cache is loaded once; start it from this database
        UserSystemMapLoader.getUserSystemMap().clear();

        // U1 is mapped in 002, and the address lies under 002's stored URL, so it is accepted. U1
        // has no map in 001, so the office address is refused even though U1 holds R1's rights
        // there.
        assertTrue(client.isUserAuthSystem("U1", "http://mail.example:8080/mail/inbox.jsp"));
        assertFalse(client.isUserAuthSystem("U1", "http://office.example/001/main.jsp"));
        assertFalse("U2 is not mapped in 002", client.isUserAuthSystem("U2", "http://mail.example:8080/mail/inbox.jsp"));
        assertFalse(client.isUserAuthSystem("U9", "http://mail.example:8080/mail/inbox.jsp"));
    }

    //===== tickets =====

    @Test
    public void ticketsAreStoredAndFound() throws Exception {
        // The issue and availability times are stored as the given strings and read back
        // unchanged.
        assertTrue(client.addUserTicket("TK1", "U1", "2024-01-01 08:00", "2024-01-01 20:00", "sig1", "001"));
        assertTrue(client.addUserTicket("TK2", "U2", "2024-01-02 08:00", "2024-01-02 20:00", "sig2", "001"));
        assertTrue(client.addUserTicket("TK3", "U1", "2024-01-03 08:00", "2024-01-03 20:00", "sig3", "002"));
        // A duplicate ticket id is refused whatever the other fields hold, including empty ones.
        assertFalse("the ticket exists already", client.addUserTicket("TK1", "U2", "", "", "", "001"));

        // The ticket comes back with the user's name and the system's name added from their
        // records. An unknown or empty id gives null.
        Ticket ticket = client.getTicketById("TK3");
        assertEquals("U1", ticket.getUserid());
        assertEquals("2024-01-03 08:00", ticket.getIssuedt());
        assertEquals("2024-01-03 20:00", ticket.getAvaildt());
        assertEquals("sig3", ticket.getDigitalsign());
        assertEquals("Alice", ticket.getUsername());
        assertEquals("Mail", ticket.getSystemname());
        assertNull(client.getTicketById("TK9"));
        assertNull(client.getTicketById(""));

        HashMap condition = new HashMap();
        condition.put("userid", "U1");
        ArrayList found = client.queryUserTicket(condition);
        // U1 owns TK1 and TK3, so the list is the Pagemark followed by those two tickets in id
        // order.
        assertEquals(3, found.size());
        assertEquals("TK1", ((VOTicket) found.get(1)).getTicketdm());
        assertEquals("TK3", ((VOTicket) found.get(2)).getTicketdm());
        VOTicket bySystem = new VOTicket();
        bySystem.setSystemname("Office");
        // System name "Office" matches TK1 and TK2, giving count "2". Adding user U9 to the same
        // condition matches nothing and leaves only the Pagemark.
        assertEquals("2", ((Pagemark) client.queryUserTicket(bySystem.toMap()).get(0)).getRecordcount());
        bySystem.setUserid("U9");
        assertEquals(1, client.queryUserTicket(bySystem.toMap()).size());
    }

    //===== address-book forms =====

    private static final String PHONE = "<TR><TD height='18' nowrap class='Edit_item'>电话：</TD>"
            + "<TD nowrap class='Edit_content'><input name='phone' class='input' size='20' maxlength='20'"
            + " onblur='check(this)'%></TD></TR>";
    /**
     * Like PHONE, each constant is one table row with "%" where a control's attributes end. The
     * test removes it for the edit form and replaces it with " disabled" for the show form.
     */
    private static final String DEPT = "<TR><TD height='18' nowrap class='Edit_item'>部门：</TD>"
            + "<TD nowrap class='Edit_content'><select name='dept'%><option value=''>请选择</option>"
            + "<option value='01'>Office</option><option value='02'>Hall</option></select></TD></TR>";
    /**
     * A radio field gives one input per stored value, with ids numbered from sex0 in the order the
     * values were added, each followed by a label holding the value's text.
     */
    private static final String SEX = "<TR><TD height='18' nowrap class='Edit_item'>性别：</TD>"
            + "<TD nowrap class='Edit_content'><input type='radio' name='sex' value='M' id='sex0'%/>"
            + "<label for='sex0'>Male</label><input type='radio' name='sex' value='F' id='sex1'%/>"
            + "<label for='sex1'>Female</label></TD></TR>";
    /**
     * A checkbox field gives a single input carrying its one stored value.
     */
    private static final String LISTED = "<TR><TD height='18' nowrap class='Edit_item'>公开：</TD>"
            + "<TD nowrap class='Edit_content'><input type='checkbox' name='listed' value='1'%></TD></TR>";

    @Test
    public void formsAreRenderedFromTheirAvailableFields() throws Exception {
        // The eight values follow t_fieldinfo's column order, because the insert names no columns.
        // For phone, the "input" class, the "20" and the extra attribute all show up in PHONE's
        // input tag.
        addField("addr", "phone", "text", "电话", "input", "20", "onblur='check(this)'", "1");
        addField("addr", "dept", "select", "部门", "", "", "", "1");
        // The last value "0" marks this field unavailable, so it appears in neither form.
        addField("addr", "secret", "text", "密码", "", "", "", "0");
        addField("addr", "sex", "radio", "性别", "", "", "", "1");
        addField("addr", "listed", "checkbox", "公开", "", "", "", "1");
        // Values are kept per form and field, so card's dept lists only its own value 09 and none
        // of addr's 01 and 02.
        addField("card", "dept", "select", "部门", "", "", "", "1");
        addValue("addr", "dept", "01", "Office");
        addValue("addr", "dept", "02", "Hall");
        addValue("card", "dept", "09", "Other");
        addValue("addr", "sex", "M", "Male");
        addValue("addr", "sex", "F", "Female");
        addValue("addr", "listed", "1", "Yes");

        // The rows are expected in the order the fields were added, with the unavailable field
        // skipped.
        String form = PHONE + DEPT + SEX + LISTED;
        assertEquals(form.replace("%", ""), client.getHTMLForEdit("addr"));
        assertEquals(form.replace("%", " disabled"), client.getHTMLForShow("addr"));
        assertEquals("<TR><TD height='18' nowrap class='Edit_item'>部门：</TD><TD nowrap class='Edit_content'>"
                + "<select name='dept'><option value=''>请选择</option><option value='09'>Other</option>"
                + "</select></TD></TR>", client.getHTMLForEdit("card"));
        // An unknown form name and an empty one both give null, not an empty string.
        assertNull(client.getHTMLForEdit("none"));
        assertNull(client.getHTMLForShow(""));
    }

    //===== jobs on the data =====

    @Test
    public void loginAllAuthorisesEveryOpenSystemTheUserHasRightsIn() throws Exception {
        // loginAll gives a map holding "state" as a string plus one session per system id where
        // the user has rights. 002 (whose only menu no role holds) and 003 (closed) are absent.
        Map result = client.loginAll("U1", "secret");
        assertEquals("1", result.get("state"));
        assertEquals(1, ((USession) result.get("001")).getState());
        assertEquals(2, ((USession) result.get("001")).getPrivileges().size());
        assertFalse(result.containsKey("002"));
        assertFalse(result.containsKey("003"));
        assertEquals("U2 through G1", 1, ((USession) client.loginAll("U2", "secret").get("001")).getState());

        // The refusals come back as strings: "0" for a wrong password, "2" for an unknown user,
        // and "5" for a valid user with rights nowhere.
        assertEquals("0", client.loginAll("U1", "wrong").get("state"));
        assertEquals("2", client.loginAll("U9", "secret").get("state"));
        client.addUser(LocalFixture.user("U3", "Carol"));
        assertEquals("no rights anywhere", "5", client.loginAll("U3", "secret").get("state"));
    }

    @Test
    public void availableSystemsAreTheOpenOnesWithRights() throws Exception {
        // The map holds "state" and, under "result", a list of VOSystem. U2 gets only 001, because
        // 002 grants it nothing and 003 is closed.
        Map result = client.getAvailableSystems("U2");
        assertEquals("1", result.get("state"));
        ArrayList systems = (ArrayList) result.get("result");
        assertEquals(1, systems.size());
        assertEquals("001", ((VOSystem) systems.get(0)).getSystemid());

        client.addUser(LocalFixture.user("U3", "Carol"));
        // A known user without rights gets state "1" with an empty list, while an unknown user
        // gets state "0".
        assertEquals(0, ((ArrayList) client.getAvailableSystems("U3").get("result")).size());
        assertEquals("0", client.getAvailableSystems("U9").get("state"));
    }

    @Test
    public void authorizationAndLoginWithoutPasswordGiveTheSession() throws Exception {
        // authorization takes no password but gives the same states as login: 5 with no rights in
        // 002, 4 for the closed 003 and for the unknown 999, and 2 for an unknown user.
        USession session = client.authorization("U1", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals(2, session.getPrivileges().size());
        assertEquals(5, client.authorization("U1", "002").getState());
        assertEquals(4, client.authorization("U1", "003").getState());
        assertEquals(4, client.authorization("U1", "999").getState());
        assertEquals(2, client.authorization("U9", "001").getState());

        // loginWithoutPasswd gives the same results for U2, whose rights come through G1.
        session = client.loginWithoutPasswd("U2", "001");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertEquals(2, session.getPrivileges().size());
        assertEquals(4, client.loginWithoutPasswd("U2", "999").getState());
        assertEquals(2, client.loginWithoutPasswd("U9", "001").getState());

        VOUser admin = LocalFixture.user("ADM", "Root");
        admin.setYhlx("2");
        client.addUser(admin);
        // The super user gets P20, the single privilege of 002, even though no role holds it.
        assertEquals("a super user gets every privilege of the system", 1,
                client.authorization("ADM", "002").getPrivileges().size());
        session = client.loginWithoutPasswd("ADM", "002");
        assertEquals(session.getLogin_info(), 1, session.getState());
        assertTrue(session.getPrivileges().contains("P20"));
    }

    @Test
    public void changedPasswordEndsTheFirstUseAndIsReadBackAsItsHash() throws Exception {
        VOUser firstUse = LocalFixture.user("U4", "Dan");
        firstUse.setFirstused("1");
        firstUse.setFirstchange("1");
        client.addUser(firstUse);
        // U4 is given R1 so that, once the first-use state ends, authorization can reach state 1.
        client.assignRolesToUser("U4", LocalFixture.list("R1"), LocalFixture.ADMIN, LocalFixture.SUPER_USER);
        // The first-use flags give state 7 even without a password check. A successful
        // changePassword returns "1" and ends that state.
        assertEquals(7, client.authorization("U4", "001").getState());
        assertEquals("1", client.changePassword("U4", "secret", "fresh"));
        assertEquals(1, client.authorization("U4", "001").getState());

        // getUserPassword gives the stored hash, which is checked with compareHash, and gives null
        // for an unknown user. Changing U1's password leaves U2's untouched.
        assertTrue(PasswordDigester.compareHash(client.getUserPassword("U4"), "fresh"));
        assertTrue(client.setUserPassword("U1", "later"));
        assertTrue(PasswordDigester.compareHash(client.getUserPassword("U1"), "later"));
        assertTrue(PasswordDigester.compareHash(client.getUserPassword("U2"), "secret"));
        assertNull(client.getUserPassword("U9"));
    }

    //===== setup =====

    private static File tasks;

    /** DAO tasks that write the rows no job adds */
    private static File setupTasks() throws Exception {
        // The file is created at most once per class load. deleteOnExit removes it when the JVM
        // ends.
        if (tasks == null) {
            tasks = File.createTempFile("other-jobs", ".xml");
            tasks.deleteOnExit();
            Writer out = new FileWriter(tasks);
            // All three tasks use the database "perm". The taxpayer insert names its three
            // columns. The field and value inserts name none, so the values must follow the
            // table's column order, eight and four of them.
            out.write("<dao-config>"
                    + "<task name=\"OtherJobsTestNsryh\" database=\"perm\"><sql>"
                    + "INSERT INTO t_nsryh (nsrsbh, nsrmc, password) VALUES (?, ?, ?)</sql></task>"
                    + "<task name=\"OtherJobsTestField\" database=\"perm\"><sql>"
                    + "INSERT INTO t_fieldinfo VALUES (?, ?, ?, ?, ?, ?, ?, ?)</sql></task>"
                    + "<task name=\"OtherJobsTestValue\" database=\"perm\"><sql>"
                    + "INSERT INTO t_fieldvalue VALUES (?, ?, ?, ?)</sql></task>"
                    + "</dao-config>");
            out.close();
        }
        return tasks;
    }

    private static void addTaxpayer(String nsrsbh, String nsrmc, String password) {
        // A null password stays null, which leaves the taxpayer unregistered. Any other password
        // is stored as its PasswordDigester hash, which is what compareHash and virtualLogin check
        // against.
        run("OtherJobsTestNsryh", nsrsbh, nsrmc, password == null ? null : PasswordDigester.createHash(password));
    }

    private static void addField(String... columns) {
        run("OtherJobsTestField", columns);
    }

    private static void addValue(String... columns) {
        run("OtherJobsTestValue", columns);
    }

    /**
     * The DAO takes a list of rows, each row a list of values, and here there is one row. The task
     * name is the assertion message, so a failed insert stops the test at the seeding step.
     */
    private static void run(String task, String... values) {
        IDAO dao = (IDAO) DAOFactory.getInstance().getDao("IDAO");
        ArrayList params = new ArrayList();
        params.add(new ArrayList(Arrays.asList(values)));
        assertTrue(task, dao.updateByDatabase("perm", task, params).isSuccess());
    }
}
