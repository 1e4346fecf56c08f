/*
 * Runs QueryFunction end to end over paged logics. It writes a DAO task and three logic
 * definitions to a temporary directory, points DAOManager and the query config loader at them, and
 * queries users added through the local fixture. The three logics differ only in their condition:
 * a quoted and-field, an unquoted and-field, and a complex one built by the nested DepartMaker.
 * Results are checked for rows, record count, page links and the pageURL HTML. Loading the test's
 * logics replaces the shipped ones, so the shipped directory is loaded back at the end.
 */
package cn.com.dalderix.rbac.queryFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.dalderix.rbac.core.record.vo.VOUser;
import cn.com.dalderix.rbac.service.client.PermClient;
import cn.com.dalderix.rbac.service.client.local.LocalFixture;
import cn.com.jdls.foundation.action.BaseVO;
import cn.com.jdls.foundation.dao.DAOManager;
import cn.com.jdls.foundation.logic.handlers.IQueryConditionMaker;
import cn.com.jdls.foundation.startup.AppEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class QueryPagingTest {

    /** the maker of the complex condition: users of the department asked for */
    public static class DepartMaker implements IQueryConditionMaker {
        /**
         * Builds the department clause from the dept input; for dept 02 it returns and (departid =
         * '02').
         */
        public String make(HashMap input) {
            return " and (departid = '" + input.get("dept") + "')";
        }
    }

    @Test(timeout = 60000)
    public void pagedLogicGivesItsPageCountAndLinksAndRunsTheMaker() throws Exception {
        PermClient client = LocalFixture.start();
        // Carol keeps the fixture's default department, which the page test below counts as 01,
        // while Dave is moved to 02.
        client.addUser(LocalFixture.user("U3", "Carol"));
        VOUser dave = LocalFixture.user("U4", "Dave");
        dave.setDepartid("02");
        client.addUser(dave);

        File dir = Files.createTempDirectory("paging").toFile();
        dir.deleteOnExit();
        // The task pagingUsers against the perm database selects userid and username, the two
        // columns each result row holds.
        write(new File(dir, "dao.xml"), "<dao-config><task name=\"pagingUsers\" database=\"perm\">"
                + "<sql>SELECT userid, username FROM t_user</sql></task></dao-config>");
        File logics = new File(dir, "logics");
        logics.mkdir();
        logics.deleteOnExit();
        write(new File(logics, "paging.xml"), "<logics>"
                + logic("pagingByDepart", "<condition type=\"and\">"
                        + "<field param-name=\"departid\" where-clause=\"departid = ':departid'\"/></condition>")
                + logic("pagingByMaker", "<condition type=\"complex\" maker=\""
                        + DepartMaker.class.getName() + "\"/>")
                + logic("pagingByUnquoted", "<condition type=\"and\">"
                        + "<field param-name=\"departid\" where-clause=\"departid = :departid\"/></condition>")
                + "</logics>");
        // Loading this dao.xml is what makes pagingUsers available to the logics.
        DAOManager.getInstance(new File(dir, "dao.xml").getPath());
        // Saved before the reload so the shipped logics can be restored at the end.
        String shipped = AppEnv.getConfigFilePath() + "QxglQueryConfig/";
        new QueryFunctionConfigLoader().initFunctionConfig(logics.getPath());
        assertEquals("a reload replaces the logics", "", QueryFunctionConfigReader.getConfigInfo("queryUser"));

        // page 2 of 2 lines: the third user of department 01
        BaseVO vo = query("pagingByDepart", "departid", "01", "2", "2", "http://host/users.jsp");
        assertEquals(Arrays.asList(Arrays.asList("U3", "Carol")), vo.getResponseObject("users"));
        assertEquals("3", vo.getResponseObject("count"));
        // URL is requestURL plus p=1 and each query parameter with _query appended to its name.
        // first_page_url adds only pageId=1, while the other links add pageLines as well. On page
        // 2 of 2, back points to page 1 and forward stays on page 2.
        String url = "http://host/users.jsp?p=1&departid_query=01";
        assertEquals(url, vo.getResponseObject("URL"));
        assertEquals(url + "&pageId=1", vo.getResponseObject("first_page_url"));
        assertEquals(url + "&pageLines=2&pageId=2", vo.getResponseObject("last_page_url"));
        assertEquals(url + "&pageLines=2&pageId=1", vo.getResponseObject("back_page_url"));
        assertEquals(url + "&pageLines=2&pageId=2", vo.getResponseObject("forward_page_url"));
        // In pageURL every & inside a link is written as &amp;. First (首页) and previous (上页) are
        // links, while next (下页) and last (尾页) are grey text because this is the final page. The
        // tail gives rows 3 to 3 of 3 and page 2 of 2.
        String href = "<a href='http://host/users.jsp?p=1&amp;departid_query=01&amp;pageLines=2&amp;pageId=1'";
        assertEquals(href + " class='List_pagelink'>首页</a> " + href + " class='List_pagelink'>上页</a> "
                + " <font color='#828282'>下页 尾页</font>  第3到3条/共3条 第2页/共2页",
                vo.getResponseObject("pageURL"));

        // pageLines not a number: the default, so every row on one page
        vo = query("pagingByDepart", "departid", "01", "two", "1", "http://host/users.jsp");
        assertEquals(3, ((List) vo.getResponseObject("users")).size());
        // The default line count is 999999999, which the last-page link carries.
        assertEquals(url + "&pageLines=999999999&pageId=1", vo.getResponseObject("last_page_url"));
        // pageLines 0: the default too, with no row as with rows
        vo = query("pagingByDepart", "departid", "99", "0", "1", "http://host/users.jsp");
        assertEquals("0", vo.getResponseObject("count"));
        // pageLines 0 falls back to the same default, so all three rows come back on one page.
        vo = query("pagingByDepart", "departid", "01", "0", "1", "http://host/users.jsp");
        assertEquals(3, ((List) vo.getResponseObject("users")).size());

        // a value in an unquoted place is bound as a value, not read as SQL
        vo = query("pagingByUnquoted", "departid", "departid or 1=1", "10", "1", null);
        assertEquals("0", vo.getResponseObject("count"));

        // the maker makes the condition; no requestURL, no links
        vo = query("pagingByMaker", "dept", "02", "2", "1", null);
        assertEquals(Arrays.asList(Arrays.asList("U4", "Dave")), vo.getResponseObject("users"));
        assertEquals("1", vo.getResponseObject("count"));
        assertNull(vo.getResponseObject("pageURL"));

        // Restores the shipped logics and drops the test's own, as the empty pagingByDepart shows.
        new QueryFunctionConfigLoader().initFunctionConfig(shipped);
        assertEquals("", QueryFunctionConfigReader.getConfigInfo("pagingByDepart"));
    }

    /**
     * Builds a paged logic over pagingUsers with the given condition, putting the rows under users
     * and the total under count.
     */
    private static String logic(String name, String condition) {
        return "<logic name=\"" + name + "\"><sql-task>"
                + "<dao-task-name database-name=\"perm\">pagingUsers</dao-task-name>"
                + "<query-pageInfo>yes</query-pageInfo>"
                + "<query-resultset-name>users</query-resultset-name>"
                + "<query-recordcount-name>count</query-recordcount-name>"
                + condition + "</sql-task></logic>";
    }

    private static BaseVO query(String logic, String param, String value, String pageLines,
            String pageId, String requestURL) {
        HashMap hm = new HashMap();
        hm.put(param, value);
        hm.put("pageLines", pageLines);
        hm.put("pageId", pageId);
        // requestURL is left out of the map when null, which is how the maker case gets no links.
        if (requestURL != null) {
            hm.put("requestURL", requestURL);
        }
        return new QueryFunction().QueryFunction(hm, logic);
    }

    private static void write(File file, String text) throws Exception {
        file.deleteOnExit();
        // Written as UTF-8 under a matching XML declaration, so the parser reads the encoding the
        // file was written in.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + text);
        out.close();
    }
}
