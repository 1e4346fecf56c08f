/*
 * String constants for provider configuration entries; the values of the three provider-kind names
 * equal the CredentialsProvider, ProfileProvider and AccessProvider interface names in this
 * package.
 */
package cn.com.dalderix.rbac.core.provider;

public class ProviderConstants {

	public static final String DEFAULTPROVIDER = "defaultprovider";
	public static final String PROVIDER = "provider";
	public static final String TYPE = "type";
	public static final String DEFAULT = "default";
	public static final String SYSTEMID = "systemid";
	public static final String CREDENTIALSPROVIDER = "CredentialsProvider";
	public static final String PROFILEPROVIDER =	"ProfileProvider";
	public static final String ACCESSPROVIDER =	"AccessProvider";
	public static final String DESC =	"Desc";

}
