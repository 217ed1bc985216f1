/*
 * Reads string preferences from the LanguageTrainerPreferences node, preferring the instance scope
 * and falling back to the default scope. It also registers itself in the Eclipse context under its
 * own class.
 */
package zalroVo.util;

import javax.annotation.PostConstruct;
import javax.inject.Singleton;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Creatable;
import org.osgi.service.prefs.Preferences;

@Creatable
@Singleton
public class PreferenceProvider {

	Preferences preferences = InstanceScope.INSTANCE.getNode("LanguageTrainerPreferences");
	Preferences defaultPreferences = DefaultScope.INSTANCE.getNode("LanguageTrainerPreferences");
	
	
	@PostConstruct
	private void init(IEclipseContext eclipseContext) {
		eclipseContext.set(PreferenceProvider.class, this);
	}
	
	public String getPreference(String preferenceId) {
		// Returns null when neither scope holds the key.
		return preferences.get(preferenceId, defaultPreferences.get(preferenceId, null));
	}
}
