/*
 * Starts a PermSessionBean through ejbCreate from the command line, discarding any exception.
 */
package cn.com.dalderix.rbac.core;

import cn.com.dalderix.rbac.service.server.rmi.PermSessionBean;

public class test {
    public test() {
    }
    public static void main(String[] args){
        PermSessionBean psb = new PermSessionBean();
        try{
            psb.ejbCreate();
        }catch(Exception e){
        }
    }
}
