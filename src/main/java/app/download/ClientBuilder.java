package app.download;

import java.io.File;
import java.io.FileOutputStream;

/**
 * One download in progress on MediaDownloader's chunked path (beginDownload, appendDownloadChunk,
 * finishDownload): the file being written, its stream, and when it was begun.
 */
public final class ClientBuilder {
    public long startTime;
    public String mimeType;
    public String folder;
    public File file;
    public FileOutputStream stream;
}
