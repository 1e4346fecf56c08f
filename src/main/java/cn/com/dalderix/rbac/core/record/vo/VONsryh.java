/*
 * Carries one taxpayer's registration profile as 32 string fields, each with a plain getter and
 * setter that store and return the value unchanged. toMap copies every field into the inherited
 * Record under a key equal to the field name and then returns super.toMap(). Codes, dates, amounts
 * and flags are all held as text, so no parsing or validation happens in this class.
 */
package cn.com.dalderix.rbac.core.record.vo;

import cn.com.dalderix.rbac.core.record.Record;

import java.util.HashMap;

/**
 * Fields have no access modifier, so classes in the same package can read and write them without
 * going through the accessors.
 */
public class VONsryh extends Record{

	String nsrsbh;//纳税人识别号
	String nsrbm;//纳税人编码
	String nsrmc;//纳税人名称
	String fddbrmc;//法定代表人
	String scjydz;//生产经营地址
	String scdzyb;//生产地址邮编
	String bsymc;//办税人员
	String dhhm;  //联系电话
	String email;//电子邮箱
	String hy_dm;//行业
	String djzclx_dm;//注册登记类型
	String nsrzt_dm;//纳税人状态
	String swjg_dm;//所管税务局
	String nsr_swjg_dm;//纳税人所属税务机关单位码
	String kkyh_dm;//开放银行
	String kkyh_zh;//开放银行帐号
	String kkyhzl_dm;//开户银行种类
	String pq_dm;//片区单位码
	String sjhm;//手机号码
	String hgdm;//海关代码
	String nsrxgbz;//纳税人相关表识
	String flqyzh;//分立前原账号
	/**
	 * Stored as given, returned by getPassword and copied into the map by toMap like any other
	 * field.
	 */
	String password;//密码
	/**
	 * Both dates are plain strings; their format is whatever the caller sets.
	 */
	String zcrq;//注册日期
	String xgrq;//相关日期
	String sb_company;//申报公司
	String rz_company;//认证公司
	String swdjzhm;//税务登记证号码
	/**
	 * Kept as text, so any sum or comparison needs the caller to parse it first.
	 */
	String gsgbze;//购税往来额总额
	String jkbz;//监控表识
	/**
	 * Carries no label, but has a getter, setter and map key of the same name like the other
	 * fields.
	 */
	String zdnsrbz;
	String xydj;//纳税人的信用等级	
		
	/**
	 * 办税人员
	 * @return
	 */
	public String getBsymc(){
		return bsymc;
	}	
	
	/**
	 * Setters do no trimming, checking or conversion; null is stored as null.
	 */
	public void setBsymc(String bsymc){
		this.bsymc = bsymc;
	}
	
	
	
	/**
	 * 联系电话
	 * @return
	 */
	public String getDhhm(){
		return dhhm;
	}	
	
	public void setDhhm(String dhhm){
		this.dhhm = dhhm;
	}

	

	/**
	 * Getters return the field as last set, or null if it was never set.
	 */
	public String getDjzclx_dm(){
		return djzclx_dm;
	}	
	
	public void setDjzclx_dm(String djzclx_dm){
		this.djzclx_dm = djzclx_dm;
	}
	

	/**
	 * 电子邮箱
	 * @return
	 */
	public String getEmail(){
		return email;
	}	
	
	public void setEmail(String email){
		this.email = email;
	}
	

	public String getFddbrmc(){
		return fddbrmc;
	}	
	
	public void setFddbrmc(String fddbrmc){
		this.fddbrmc = fddbrmc;
	}
	

	/**
	 * 分立前原账号
	 * @return
	 */
	public String getFlqyzh(){
		return flqyzh;
	}	
	
	public void setFlqyzh(String flqyzh){
		this.flqyzh = flqyzh;
	}
	
	

	/**
	 * 购税往来额总额
	 * @return
	 */
	public String getGsgbze(){
		return gsgbze;
	}	
	
	public void setGsgbze(String gsgbze){
		this.gsgbze = gsgbze;
	}
	

	/**
	 * 海关代码
	 * @return
	 */
	public String getHgdm(){
		return hgdm;
	}	
	
	public void setHgdm(String hgdm){
		this.hgdm = hgdm;
	}

	

	/**
	 *行业
	 * @return
	 */
	public String getHy_dm(){
		return hy_dm;
	}	
	
	public void setHy_dm(String hy_dm){
		this.hy_dm = hy_dm;
	}
	
	

	/**
	 * 监控表识
	 * @return
	 */
	public String getJkbz(){
		return jkbz;
	}	
	
	public void setJkbz(String jkbz){
		this.jkbz = jkbz;
	}
	

	/**
	 *开放银行
	 * @return
	 */
	public String getKkyh_dm(){
		return kkyh_dm;
	}	
	
	public void setKkyh_dm(String kkyh_dm){
		this.kkyh_dm = kkyh_dm;
	}
	

	/**
	 * 开放银行帐号
	 * @return
	 */
	public String getKkyh_zh(){
		return kkyh_zh;
	}	
	
	public void setKkyh_zh(String kkyh_zh){
		this.kkyh_zh = kkyh_zh;
	}
	

	/**
	 * 开户银行种类
	 * @return
	 */
	public String getKkyhzl_dm(){
		return kkyhzl_dm;
	}	
	
	public void setKkyhzl_dm(String kkyhzl_dm){
		this.kkyhzl_dm = kkyhzl_dm;
	}
	

	/**
	 * 纳税人所属税务机关单位码
	 * @return
	 */
	public String getNsr_swjg_dm(){
		return nsr_swjg_dm;
	}	
	
	public void setNsr_swjg_dm(String nsr_swjg_dm){
		this.nsr_swjg_dm = nsr_swjg_dm;
	}
	

