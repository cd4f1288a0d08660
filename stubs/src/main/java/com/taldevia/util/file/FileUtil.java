// Stand-in for the maker's com.taldevia.util library (not to be had): only the members applicationui calls.
package com.taldevia.util.file;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileUtil {

	/**
	 * write the content to the file, creating its folder when needed
	 */
	public static void setContent(String aPath, String aContent) throws Exception {
		Path aFile = Paths.get(aPath);
		if (aFile.getParent() != null) {
			Files.createDirectories(aFile.getParent());
		}
		Files.write(aFile, aContent.getBytes(StandardCharsets.UTF_8));
	}
}
