/*
 * Plays audio for a text with the afplay command, using FLAC files under audio/ relative to the
 * working directory. play asks getFilesToPlay for a file named after the whole text or, failing
 * that, one file per character. It then starts one afplay process per file and pauses a second
 * after each start.
 */
package zalroVo.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;

@Creatable
@Singleton
public class PlayAudio {
	
	private static final String AUDIO_FILES = "audio/";

	public boolean play(String text) {
		try {
			Optional<List<File>> files = getFilesToPlay(text);
			// getFilesToPlay always returns a present Optional, so only emptiness matters here.
			if (files.get().isEmpty())
				return false;
			return doPlay(files.get());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return false;
	}

	public Optional<List<File>> getFilesToPlay(String text) {
		List<File> filesToPlay = new ArrayList<>();		
		
		File file = new File(AUDIO_FILES + text + ".flac");
		if (!file.exists()) {
			if (text.length() > 1) {
				// fall back to one audio file per character
				text.chars().forEach(ch -> {
					File aFile = new File(AUDIO_FILES + (char) ch + ".flac");
					if (aFile.exists())
						filesToPlay.add(aFile);
				});
				// All or nothing: for ab with only a.flac present, 1 < 2 clears the list. A
				// one-character text with no file also ends empty.
				if (filesToPlay.size() < text.chars().count())
					filesToPlay.clear();
			}
		} else {
			filesToPlay.add(file);
		}
		return Optional.of(filesToPlay);
	}

	private boolean doPlay(List<File> files) throws IOException, InterruptedException {
		files.forEach(file -> {
			String[] cmd = {
			        "afplay",
			        file.getAbsolutePath()
			}; 
			try {
				// The process is not awaited; only the one-second sleep spaces the starts, so
				// longer files can overlap.
				new ProcessBuilder(cmd).inheritIO().start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		});
		return true;
	}

	public boolean checkAudio(String audioFile) {
		File file = new File(AUDIO_FILES + audioFile + ".flac");
		return file.exists();
	}
}
