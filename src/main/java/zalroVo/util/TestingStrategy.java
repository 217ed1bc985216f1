/*
 * Enumeration with two constants, GRADES and BALANCE, and no other members.
 */
package zalroVo.util;

public enum TestingStrategy {
	GRADES,
	BALANCE
}
