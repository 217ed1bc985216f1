package zalroVo.execution;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;

/**
 * Injection yields one instance, so all callers share the same cached pool.
 */
@Creatable
@Singleton
public class ThreadExecutor implements Executor {
	
	private ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();

	/**
	 * Method for executing threads in a common way with a given name.
	 * 
	 * @param command Command to be executed by this thread.
	 * @param threadName The name of the thread.
	 */
	public void execute(Runnable command, String threadName) {
		Thread thread = new Thread(command);
		thread.setName(threadName);
		thread.start();
	}

	@Override
	public void execute(Runnable command) {
		newCachedThreadPool.execute(command);		
	}

}
