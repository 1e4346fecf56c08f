package cn.com.dalderix.rbac.queryFunction;

import static org.junit.Assert.assertEquals;

import cn.com.jdls.foundation.action.BaseVO;

import java.util.HashMap;

import org.junit.Test;

public class QueryMultiHandlerTest {

    private final QueryMultiHandler handler = new QueryMultiHandler();

    @Test
    public void andConditionAddsOnlyGivenFieldsAndEscapesQuotes() {
        String config = "<sql-task><condition type=\"and\">"
                + "<field param-name=\"username\" where-clause=\"username like '%:username%'\"/>"
                + "<field param-name=\"departid\" where-clause=\"departid = ':departid'\"/>"
                + "</condition></sql-task>";
        HashMap input = new HashMap();
        input.put("username", "O'Brien");
        assertEquals("  and (username like '%O''Brien%') ", handler.makeSubConditionClause(config, input));
    }

    @Test
    public void complexConditionDropsEmptyFieldsFromTheExpression() {
        String config = "<sql-task><condition type=\"complex\" expression=\"and :userid and :username\">"
                + "<field param-name=\"userid\" where-clause=\"userid = ':userid'\"/>"
                + "<field param-name=\"username\" where-clause=\"username = ':username'\"/>"
                + "</condition></sql-task>";
        HashMap input = new HashMap();
        input.put("username", "a'b");
        assertEquals("and (username = 'a''b')", handler.makeSubConditionClause(config, input));
    }

    @Test
    public void conditionWithoutTypeOrWithUnknownTypeAddsNothing() {
        HashMap input = new HashMap();
        input.put("a", "1");
        assertEquals("", handler.makeSubConditionClause("<condition/>", input));
        assertEquals("", handler.makeSubConditionClause(
                "<condition type=\"xor\"><field param-name=\"a\" where-clause=\"a = :a\"/></condition>", input));
    }

    @Test
    public void anUnknownLogicAnswersAnError() {
        BaseVO vo = new QueryFunction().QueryFunction(new HashMap(), "noSuchQuery");
        assertEquals("未找到配置信息", vo.getResponseObject("error"));
    }
}
