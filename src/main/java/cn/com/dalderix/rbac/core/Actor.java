/*
 * Base for named security principals identified by a record id, with equality and hashing based on
 * that id and the concrete class. Provider and user-manager lookups are delegated to the
 * UserManager.Accessor passed at construction. The inner Accessor exposes setters for the id and
 * the mutable flag, and store checks that flag before a subclass may persist changes.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.provider.AccessProvider;
import cn.com.dalderix.rbac.core.provider.CredentialsProvider;
import cn.com.dalderix.rbac.core.provider.ProfileProvider;
import cn.com.dalderix.rbac.core.record.Record;

import java.io.Serializable;

public abstract class Actor implements Serializable {

    protected String id;
    protected String name;
    protected String description;
    private String departid;
    protected boolean mutable;
    private UserManager.Accessor managerAccessor;
    protected Accessor accessor;

    /**
     * Leaves managerAccessor null, so the provider and user-manager getters throw
     * NullPointerException unless the instance was built through the record constructor.
     */
    protected Actor(){}

    public CredentialsProvider getCredentialsProvider(){
        return managerAccessor.getCredentialsProvider();
    }

    /**
     * Only the id comes from the record; name, description and department stay null until they are
     * set.
     */
    protected Actor(Record record, UserManager.Accessor managerAccessor)
    {
        id = record.getId();
        this.managerAccessor = managerAccessor;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDepartid(String departid)
    {
        this.departid = departid;
    }

    public ProfileProvider getProfileProvider(){
       return managerAccessor.getProfileProvider();
    }

    public AccessProvider getAccessProvider(){
       return managerAccessor.getAccessProvider();
    }

    public boolean isMutable(){
       return mutable;
    }

    public String getDepartid(){
       return departid;
    }

    public UserManager getUserManager(){
       return managerAccessor.getUserManager();
    }

    /**
     * Instances of different subclasses never compare equal, even with the same id. The id must be
     * non-null here and in hashCode.
     */
    public boolean equals(Object object){
       if(object == null || !object.getClass().equals(getClass()))
           return false;
       else
           return id.equals(((Actor)object).getId());
    }

    public int hashCode(){
       return id.hashCode();
    }

    /**
     * Throws ImmutableException unless Accessor.setMutable(true) was called; otherwise it returns
     * without storing anything at this level.
     */
    public void store() throws ImmutableException{
       if(!mutable)
           throw new ImmutableException();
    }

    public String toString(){
       return "Actor:" + id + ";" + name;
    }

    public abstract class Accessor implements Serializable{

       public Actor getActor(){
           return Actor.this;
       }

       public void setMutable(boolean flag){
           mutable = flag;
       }

       public void setId(String id){
           Actor.this.id = id;
       }

       public Accessor(){
       }
    }

}
