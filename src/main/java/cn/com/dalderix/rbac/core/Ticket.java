/*
 * Wraps a VOTicket and forwards every getter and setter straight to it, adding no logic of its
 * own.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.core.record.vo.VOTicket;

import java.io.Serializable;

public class Ticket implements Serializable {
    /**
     * Every accessor reads or writes this object, so a null value here makes each call throw
     * NullPointerException.
     */
    private VOTicket vo;

    /**
     * Starts with an empty VOTicket of its own, so setters can be used at once.
     */
    public Ticket() {
        this.vo = new VOTicket();
    }
    
    /**
     * Stores the given object itself, not a copy. Setters on this Ticket therefore change the
     * caller's VOTicket as well.
     */
    public Ticket(VOTicket vo){
        this.vo = vo;
    }

    public String getAvaildt() {
        return vo.getAvaildt();
    }

    public void setAvaildt(String availdt) {
        vo.setAvaildt(availdt);
    }

    public String getDigitalsign() {
        return vo.getDigitalsign();
    }

    public void setDigitalsign(String digitalsign) {
        vo.setDigitalsign(digitalsign);
    }

    public String getIssuedt() {
        return vo.getIssuedt();
    }

    public void setIssuedt(String issuedt) {
        vo.setIssuedt(issuedt);
    }

    public String getSystemid() {
        return vo.getSystemid();
    }

    public void setSystemid(String systemid) {
        vo.setSystemid(systemid);
    }

    public String getTicketdm() {
        return vo.getTicketdm();
    }

    public void setTicketdm(String ticketdm) {
        vo.setTicketdm(ticketdm);
    }

    public String getUserid() {
        return vo.getUserid();
    }

    public void setUserid(String userid) {
        vo.setUserid(userid);
    }

    public String getSystemname() {
        return vo.getSystemname();
    }

    public void setSystemname(String systemname) {
        vo.setSystemname(systemname);
    }

    public String getUsername() {
        return vo.getUsername();
    }

    public void setUsername(String username) {
        vo.setUsername(username);
    }
}
