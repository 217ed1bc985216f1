/*
 * Generic class with a type parameter and no members or behaviour.
 */
package zalroVo.query;

public class AbstractQuery <T>{
	
}
