package cn.com.dalderix.rbac;

import cn.com.dalderix.rbac.util.AssertMo;
import cn.com.dalderix.rbac.util.Null;

import java.io.Serializable;

/**
 * Đối tượng giữ một giá trị trả về có tên.
 */
public class ReturnValue implements Serializable
{
    private final String name;
    private Object value;
    
	public ReturnValue(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the value.
	 */
	public Object getValue() {
		AssertMo.assertNotNull("The return value \"" + name
			+ "\" has not been set.", value);

		if (value instanceof Null)
			return null;
		else
			return value;
	}

	/**
	 * @param value
	 *            The value to be set.
	 */
	public void setValue(Object value) {

		//Null is our special sentinel indicating explicit assignment of
		// null
		if (value == null)
			this.value = Null.NULL;
		else
			this.value = value;
	}

	public void setValue(boolean value) {
		setValue(new Boolean(value));
	}

	public boolean getBooleanValue() {
		return ((Boolean) getValue()).booleanValue();
	}

	public int getIntValue() {
		return ((Number) getValue()).intValue();
	}

	public void setValue(int value) {
		setValue(new Integer(value));
	}
	
	public void setValue(long value)
	{
	    setValue(new Long(value));
	}
	
	public long getLongValue()
	{
	    return ((Number) getValue()).longValue();
	}

}
