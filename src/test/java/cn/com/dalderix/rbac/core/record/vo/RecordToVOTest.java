/*
 * Checks how RecordToVO.ToVOList turns database rows, each a list of column strings, into value
 * objects chosen by type name. Rows are built with 29 placeholder columns, c0 to c28, so each
 * assertion shows which column feeds which field. Column 27 is the leader flag for VOUser and the
 * department name for VOUserDepart.
 */
package cn.com.dalderix.rbac.core.record.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RecordToVOTest {

    /**
     * Column 0 holds the id and column 27 the given value, and every other column i holds ci; for
     * example, column 13 holds c13.
     */
    private static ArrayList userRow(String id, String column27) {
        ArrayList row = new ArrayList();
        for (int i = 0; i < 29; i++) {
            row.add("c" + i);
        }
        row.set(0, id);
        row.set(27, column27);
        return row;
    }

    @Test
    public void rowsBecomeUsersInColumnOrder() {
        ArrayList rows = new ArrayList(Arrays.asList(userRow("001", "1"), userRow("002", "0")));
        // Users come back in row order, and fields read columns 1, 7, 13, 15, 27 and 28 for name,
        // password, department, yhlx, leader and yhjp.
        ArrayList users = RecordToVO.ToVOList(rows, "VOUser");
        assertEquals(2, users.size());
        VOUser first = (VOUser) users.get(0);
        assertEquals("001", first.getUserid());
        assertEquals("c1", first.getUsername());
        assertEquals("c7", first.getPassword());
        assertEquals("c13", first.getDepartid());
        assertEquals("c15", first.getYhlx());
        assertEquals("1", first.getLeader());
        assertEquals("c28", first.getYhjp());
        assertEquals("002", ((VOUser) users.get(1)).getUserid());
    }

    @Test
    public void departRowsReadColumn27AsDepartmentName() {
        ArrayList rows = new ArrayList(Arrays.asList(userRow("001", "Sales")));
        VOUser user = (VOUser) RecordToVO.ToVOList(rows, "VOUserDepart").get(0);
        assertEquals("Sales", user.getDepartname());
        // VOUserDepart reads column 27 as a name, so leader stays unset.
        assertNull(user.getLeader());
    }

    @Test
    public void unknownNameOrNullRowGivesNull() {
        // An unknown type name gives null rather than an empty list.
        assertNull(RecordToVO.ToVOList(new ArrayList(Arrays.asList(userRow("001", "1"))), "VONothing"));
        ArrayList withNull = new ArrayList();
        withNull.add(userRow("001", "1"));
        withNull.add(null);
        // A single null row makes the whole result null, even though the other row is valid.
        assertNull(RecordToVO.ToVOList(withNull, "VOUser"));
    }
}
