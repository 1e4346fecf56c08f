/*
 * Converts a User into a VOUser by copying its fields, and builds EJB connection Properties from a
 * target named in ConfigReader's settings, keeping only its type, contextFactory, url, lookupName
 * and remote fields.
 */
package cn.com.dalderix.rbac.util;

import cn.com.jdls.foundation.architectures.command.commands.xml.config.Target;
import cn.com.jdls.foundation.architectures.command.commands.xml.config.Tfield;
import cn.com.jdls.foundation.architectures.command.util.ConfigReader;
import cn.com.dalderix.rbac.core.User;
import cn.com.dalderix.rbac.core.record.vo.VOUser;

import java.util.Properties;

public class PermUtil {
	
	/**
	 * Returns null for a null user; otherwise a new VOUser whose userid and username come from id
	 * and name, the other fields copied under matching names.
	 */
	public static VOUser userToVo(User user){
		VOUser vo = new VOUser();
		if(user==null){
			return null;
		}
		vo.setUserid(user.getId());
		vo.setUsername(user.getName());
		vo.setAddress(user.getAddress());
		vo.setChangetime(user.getChangetime());
		vo.setDepartid(user.getDepartid());
		vo.setDescription(user.getDescription());
		vo.setEmail(user.getEmail());
		vo.setFirstchange(user.getFirstchange());
		vo.setFirstused(user.getFirstused());
		vo.setIslocked(user.getIslocked());
		vo.setMustchange(user.getMustchange());
		vo.setPassword(user.getPassword());
		vo.setState(user.getState());
		vo.setSuperuser(user.getSuperuser());
		vo.setTel(user.getTel());
		return vo;
	}
	
	/**
	 * return connect params for ejb remote connectting
	 */
	public static Properties getEJBTarget(String targetName){
		String type = null;
		String contextFactory = null;
		String url = null;
		String lookupName = null;
		String remote = null;
		Properties properties = new Properties();
		// The target's Tfield entries are name/content pairs, scanned below.
		Target t = ConfigReader.getTargetSetting(targetName);
		Tfield[] fields = t.getTfield();
		// Names match exactly and case-sensitively; a name given twice keeps its last content, and
		// other names are ignored.
		for(int i=0;i<fields.length;i++){
			if(fields[i].getName().equals("type"))
				type = fields[i].getContent();
			if(fields[i].getName().equals("contextFactory"))
				contextFactory = fields[i].getContent();
			if(fields[i].getName().equals("url"))
				url = fields[i].getContent();
			if(fields[i].getName().equals("lookupName"))
				lookupName = fields[i].getContent();
			if(fields[i].getName().equals("remote"))
				remote = fields[i].getContent();
		}
		
		// Without a contextFactory field an empty Properties is returned; with one, the other four
		// fields must be present too, since Properties rejects a null value with a
		// NullPointerException.
		if(contextFactory!=null){
			properties.setProperty("type", type);
			properties.setProperty("contextFactory",contextFactory);
			properties.setProperty("url", url);
			properties.setProperty("lookupName", lookupName);
			properties.setProperty("remote", remote);
		}
		return properties;
	}
	
}