	/**
	 * 纳税人编码
	 * @return
	 */
	public String getNsrbm(){
		return nsrbm;
	}	
	
	public void setNsrbm(String nsrbm){
		this.nsrbm = nsrbm;
	}
	

	/**
	 * 纳税人名称
	 * @return
	 */
	public String getNsrmc(){
		return nsrmc;
	}	
	
	public void setNsrmc(String nsrmc){
		this.nsrmc = nsrmc;
	}

	

	/**
	 * 纳税人识别号
	 * @return
	 */
	public String getNsrsbh(){
		return nsrsbh;
	}	
	
	public void setNsrsbh(String nsrsbh){
		this.nsrsbh = nsrsbh;
	}
	

	/**
	 * 纳税人相关表识
	 * @return
	 */
	public String getNsrxgbz(){
		return nsrxgbz;
	}	
	
	public void setNsrxgbz(String nsrxgbz){
		this.nsrxgbz = nsrxgbz;
	}
	

	/**
	 * 纳税人状态
	 * @return
	 */
	public String getNsrzt_dm(){
		return nsrzt_dm;
	}	
	
	public void setNsrzt_dm(String nsrzt_dm){
		this.nsrzt_dm = nsrzt_dm;
	}
	

	/**
	 * 片区单位码
	 * @return
	 */
	public String getPq_dm(){
		return pq_dm;
	}	
	
	public void setPq_dm(String pq_dm){
		this.pq_dm = pq_dm;
	}
	

	/**
	 * 认证公司
	 * @return
	 */
	public String getRz_company(){
		return rz_company;
	}	
	
	public void setRz_company(String rz_company){
		this.rz_company = rz_company;
	}
	

	/**
	 * 申报公司
	 * @return
	 */
	public String getSb_company(){
		return sb_company;
	}	
	
	public void setSb_company(String sb_company){
		this.sb_company = sb_company;
	}
	

	/**
	 * 生产地址邮编
	 * @return
	 */
	public String getScdzyb(){
		return scdzyb;
	}	
	
	public void setScdzyb(String scdzyb){
		this.scdzyb = scdzyb;
	}
	


	/**
	 * 生产经营地址
	 * @return
	 */
	public String getScjydz(){
		return scjydz;
	}	
	
	public void setScjydz(String scjydz){
		this.scjydz = scjydz;
	}
	

	/**
	 * 手机号码
	 * @return
	 */
	public String getSjhm(){
		return sjhm;
	}	
	
	public void setSjhm(String sjhm){
		this.sjhm = sjhm;
	}
	

	/**
	 * 税务登记证号码
	 * @return
	 */
	public String getSwdjzhm(){
		return swdjzhm;
	}	
	
	public void setSwdjzhm(String swdjzhm){
		this.swdjzhm = swdjzhm;
	}
	
	

	/**
	 * 所管税务局
	 * @return
	 */
	public String getSwjg_dm(){
		return swjg_dm;
	}	
	
	public void setSwjg_dm(String swjg_dm){
		this.swjg_dm = swjg_dm;
	}

	

	/**
	 * 更新日期
	 * @return
	 */
	public String getXgrq(){
		return xgrq;
	}	
	
	public void setXgrq(String xgrq){
		this.xgrq = xgrq;
	}
	

	/**
	 * 纳税人的信用等级
	 * @return
	 */
	public String getXydj(){
		return xydj;
	}	
	
	public void setXydj(String xydj){
		this.xydj = xydj;
	}
		
	
	/**
	 * 注册日期
	 * @return
	 */
	public String getZcrq(){
		return zcrq;
	}	
	
	public void setZcrq(String zcrq){
		this.zcrq = zcrq;
	}

	

	public String getZdnsrbz(){
		return zdnsrbz;
	}	
	
	public void setZdnsrbz(String zdnsrbz){
		this.zdnsrbz = zdnsrbz;
	}
	
	/**
	 * 把VONsryh转换为Map
	 * @return
	 */
	public HashMap toMap() {
		// Puts run in declaration order and cover all 32 fields; a field added to the class
		// reaches the map only if a put is added here too.
		super.put("nsrsbh", nsrsbh);
		super.put("nsrbm", nsrbm);
		super.put("nsrmc", nsrmc);
		super.put("fddbrmc", fddbrmc);
		super.put("scjydz", scjydz);
		super.put("scdzyb", scdzyb);
		super.put("bsymc", bsymc);
		super.put("dhhm", dhhm);
		super.put("email", email);
		super.put("hy_dm", hy_dm);
		super.put("djzclx_dm", djzclx_dm);
		super.put("nsrzt_dm", nsrzt_dm);
		super.put("swjg_dm", swjg_dm);
		super.put("nsr_swjg_dm", nsr_swjg_dm);
		super.put("kkyh_dm", kkyh_dm);
		super.put("kkyh_zh", kkyh_zh);
		super.put("kkyhzl_dm", kkyhzl_dm);

		super.put("pq_dm", pq_dm);
		super.put("sjhm", sjhm);
		super.put("hgdm", hgdm);
		super.put("nsrxgbz", nsrxgbz);
		super.put("flqyzh", flqyzh);
		// The password is written to the map along with the other fields, so anything that
		// receives this map receives it too.
		super.put("password", password);
		super.put("zcrq", zcrq);
		super.put("xgrq", xgrq);

		super.put("sb_company", sb_company);
		super.put("rz_company", rz_company);
		super.put("swdjzhm", swdjzhm);
		super.put("gsgbze", gsgbze);
		super.put("jkbz", jkbz);
		super.put("zdnsrbz", zdnsrbz);
		super.put("xydj", xydj);

		return super.toMap();
	}


	
	/**
	 * Returns the stored text unchanged; no hashing or masking happens in this class.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}	
	
	
	
}
