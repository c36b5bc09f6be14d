/*
 * Extends Robolectric's runner so that every test method gets a sandbox of its own. Each method's
 * instrumentation configuration names a different class not to acquire, so no two configurations
 * are equal and no sandbox is reused. Before each test runs, Host.server() is called reflectively
 * through that sandbox's class loader, so the Host the test's code sees already holds a running
 * server.
 */
package testing;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs each test in a class loader of its own, as in a new process: the app keeps its state in
 * singletons (the saver's screen-off watch, the task manager, the push notifier) that register
 * receivers on the application of the test that created them, so a test after another would
 * find them bound to a dead application (Phone.fresh() forgets them instead, in one sandbox). Each
 * test run with it starts the program from nothing, with
 * the stand-in server (Host.server()) already answering when the application is created, as the
 * network is there before a process starts.
 */
public class FreshProcessRunner extends RobolectricTestRunner {

	/**
	 * Shared by all runner instances in the JVM, so names stay distinct across test classes:
	 * testing.process1, testing.process2 and so on.
	 */
	private static final AtomicInteger processes = new AtomicInteger();

	public FreshProcessRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// A class name no one uses makes the configuration, and so the sandbox, new.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass("testing.process" + processes.incrementAndGet())
				.build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		// Host is looked up by name through the sandbox loader because the runner's own Host is a
		// different class from the sandbox's; the call comes before super.beforeTest.
		sandbox.getRobolectricClassLoader().loadClass("testing.Host").getMethod("server").invoke(null);
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}
}
