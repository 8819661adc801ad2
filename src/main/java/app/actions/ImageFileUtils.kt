package app.actions

import java.io.File

/**
 * Utility helpers related to image files.
 */
object ImageFileUtils {
    /**
     * Determine if the provided file path corresponds to a common image file
     * extension. Only a small set of well known extensions are checked.
     *
     * @param path filesystem path
     * @return `true` when the file looks like an image
     */
    fun isImageFile(path: String): Boolean {
        // Only these four extensions count, compared against the lowercased file name. "PHOTO.JPG"
        // matches and "clip.mp4" does not.
        val imageExtensions =
            arrayOf("jpg", "png", "gif", "jpeg")
        for (imageExtension in imageExtensions) {
            // The suffix check includes no dot, so a name such as "xjpg" also counts as an image.
            if (File(path).name.lowercase()
                    .endsWith(imageExtension)
            ) {
                return true
            }
        }
        return false
    }
}
