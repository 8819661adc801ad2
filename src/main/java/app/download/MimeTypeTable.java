/*
 * Builds one static table that maps a MIME type to a file extension. It is filled once, when the
 * class is first initialised, and is only read after that.
 */
package app.download;

/**
 * File extensions by MIME type for the types MediaDownloader's own table does not hold (documents,
 * archives, contacts and other media). MediaDownloader asks it before the platform's MimeTypeMap.
 */
public final class MimeTypeTable {
    /**
     * Final and assigned only at the end of the static block, so any reader sees the finished
     * table.
     */
    public static final ExtensionMap extensions;

    /**
     * The constructor is private, so no instance is ever made; all use goes through the static
     * field.
     */
    private MimeTypeTable() {
    }

    static {
        // Mode 1: keys are MIME types, and a MIME type given twice is an error.
        ExtensionMap map = new ExtensionMap(40, 1);
        map.addEntry("application/pdf", "pdf");
        map.addEntry("application/zip", "zip");
        map.addEntry("application/x-7z-compressed", "7z");
        map.addEntry("application/x-rar-compressed", "rar");
        // Two MIME types may share one extension, as here for rar. Only the keys have to be
        // distinct.
        map.addEntry("application/vnd.rar", "rar");
        map.addEntry("application/gzip", "gz");
        map.addEntry("application/x-tar", "tar");
        map.addEntry("application/vnd.android.package-archive", "apk");
        map.addEntry("application/msword", "doc");
        map.addEntry("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        map.addEntry("application/vnd.ms-excel", "xls");
        map.addEntry("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        map.addEntry("application/vnd.ms-powerpoint", "ppt");
        map.addEntry("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        map.addEntry("application/vnd.oasis.opendocument.text", "odt");
        map.addEntry("application/rtf", "rtf");
        map.addEntry("application/json", "json");
        map.addEntry("application/xml", "xml");
        map.addEntry("text/plain", "txt");
        map.addEntry("text/csv", "csv");
        map.addEntry("text/html", "html");
        map.addEntry("text/vcard", "vcf");
        // This is the second type that maps to vcf, alongside text/vcard.
        map.addEntry("text/x-vcard", "vcf");
        map.addEntry("image/heic", "heic");
        map.addEntry("image/heif", "heif");
        map.addEntry("image/tiff", "tiff");
        map.addEntry("image/x-icon", "ico");
        map.addEntry("audio/opus", "opus");
        map.addEntry("audio/flac", "flac");
        map.addEntry("audio/3gpp", "3gp");
        map.addEntry("audio/amr-wb", "awb");
        map.addEntry("video/3gpp2", "3g2");
        map.addEntry("video/x-matroska", "mkv");
        map.addEntry("video/x-flv", "flv");
        map.addEntry("video/x-ms-wmv", "wmv");
        // The table is published only after every entry has been added. The JVM's class
        // initialisation then makes it visible whole to other threads.
        extensions = map;
    }
}
