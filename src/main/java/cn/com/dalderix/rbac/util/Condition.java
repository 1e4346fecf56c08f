/*
 * Builds a textual WHERE-style fragment by appending "name op value" clauses joined by boolean
 * operators, or by nesting another Condition. The raw text keeps a leading separator, and
 * firstBooleanOperatorSize records how many leading characters toString strips before trimming.
 * getSql copies toString into the sql field each time it is called. clear resets the builder to
 * empty.
 */
package cn.com.dalderix.rbac.util;

import java.io.Serializable;

/**
 *  用于查询条件设置的常用类
 */
public class Condition
    implements Serializable
{

    private static final String LT = "<";
    private static final String LE = "<=";
    private static final String GT = ">";
    private static final String GE = ">=";
    /**
     * 要查找的字段与输入的值相等。
     */
    public static final String EQUAL = "=";
    /**
     * 要查找的字段与输入的值不相等。
     */
    public static final String NOT_EQUAL = "!=";
    /**
     * 要查找的字段中包含输入的值。
     */
    public static final String LIKE = "like";
    /**
     * 要查找的字段中不包含输入的值。
     */
    public static final String NOT_LIKE = "not like";
    /**
     * and
     */
    public static final String AND = "and";
    /**
     * or
     */
    public static final String OR = "or";
    /**
     * 空字符串。
     */
    public static final String EMPTY = "";
    /**
     * 查询结果为空的字符。
     */
    public static final String NULL = "null";
    /**
     * Raw accumulated text; it is "" after clear and usually starts with a space.
     */
    private String condition;
    private String sql;
    /**
     * Set only when the first clause is added; since that clause's operator is forced to "", this
     * is 1, which strips the leading space.
     */
    private int firstBooleanOperatorSize;

    public Condition()
    {
        // Makes condition "" rather than null before any add.
        clear();
    }

    public Condition(String attributeName, String op, String attributeValue, boolean encloseInBrackets)
    {
        this();
        add(attributeName, op, attributeValue, encloseInBrackets);
    }

    public Condition add(String booleanOp, Condition cnd, boolean encloseInBrackets)
    {
        if (cnd.isEmpty())
        {
            return this;
        }
        if (Util.isNull(condition))
        {
            // When this builder is empty, the other condition's text is copied in and booleanOp
            // and the bracket flag are ignored.
            condition = cnd.toString() + " ";
            return this;
        }
        if (!Util.isNull(cnd.toString()))
        {
            StringBuffer sb = new StringBuffer();
            // With this holding "a = 1" and cnd holding "b = 2", add("or", cnd, true) gives "( a =
            // 1  or (b = 2))" from toString.
            sb.append(encloseInBrackets ? " (" : " ").append(condition).append(" ").append(booleanOp).append(" (").append(cnd.toString()).append(")").append(encloseInBrackets ? ") " : " ");
            condition = sb.toString();
        }
        return this;
    }

    public Condition add(String attributeName, String op, String attributeValue, boolean encloseInBrackets)
    {
        return add("", attributeName, op, attributeValue, encloseInBrackets);
    }

    public Condition add(String booleanOp, String attributeName, String op, String attributeValue, boolean encloseInBrackets)
    {
        StringBuffer sb = new StringBuffer();
        // A null booleanOp, or a name, op or value rejected by Util.isNull, leaves the condition
        // unchanged.
        if (booleanOp == null || Util.isNull(attributeName) || Util.isNull(op) || Util.isNull(attributeValue, "''"))
        {
            return this;
        } else
        {
            // Lowercasing makes "LIKE" match the LIKE constant's form.
            op = op.toLowerCase();
            // the first clause takes no boolean operator: nothing comes before it
            booleanOp = Util.isNull(condition) ? "" : booleanOp.toLowerCase();
            // Starting from "a = 1", add("AND", "b", "=", "2", false) appends "and b = 2 ", so
            // toString gives "a = 1 and b = 2".
            sb.append(booleanOp).append(encloseInBrackets ? " (" : " ").append(attributeName).append(" ").append(op).append(" ").append(attributeValue).append(encloseInBrackets ? ") " : " ");
            if (Util.isNull(condition))
                firstBooleanOperatorSize = booleanOp.length() + 1;
            condition = condition + sb.toString();
            return this;
        }
    }

    public void clear()
    {
        condition = "";
        firstBooleanOperatorSize = 0;
    }

    public boolean isEmpty()
    {
        return Util.isNull(condition);
    }

    public String toString()
    {
        return removeFirstBooleanOperator(condition).trim();
    }

    public Condition encloseInBrackets()
    {
        if (Util.isNull(condition))
        {
            return this;
        } else
        {
            // The added leading space keeps the first-character strip in toString removing a
            // space, not the bracket.
            condition = " (" + condition + ") ";
            return this;
        }
    }

    private String removeFirstBooleanOperator(String cond)
    {
        return cond.substring(firstBooleanOperatorSize, cond.length());
    }

    public String getSql()
    {
        // Recomputed on every call, so the result always reflects the current clauses.
        setSql();
        return sql;
    }

    public void setSql()
    {
        sql = toString();
    }
}
