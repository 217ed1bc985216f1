/*
 * Enumeration with two constants, ADD and DELETE, and no other members.
 */
package zalroVo.util;

public enum ExampleAction {
	ADD,
	DELETE
}
