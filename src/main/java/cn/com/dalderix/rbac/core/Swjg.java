/*
 * A serializable data holder of twenty-one String fields, each with a plain getter and setter that
 * store or return the value unchanged, with no validation, defaults or derived values. Swjgs uses
 * getSwjgou_dm as the key when it stores, finds and removes these records, so that field is the
 * record's identity there; every other field is carried along untouched.
 */
package cn.com.dalderix.rbac.core;

import java.io.Serializable;

public class Swjg implements Serializable {
	
	/**
	 * Key used by Swjgs for this record. It is null until set, and a record should get its key
	 * before it is added there.
	 */
	private String swjgou_dm;
	
	private String swjgou_mc;
	
	private String swjgou_jc;
	
	private String jg_bz;
	
	private String swjg_dm_bj;
	
	private String swjg_dm_sj;
	
	private String swjg_dm_sj_mc;
	
	private String swbm_dm_bj;
	
	private String ywhj_dm;
	
	private String jc;
	
	private String jg;
	
	private String yb;
	
	private String dz;
	
	private String dh;
	
	private String fax;
	
	private String wzdz;
	
	private String email;
	
	private String xzqh;
	
	private String nsrsbh_ts;
	
	private String xybz;
	
	private String yxbz;
	

	public String getSwjgou_dm() {
		return swjgou_dm;
	}

	/**
	 * Changing the key after the record is in a Swjgs does not move its map entry. Lookups still
	 * use the key the record had when it was added, and contains reports on the new key.
	 */
	public void setSwjgou_dm(String swjgou_dm) {
		this.swjgou_dm = swjgou_dm;
	}

	public String getSwjgou_mc() {
		return swjgou_mc;
	}

	public void setSwjgou_mc(String swjgou_mc) {
		this.swjgou_mc = swjgou_mc;
	}

	public String getSwjgou_jc() {
		return swjgou_jc;
	}

	public void setSwjgou_jc(String swjgou_jc) {
		this.swjgou_jc = swjgou_jc;
	}

	public String getJg_bz() {
		return jg_bz;
	}

	public void setJg_bz(String jg_bz) {
		this.jg_bz = jg_bz;
	}

	/**
	 * Every field starts as null. A getter returns null for any field whose setter has not been
	 * called.
	 */
	public String getSwjg_dm_bj() {
		return swjg_dm_bj;
	}
	/**
	 * 税务机构代码_本级
	 * @param swjg_dm_bj
	 */
	public void setSwjg_dm_bj(String swjg_dm_bj) {
		this.swjg_dm_bj = swjg_dm_bj;
	}
	/**
	 * 税务机构代码_上级
	 * @return
	 */
	public String getSwjg_dm_sj() {
		return swjg_dm_sj;
	}
	/**
	 * 税务机构代码_上级
	 * @param swjg_dm_sj
	 */
	public void setSwjg_dm_sj(String swjg_dm_sj) {
		this.swjg_dm_sj = swjg_dm_sj;
	}
	/**
	 * 税务机构代码_上级_名称
	 * @return
	 */
	public String getSwjg_dm_sj_mc() {
		return swjg_dm_sj_mc;
	}
	/**
	 * 税务机构代码_上级_名称
	 * @param swjg_dm_sj_mc
	 */
	public void setSwjg_dm_sj_mc(String swjg_dm_sj_mc) {
		this.swjg_dm_sj_mc = swjg_dm_sj_mc;
	}

	public String getSwbm_dm_bj() {
		return swbm_dm_bj;
	}

	public void setSwbm_dm_bj(String swbm_dm_bj) {
		this.swbm_dm_bj = swbm_dm_bj;
	}

	public String getYwhj_dm() {
		return ywhj_dm;
	}

	public void setYwhj_dm(String ywhj_dm) {
		this.ywhj_dm = ywhj_dm;
	}

	public String getJc() {
		return jc;
	}

	public void setJc(String jc) {
		this.jc = jc;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWzdz() {
		return wzdz;
	}

	public void setWzdz(String wzdz) {
		this.wzdz = wzdz;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getXzqh() {
		return xzqh;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

	public String getNsrsbh_ts() {
		return nsrsbh_ts;
	}

	public void setNsrsbh_ts(String nsrsbh_ts) {
		this.nsrsbh_ts = nsrsbh_ts;
	}

	public String getXybz() {
		return xybz;
	}

	public void setXybz(String xybz) {
		this.xybz = xybz;
	}

	public String getYxbz() {
		return yxbz;
	}

	public void setYxbz(String yxbz) {
		this.yxbz = yxbz;
	}
	
	
	
}
