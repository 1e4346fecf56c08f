package cn.com.dalderix.rbac.util;

public class Null {

    public static final String DEFAULT_DESCRIPTION = "Null";
    
    /**
     * Shared instance with the default description.
     */
    public static final Null NULL = new Null();
    private final String myDescription;

    public Null() {
        this(DEFAULT_DESCRIPTION);
    }

    public Null(String description) {
        myDescription = description;
    }

    /**
     * Every Null equals every other Null, whatever its description. The description only shows in
     * toString().
     */
    public boolean equals(Object other) {
        return other instanceof Null;
    }

    /**
     * Ensure all instances of Null have the same hashcode because
     * equals().
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return 0;
    }	
    
    /** 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return myDescription;
    }

}
