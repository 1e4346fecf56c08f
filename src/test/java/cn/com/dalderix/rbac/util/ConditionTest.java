/*
 * Condition builds SQL where-text from field, operator and value parts joined by and/or. A part
 * with an empty field or the value "''" is left out together with its joining operator. The
 * boolean flag puts the part in brackets.
 */
package cn.com.dalderix.rbac.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConditionTest {

    @Test
    public void joinsPartsWithAndOrAndBracketsLeavingEmptyPartsOut() {
        Condition cnd = new Condition("a", Condition.EQUAL, "1", false);
        cnd.add(Condition.AND, "b", Condition.LIKE, "'%x%'", true);
        cnd.add(Condition.OR, "c", Condition.EQUAL, "''", false);
        cnd.add(Condition.OR, "", Condition.EQUAL, "2", false);
        cnd.add(Condition.OR, "d", ">", "2", false);
        // The c = '' part and the part with an empty field are both dropped, leaving three parts.
        assertEquals("a = 1 and (b like '%x%') or d > 2", cnd.getSql());

        cnd.add(Condition.AND, new Condition(), true);
        cnd.add(Condition.OR, new Condition("e", Condition.EQUAL, "'y'", false), true);
        // toString brackets the whole text here, unlike getSql; spaces are collapsed because their
        // count is not checked. The empty Condition adds nothing.
        assertEquals("( a = 1 and (b like '%x%') or d > 2 or (e = 'y'))", cnd.toString().replaceAll("\\s+", " "));

        // A lone part gets neither its operator nor its brackets, even with the bracket flag set.
        assertEquals("e = 'y'", new Condition().add(Condition.AND, new Condition("e", Condition.EQUAL, "'y'", false), true).toString());
        assertEquals("", new Condition("f", Condition.EQUAL, "''", true).toString());

        // a first clause given a boolean operator, then bracketed
        assertEquals("( a = 1 or b = 2 )", new Condition().add(Condition.AND, "a", Condition.EQUAL, "1", false)
                .add(Condition.OR, "b", Condition.EQUAL, "2", false).encloseInBrackets().toString());
    }
}
