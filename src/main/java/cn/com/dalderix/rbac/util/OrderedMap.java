package cn.com.dalderix.rbac.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * HashMap that remembers the insertion order of its keys.
 */
public class OrderedMap extends HashMap {
	
	private List keyOrder = new LinkedList();
	
	public void clear(){
		keyOrder.clear();
		super.clear();
	}
	
	/**
	 * iterates over the keys in insertion order
	 */
	public Iterator iterator() {
		return keyOrder.iterator();
	}
	
	public Object put(Object key, Object value) {
		// a key put again keeps its first place
		if (!containsKey(key))
			keyOrder.add(key);
		return super.put(key, value);
	}
	
	public Object remove(Object key) {
		keyOrder.remove(key);
		return super.remove(key);
	}
}
