/*
 * Holds one ticket record as plain strings and converts it two ways. toMap writes every field,
 * including the user and system names, into the inherited Record storage under its lowercase field
 * name and returns Record's map. toTicket builds a new Ticket carrying the same eight values. No
 * field is checked or converted, so dates and the signature stay exactly as they were set.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Ticket;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VOTicket extends Record {
  private String ticketdm;
  private String userid;
  private String issuedt;
  private String availdt;
  private String digitalsign;
  private String systemid;

  /**
   * These two names sit outside the six ticket columns above, yet toMap and toTicket both copy
   * them along with the rest.
   */
  private String username;
  private String systemname;


  public String getAvaildt() {
    return availdt;
  }

  public void setAvaildt(String availdt) {
    this.availdt = availdt;
  }

  public String getDigitalsign() {
    return digitalsign;
  }

  public void setDigitalsign(String digitalsign) {
    this.digitalsign = digitalsign;
  }

  public String getIssuedt() {
    return issuedt;
  }

  public void setIssuedt(String issuedt) {
    this.issuedt = issuedt;
  }

  public String getSystemid() {
    return systemid;
  }

  public void setSystemid(String systemid) {
    this.systemid = systemid;
  }

  public String getTicketdm() {
    return ticketdm;
  }

  public void setTicketdm(String ticketdm) {
    this.ticketdm = ticketdm;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  /**
   * Each call writes all eight keys again, so a value changed through a setter since the last call
   * replaces the earlier entry.
   */
  public HashMap toMap() {
    super.put("ticketdm", ticketdm);
    super.put("userid", userid);
    super.put("issuedt", issuedt);
    super.put("availdt", availdt);
    super.put("digitalsign", digitalsign);
    super.put("systemid", systemid);
    super.put("username", username);
    super.put("systemname", systemname);
    return super.toMap();
  }

  public String getSystemname() {
      return systemname;
}

public void setSystemname(String systemname) {
      this.systemname = systemname;
}

public String getUsername() {
      return username;
}

public void setUsername(String username) {
      this.username = username;
}

/**
 * Copies field by field rather than going through toMap, so building a Ticket leaves the Record
 * storage untouched.
 */
public Ticket toTicket(){
      if(this == null){
          return null;
      }else{
          Ticket ticket = new Ticket();
          ticket.setTicketdm(ticketdm);
          ticket.setUserid(userid);
          ticket.setIssuedt(issuedt);
          ticket.setAvaildt(availdt);
          ticket.setDigitalsign(digitalsign);
          ticket.setSystemid(systemid);
          ticket.setUsername(username);
          ticket.setSystemname(systemname);
          return ticket;
      }
  }
}
