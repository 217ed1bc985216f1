/*
 * Builds, on first use, an OSGi framework and an e4 context tree on top of it, and keeps the
 * resulting application context in a static field that every test and the example share. start()
 * runs its steps in a fixed order: framework and bundles, service context, command services and
 * handlers, then the display and the colours. setPreference writes straight into the
 * instance-scope node, so callers change settings between calls without restarting anything.
 */
package zalroVo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.commands.Category;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.e4.core.commands.CommandServiceAddon;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.wiring.BundleRevision;

import zalroVo.clientConstants.CC;
import zalroVo.command.DeletePersistentObjectHandler;
import zalroVo.command.NewPersistentObjectHandler;
import zalroVo.command.SavePersistentObjectHandler;

/**
 * The host's part of the e4 runtime, as the Eclipse application provides it for this plug-in: the
 * OSGi framework with the classpath's bundles, the services behind @Preference and @Translation,
 * the command and handler services with the three commands, and the theme's colours.
 */
public final class E4Runtime {

	/**
	 * Null until context() first succeeds; after that, every caller receives this same application
	 * context.
	 */
	private static IEclipseContext context;

	private E4Runtime() {
	}

	/**
	 * Starts the runtime once and returns the application context. Call it on the UI thread.
	 */
	public static synchronized IEclipseContext context() throws Exception {
		// Because the method is synchronized, start never runs in two threads at once; if it
		// throws, the field stays null and the next call tries again.
		if (context == null) {
			context = start();
		}
		return context;
	}

	/**
	 * Puts a setting into the instance scope, as the preference page does; null removes it.
	 */
	public static void setPreference(String key, String value) {
		IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode(CC.LANGUAGETRAINER_PREFERENCES);
		// Removing the key, rather than storing an empty value, lets the @AfterEach methods return
		// a setting to its unset state.
		if (value == null) {
			preferences.remove(key);
		} else {
			preferences.put(key, value);
		}
	}

	private static IEclipseContext start() throws Exception {
		// A fresh temporary directory for each start keeps the instance area and bundle storage of
		// one run out of the next.
		Path area = Files.createTempDirectory("e4runtime");
		Framework framework = Atomos.newAtomos().newFramework(Map.of(
				"osgi.instance.area", area.resolve("instance").toUri().toString(),
				Constants.FRAMEWORK_STORAGE, area.resolve("storage").toString(),
				"eclipse.pluginCustomization", Path.of(E4Runtime.class.getResource("/plugin_customization.ini").toURI()).toString()));
		framework.start();
		BundleContext bundleContext = framework.getBundleContext();
		for (Bundle bundle : bundleContext.getBundles()) {
			// Fragments attach to a host bundle and cannot be started on their own, so they are
			// skipped, as are bundles that are already active.
			boolean fragment = (bundle.adapt(BundleRevision.class).getTypes() & BundleRevision.TYPE_FRAGMENT) != 0;
			if (bundle.getState() != Bundle.ACTIVE && !fragment) {
				try {
					bundle.start();
				} catch (BundleException e) {
					// a bundle this library does not use may lack its requirements
				}
			}
		}
		IEclipseContext serviceContext = EclipseContextFactory.getServiceContext(bundleContext);
		ContextInjectionFactory.setDefault(serviceContext);

		IEclipseContext application = serviceContext.createChild("application");
		// The add-on puts ECommandService and EHandlerService into the application context, so it
		// must be made before the two get calls below.
		ContextInjectionFactory.make(CommandServiceAddon.class, application);
		application.set(MApplication.class, MApplicationFactory.INSTANCE.createApplication());
		ECommandService commandService = application.get(ECommandService.class);
		EHandlerService handlerService = application.get(EHandlerService.class);
		Category category = commandService.defineCategory("zalroVo.category", "Persistent objects", null);
		Map.of(CC.COMMAND_NEW_PERSISTENT_OBJECT, NewPersistentObjectHandler.class,
				CC.COMMAND_DELETE_PERSISTENT_OBJECT, DeletePersistentObjectHandler.class,
				CC.COMMAND_SAVE_PERSISTENT_OBJECT, SavePersistentObjectHandler.class).forEach((id, handler) -> {
					// Each command uses its id as its name. It must be defined before its handler,
					// made by injection in the application context, is activated for it.
					commandService.defineCommand(id, id, null, category, null);
					handlerService.activateHandler(id, ContextInjectionFactory.make(handler, application));
				});

		// Creates the Display on the calling thread if none exists yet; the JFace colour registry
		// needs one, and that thread becomes the UI thread.
		Display.getDefault();
		ColorRegistry colors = JFaceResources.getColorRegistry();
		colors.put(CC.STANDARD_BACKGROUND, new RGB(240, 240, 230));
		colors.put(CC.COLOR_SUCCESS_EXERCISE, new RGB(200, 255, 200));
		colors.put(CC.COLOR_FAILURE_EXERCISE, new RGB(255, 180, 180));
		return application;
	}
}
