package cn.com.dalderix.rbac.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The choices of a form field (select, checkbox, radio). Each entry of the list is itself a list
 * of [value, label]; entries are added to the list getValues returns.
 */
public class FieldValues implements Serializable {
    private ArrayList values = new ArrayList();

    public ArrayList getValues() {
        return values;
    }
}
