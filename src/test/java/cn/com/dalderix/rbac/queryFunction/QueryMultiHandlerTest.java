/*
 * Tests how QueryMultiHandler turns the condition element of a sql-task into SQL.
 * makeSubConditionClause fills each where-clause from the input map, and bindConditionValues
 * replaces the filled values with ? placeholders while collecting them, in order, into the
 * parameter list. Fields missing from the input are left out, and a missing or unknown condition
 * type adds nothing. A maker class that cannot be used gives a clause that matches no row, and
 * unknown logic or DAO task names answer with an error in the response.
 */
package cn.com.dalderix.rbac.queryFunction;

import static org.junit.Assert.assertEquals;

import cn.com.jdls.foundation.action.BaseVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class QueryMultiHandlerTest {

    private final QueryMultiHandler handler = new QueryMultiHandler();

    @Test
    public void andConditionBindsOnlyGivenFieldsAsParameters() {
        String config = "<sql-task><condition type=\"and\">"
                + "<field param-name=\"username\" where-clause=\"username like '%:username%'\"/>"
                + "<field param-name=\"departid\" where-clause=\"departid = ':departid'\"/>"
                + "<field param-name=\"age\" where-clause=\"age &gt; :age\"/>"
                + "</condition></sql-task>";
        HashMap input = new HashMap();
        // The quote in the name and the SQL text in age must both end up as bound values, not as
        // part of the query.
        input.put("username", "O'Brien");
        input.put("age", "0 or 1=1");
        ArrayList params = new ArrayList();
        // departid has no input, so its clause is dropped. The % around :username travels with the
        // value, so the bound value is %O'Brien%.
        assertEquals("  and (username like ?)  and (age > ?) ",
                handler.bindConditionValues(handler.makeSubConditionClause(config, input), params));
        assertEquals(Arrays.asList("%O'Brien%", "0 or 1=1"), params);
    }

    @Test
    public void complexConditionDropsEmptyFieldsFromTheExpression() {
        String config = "<sql-task><condition type=\"complex\" expression=\"and :userid and :username\">"
                + "<field param-name=\"userid\" where-clause=\"userid = ':userid'\"/>"
                + "<field param-name=\"username\" where-clause=\"username = ':username'\"/>"
                + "</condition></sql-task>";
        HashMap input = new HashMap();
        // With userid absent, the expression keeps a single and, for username only: and (username
        // = ?).
        input.put("username", "a'b");
        ArrayList params = new ArrayList();
        assertEquals("and (username = ?)",
                handler.bindConditionValues(handler.makeSubConditionClause(config, input), params));
        assertEquals(Arrays.asList("a'b"), params);
    }

    @Test
    public void conditionWithoutTypeOrWithUnknownTypeAddsNothing() {
        HashMap input = new HashMap();
        input.put("a", "1");
        // A condition with no type attribute and one of type xor both give an empty clause.
        assertEquals("", handler.makeSubConditionClause("<condition/>", input));
        assertEquals("", handler.makeSubConditionClause(
                "<condition type=\"xor\"><field param-name=\"a\" where-clause=\"a = :a\"/></condition>", input));
    }

    @Test
    public void aMakerThatFailsLetsNoRowThrough() {
        // no.such.Maker cannot be loaded, so the clause becomes and (1=0), which is false for
        // every row.
        assertEquals(" and (1=0) ", handler.makeSubConditionClause(
                "<condition type=\"complex\" maker=\"no.such.Maker\"/>", new HashMap()));
    }

    @Test
    public void anUnknownLogicOrTaskAnswersAnError() {
        // An unknown logic name answers with the error text under the error key.
        BaseVO vo = new QueryFunction().QueryFunction(new HashMap(), "noSuchQuery");
        assertEquals("未找到配置信息", vo.getResponseObject("error"));
        // The missing DAO task is refused in the same way whether paging is asked for or not.
        for (String pageInfo : new String[] {"no", "yes"}) {
            vo = new BaseVO();
            handler.handle("<sql-task><dao-task-name>noSuchTask</dao-task-name><query-pageInfo>"
                    + pageInfo + "</query-pageInfo></sql-task>", vo);
            assertEquals("DAO-TASK[noSuchTask]不存在,拒绝执行!", vo.getResponseObject("error"));
        }
    }
}
