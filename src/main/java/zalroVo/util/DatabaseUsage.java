/*
 * Enumeration with two constants, LOCAL and REMOTE, and no other members.
 */
package zalroVo.util;

public enum DatabaseUsage {
	LOCAL,
	REMOTE
}
