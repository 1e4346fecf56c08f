/*
 * Carries one tax-office record as 23 private string fields reachable only through their getters
 * and setters. toMap copies all 23 into the inherited Record under keys equal to the field names
 * and returns super.toMap(), while toSwjg copies the first 21 into a new Swjg.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.Swjg;
import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

public class VOSwjg extends Record{

	/**
	 * Field names double as map keys in toMap and match the Swjg setter names in toSwjg, so
	 * renaming one means updating both places.
	 */
	private String swjgou_dm;
	private String swjgou_mc;
	private String swjgou_jc;
	private String jg_bz;
	private String swjg_dm_bj;
	/**
	 * swjg_dm_sj and swjg_dm_sj_mc are set independently; nothing here checks that the name
	 * belongs to the code.
	 */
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
	/**
	 * currswjg and sjswjg appear in toMap but not in toSwjg, so a Swjg built from this object does
	 * not carry them.
	 */
	private String currswjg;
	private String sjswjg;
	
	/**
	 * Accessors store and return values unchanged, with no trimming or checks; null stays null.
	 */
	public String getSwjgou_dm() {
		return swjgou_dm;
	}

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
	
	public String getSwjg_dm_bj() {
		return swjg_dm_bj;
	}
	
	public void setSwjg_dm_bj(String swjg_dm_bj) {
		this.swjg_dm_bj = swjg_dm_bj;
	}
	
	public String getSwjg_dm_sj() {
		return swjg_dm_sj;
	}
	
	public void setSwjg_dm_sj(String swjg_dm_sj) {
		this.swjg_dm_sj = swjg_dm_sj;
	}
	
	public String getSwjg_dm_sj_mc() {
		return swjg_dm_sj_mc;
	}
	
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
	
	public String getCurrswjg() {
		return currswjg;
	}
	
	/**
	 * sjswjg and currswjg are plain text like the rest; no lookup of the named office happens
	 * here.
	 */
	public String getSjswjg() {
		return sjswjg;
	}

	public void setCurrswjg(String currswjg) {
		this.currswjg = currswjg;
	}

	public void setSjswjg(String sjswjg) {
		this.sjswjg = sjswjg;
	}


	/**
	 * Puts follow declaration order; a new field reaches the map only if a put is added here.
	 */
	public HashMap toMap() {
		super.put("swjgou_dm", swjgou_dm);
		super.put("swjgou_mc", swjgou_mc);
		super.put("swjgou_jc", swjgou_jc);
		super.put("jg_bz", jg_bz);
		super.put("swjg_dm_bj", swjg_dm_bj);
		super.put("swjg_dm_sj", swjg_dm_sj);
		super.put("swjg_dm_sj_mc", swjg_dm_sj_mc);
		super.put("swbm_dm_bj", swbm_dm_bj);
		super.put("ywhj_dm", ywhj_dm);
		super.put("jc", jc);
		super.put("jg", jg);
		super.put("yb", yb);
		super.put("dz", dz);
		super.put("dh", dh);
		super.put("fax", fax);
		super.put("wzdz", wzdz);
		super.put("email", email);
		super.put("xzqh", xzqh);
		super.put("nsrsbh_ts", nsrsbh_ts);
		super.put("xybz", xybz);
		super.put("yxbz", yxbz);
		super.put("currswjg", currswjg);
		super.put("sjswjg", sjswjg);
		return super.toMap();
	}
	
	/**
	 * 把VOSwjg转换为Swjg
	 * 
	 * @return
	 */
	public Swjg toSwjg() {
		// A new Swjg is built on every call, so later changes to it do not flow back into this
		// object.
		if (this == null) {
			return null;
		}
		Swjg swjg = new Swjg();
		swjg.setSwjgou_dm(swjgou_dm);
		swjg.setSwjgou_mc(swjgou_mc);
		swjg.setSwjgou_jc(swjgou_jc);
		swjg.setJg_bz(jg_bz);
		swjg.setSwjg_dm_bj(swjg_dm_bj);
		swjg.setSwjg_dm_sj(swjg_dm_sj);
		swjg.setSwjg_dm_sj_mc(swjg_dm_sj_mc);
		swjg.setSwbm_dm_bj(swbm_dm_bj);
		swjg.setYwhj_dm(ywhj_dm);
		swjg.setJc(jc);
		swjg.setJg(jg);
		swjg.setYb(yb);
		swjg.setDz(dz);
		swjg.setDh(dh);
		swjg.setFax(fax);
		swjg.setWzdz(wzdz);
		swjg.setEmail(email);
		swjg.setXzqh(xzqh);
		swjg.setNsrsbh_ts(nsrsbh_ts);
		swjg.setXybz(xybz);
		// The copy stops at yxbz; see the note on currswjg.
		swjg.setYxbz(yxbz);	
		return swjg;
	}

}
