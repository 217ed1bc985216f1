/*
 * Checks that ThreadExecutor runs work on another thread, either with the name it is given or on a
 * pooled thread.
 */
package zalroVo.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;

class ThreadExecutorTest {

	@Test
	void runsWorkInTheBackground() throws Exception {
		ThreadExecutor threadExecutor = ContextInjectionFactory.make(ThreadExecutor.class, E4Runtime.context());
		CompletableFuture<String> named = new CompletableFuture<>();
		threadExecutor.execute(() -> named.complete(Thread.currentThread().getName()), "saving");
		// The five-second timeout makes the test fail instead of hanging if the work never runs.
		assertEquals("saving", named.get(5, TimeUnit.SECONDS));

		CompletableFuture<Thread> pooled = new CompletableFuture<>();
		threadExecutor.execute(() -> pooled.complete(Thread.currentThread()));
		Thread thread = pooled.get(5, TimeUnit.SECONDS);
		assertNotEquals(Thread.currentThread(), thread);
		// Unnamed work runs on a thread with the "pool-" prefix that the JDK's default thread
		// factory gives its threads.
		assertTrue(thread.getName().startsWith("pool-"));
	}
}
