package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.Record;

import java.io.Serializable;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <code>Group</code> represents a portable view of group of
 * <code>User</code>s and other <code>Group</code>s.
 */
public final class Group extends Actor implements java.security.Principal, Serializable {
  /**
   * Unlike the package constructor, this creates no Accessor and loads nothing from the access
   * provider.
   */
  public Group() {
        super();
    }
   
  /**
   * <code>Group</code> friendly constructor intended
   * for <code>UserManager</code> use.
   *
   * @param record <code>Record</code> holding this group's data.
   *
   * @param managerAccessor <code>UserManager.Accessor</code> of the
   *     manager referencing this <code>Group</code>.
   */
  Group(Record record, UserManager.Accessor managerAccessor) {
    super(record, managerAccessor );
    // The Accessor is created before load, so load always receives a non-null one.
    this.accessor = new Accessor();

    this.getAccessProvider().load( this.id, this.accessor );
  }

  /**
   * <code>isMember</code> is a Group accessor method for
   * determining if an object is a member of the group.</p>
   *
   * @param user object to be tested for membership.
   *
   * @return <code>true</code> if the <code>Principal</code>
   *     represents a Group member, otherwise <code>false</code>.
   */
  public boolean isMember(Principal user) {
    // A User is checked by getId. Any other Principal's getName is used as the user id.
    if (user instanceof User) {
	return this.containsUser(((User)user).getId());
    } else {
	return this.containsUser(user.getName());
    }
  }

  /**
   * <code>containsUser</code> is a UserId based accessor method
   * returning <code>true</code> if the user represented by userid
   * is a member of the group.</p>
   *
   * @param userid userId indicating the user object in question.
   *
   * @return <code>true</code> if the user represents a Group
   *     member, otherwise <code>false</code>.
   */
  public boolean containsUser(String userid) {
      // A null userid is answered false without asking the access provider.
      if ( userid != null &&
              this.getAccessProvider().userInGroup(userid, this.getId() ) ) {
		return true;
      } else {
	return false;
      }
  }

  /**
   * <code>members</code> returns an <code>Enumeration</code> of
   * all <code>User</code> objects which are members of the
   * <code>Group</code> represented.</p>
   *
   * @return <code>Enumeration</code> of <code>User</code>
   *     entities within the group.
   *
   * @see User
   */
  public Enumeration members() {
    // Ids with no matching user are skipped, so the enumeration can be shorter than the list. It
    // is a snapshot and does not follow later changes.
    List list = this.getAccessProvider().groupUsers(this.getId(),"all","000000000");
      Vector users = new Vector(list.size());
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      String userid = (String) iterator.next();

      try {
           users.add(this.getUserManager().getUser(userid));
      } catch (ActorNotFoundException e) {
        // don't care
      }
    }

    return users.elements();
  }

  /**
   * <code>removeMember</code> removes the indicated <code>User</code>
   * from this <code>Group</code>.</p>
   *
   * @param user the <code>Principal</code> to remove from this <code>Group</code>.
   *
   * @return <code>true</code> if the removal was successful,
   *     otherwise <code>false</code>.
   */
      public boolean removeMember(java.security.Principal user) {
    // A non-User principal is looked up by name. If it is not found, this returns false and
    // nothing changes.
    if (user instanceof User) {
      return this.removeUser((User)user);
    } else {
      try {
            return this.removeUser(this.getUserManager().getUser(user.getName()));
      } catch (ActorNotFoundException e) {
	return false;
      }
    }
  }

  /**
   * <code>addMember</code> adds the indicated <code>User</code>
   * to this <code>Group</code>.</p>
   *
   * @param user the <code>User</code>
   *     to include as a member of this <code>Group</code>.
   *
   * @return <code>true</code> if the representative
   *     <code>User</code> could be added
   *     successfully, otherwise <code>false</code>.
   */
    public boolean addMember(java.security.Principal user) {
      // Same lookup as removeMember. An unknown name returns false.
      if (user instanceof User) {
            return this.addUser((User) user);
        } else {
            try {
                return this.addUser(this.getUserManager().getUser(user.getName()));
            } catch ( ActorNotFoundException e) {
                return false;
            }
        }
    }

    public boolean addUser(User user) {
      // A null user returns false without calling the access provider; otherwise the provider's
      // result is returned.
      if (user == null) {
          return false;
      } else {
            return this.getAccessProvider().assignGroupUser(user.getId(), this.getId());
      }
  }

  /**
   * <code>removeUser</code> removes a <code>User</code> from this
   * <code>Group</code>.</p>
   *
   * @param user <code>User</code> to remove from this <code>Group</code>.
   *
   * @return <code>true</code> if the removal was successful,
   *     otherwise <code>false</code>.
   */
  public boolean removeUser(User user) {
      // A null user returns false; otherwise the access provider's result is returned.
      if (user == null) {
      return false;
    } else {
            return this.getAccessProvider().deassignGroupUser(user.getId(), this.id);
    }
  }

   /**
    * getGroup casts the wrapped actor, so this Accessor must only be attached to a Group.
    */
   public final class Accessor extends Actor.Accessor
       implements Serializable {

       public Accessor() {
           super();
       }

       public Group getGroup() {
           return ( Group ) this.getActor();
       }
   }
}
