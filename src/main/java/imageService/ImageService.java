/*
 * Hands out SWT images read from the classpath icon folder and keeps each under its name, so later
 * requests for the same name get the same Image without reading the stream again.
 */
package imageService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

import zalroVo.clientConstants.CC;

/**
 * Loads images from the classpath folder CC.ICONS_FOLDER_PATH, each once.
 */
@Creatable
@Singleton
public class ImageService {

	private final Map<String, Image> images = new HashMap<>();

	public Image getImage(String imageName) {
		// If loading throws, computeIfAbsent stores nothing, so the next request for that name
		// tries again.
		return images.computeIfAbsent(imageName, name -> {
			try (InputStream stream = ImageService.class.getResourceAsStream(CC.ICONS_FOLDER_PATH + name)) {
				return new Image(Display.getCurrent(), stream);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
	}
}
