package zalroVo.util;

/**
 * Base class of the trainer's persisted model objects, which the application defines.
 */
public abstract class PersistentObject {

	/**
	 * @return the name of the Messages field that names this kind of object
	 */
	public abstract String getObjectName();
}
