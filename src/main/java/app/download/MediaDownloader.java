/*
 * Saves media that a WebView page hands over as base64 into a folder under the public Downloads
 * directory, then asks the media scanner to index it and shows a toast. buildBlobScript produces
 * JavaScript that reads a blob URL and sends its data back through the page's window.Downloader
 * object. It can send 256 KiB chunks via beginDownload, appendDownloadChunk and finishDownload, or
 * the whole payload at once via getBase64FromBlobData. Chunked transfers are tracked in
 * pendingDownloads by id, and every method touching that map is synchronized. Names come from the
 * MIME type, and a generic extension is replaced by sniffing the finished file's first bytes.
 */
package app.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import app.actions.ScannerTaskRunnable;
import app.ui.ToastTask;

import com.wellelin.whatstracker.Activities.BaseWebScannerActivity;
import com.wellelin.whatstracker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class MediaDownloader {
    public final Context context;
    /**
     * While this is null, requestDownloadAccess does nothing.
     */
    public BaseWebScannerActivity activity;
    public final String TAG = "WAWEB";
    /**
     * Unmodifiable MIME-to-extension table filled in the static block; buildFileName checks it
     * before MimeTypeTable and MimeTypeMap.
     */
    public static final Map MIME_EXTENSIONS;
    /**
     * Maps each id returned by beginDownload to its ClientBuilder, which holds the open stream,
     * file, MIME type, folder and start time. Entries leave only through finishDownload,
     * abortDownload or expiry.
     */
    public final HashMap pendingDownloads = new HashMap();

    public MediaDownloader(Context context) {
        this.context = context;
    }

    /**
     * Creates Downloads/<app_name>/<folder>/ if absent. Because normalizeName never returns a
     * blank name, the folder segment is always added, giving the same path getDownloadDir builds.
     * A false result from mkdirs is ignored, so a failure only surfaces when the file is opened.
     */
    public static void ensureDirectory(Context context, String str) {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        str = normalizeName(str);
        String str2 = "";
        if (!str.trim().isEmpty()) {
            str2 = "/" + str.trim();
        }
        File file = new File(externalStoragePublicDirectory.getPath() + "/" + context.getString(R.string.app_name) + str2 + "/");
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Guesses the file type from its leading magic bytes
    public static String detectExtension(File file) {
        // Reads at most 12 bytes, and fewer than 4 gives null. The checks run in the order written
        // and the first match wins, so a header fitting two patterns gets the earlier extension.
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                byte[] bArr = new byte[12];
                int read = fileInputStream.read(bArr);
                if (read < 4) {
                    fileInputStream.close();
                    return null;
                }
                String str;
                // This pattern also needs 6 bytes read and matching bytes 4 and 5. When those
                // fail, the code goes on to the later patterns instead of returning.
                if (bArr[0] == (byte) 71 && bArr[1] == (byte) 73 && bArr[2] == (byte) 70 && bArr[3] == (byte) 56 && read >= 6) {
                    if ((bArr[4] == (byte) 55 || bArr[4] == (byte) 57) && bArr[5] == (byte) 97) {
                        str = "gif";
                        fileInputStream.close();
                        return str;
                    }
                }
                if (bArr[0] == (byte) -119 && bArr[1] == (byte) 80 && bArr[2] == (byte) 78 && bArr[3] == (byte) 71) {
                    str = "png";
                    fileInputStream.close();
                    return str;
                } else if (bArr[0] == (byte) -1 && bArr[1] == (byte) -40 && bArr[2] == (byte) -1) {
                    str = "jpg";
                    fileInputStream.close();
                    return str;
                } else if (bArr[0] == (byte) 66 && bArr[1] == (byte) 77) {
                    str = "bmp";
                    fileInputStream.close();
                    return str;
                } else if (read >= 12 && bArr[0] == (byte) 82 && bArr[1] == (byte) 73 && bArr[2] == (byte) 70 && bArr[3] == (byte) 70 && bArr[8] == (byte) 87 && bArr[9] == (byte) 65 && bArr[10] == (byte) 86 && bArr[11] == (byte) 69) {
                    str = "wav";
                    fileInputStream.close();
                    return str;
                } else if (read >= 12 && bArr[0] == (byte) 82 && bArr[1] == (byte) 73 && bArr[2] == (byte) 70 && bArr[3] == (byte) 70 && bArr[8] == (byte) 87 && bArr[9] == (byte) 69 && bArr[10] == (byte) 66 && bArr[11] == (byte) 80) {
                    str = "webp";
                    fileInputStream.close();
                    return str;
                } else if (read >= 8 && bArr[4] == (byte) 102 && bArr[5] == (byte) 116 && bArr[6] == (byte) 121 && bArr[7] == (byte) 112) {
                    String str2;
                    if (read >= 12) {
                        str2 = new String(bArr, 8, 4, StandardCharsets.US_ASCII);
                        if (str2.startsWith("qt")) {
                            str = "mov";
                            fileInputStream.close();
                            return str;
                        } else if (str2.contains("M4A") || str2.contains("m4a")) {
                            fileInputStream.close();
                            return "m4a";
                        }
                    }
                    str2 = "mp4";
                    fileInputStream.close();
                    return str2;
                } else if (bArr[0] == (byte) 26 && bArr[1] == (byte) 69 && bArr[2] == (byte) -33 && bArr[3] == (byte) -93) {
                    str = "webm";
                    fileInputStream.close();
                    return str;
                } else if (bArr[0] == (byte) 79 && bArr[1] == (byte) 103 && bArr[2] == (byte) 103 && bArr[3] == (byte) 83) {
                    str = "ogg";
                    fileInputStream.close();
                    return str;
                } else if ((bArr[0] == (byte) 73 && bArr[1] == (byte) 68 && bArr[2] == (byte) 51) || (bArr[0] == (byte) -1 && (bArr[1] & -32) == -32)) {
                    str = "mp3";
                    fileInputStream.close();
                    return str;
                } else if (bArr[0] == (byte) 35 && bArr[1] == (byte) 33 && bArr[2] == (byte) 65 && bArr[3] == (byte) 77) {
                    str = "amr";
                    fileInputStream.close();
                    return str;
                } else {
                    fileInputStream.close();
                    return null;
                }
            } catch (Throwable th) {
                try {
                    fileInputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a javascript: URL to load into the WebView; only URLs starting with blob get the
     * download script. The script tries the chunked path first. It falls back to a single
     * getBase64FromBlobData call when window.Downloader lacks beginDownload, the blob cannot be
     * sliced, or beginDownload returns an empty id.
     */
    public static String buildBlobScript(String blobUrl) {
        Log.d("Tag", "-" + blobUrl);
        if (blobUrl.startsWith("blob")) {
            // Each slice is read as a data URL and only the text after its first comma is sent, so
            // every chunk is standalone base64. A failed read calls abortDownload, and a non-200
            // status or empty response saves nothing.
            return "javascript: (function() {var xhr = new XMLHttpRequest();xhr.open('GET', '" + blobUrl + "', true);xhr.responseType = 'blob';xhr.onload = function() {  var blob = this.response;  if (this.status != 200 || !blob) return;  var dl = window.Downloader;  if (!dl || typeof blob.slice !== 'function' || !dl.beginDownload) { saveOneShot(blob); return; }  var id = dl.beginDownload(blob.type || '', 'Media');  if (!id) { saveOneShot(blob); return; }  var CH = 256 * 1024, off = 0, bad = false;  (function send() {    if (bad) return;    if (off >= blob.size) { dl.finishDownload(id); return; }    var r = new FileReader();    r.onloadend = function() {      if (!r.result) { dl.abortDownload(id); return; }      var s = String(r.result), c = s.indexOf(',');      dl.appendDownloadChunk(id, c >= 0 ? s.slice(c + 1) : s);      off += Math.min(CH, blob.size - off);      send();    };    r.onerror = function() { dl.abortDownload(id); };    r.readAsDataURL(blob.slice(off, Math.min(off + CH, blob.size)));  })();};function saveOneShot(blob) {  var reader = new FileReader();  reader.onloadend = function() {    if (reader.result) window.Downloader.getBase64FromBlobData(reader.result, 'Media');  };  reader.readAsDataURL(blob);}xhr.send();})();";
        } else {
            return "javascript: console.log('It is not a Blob URL');";
        }
    }

    /**
     * Builds WAWEB_<yyyyMMdd-HHmmss>.<ext>, so names repeat within the same second. The extension
     * comes from MIME_EXTENSIONS, then MimeTypeTable, then MimeTypeMap. After that it falls back
     * to the subtype stripped to [a-z0-9] if that is 1 to 5 characters, and otherwise "bin". For
     * example, "data:image/png;base64" gives "png". "application/x-foo", if no table knows it,
     * gives "xfoo".
     */
    public static String buildFileName(String str) {
        String str2;
        String str3 = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        String str4 = "bin";
        if (str != null) {
            // Everything from the first ';' is dropped before any lookup, so data:image/png;base64
            // becomes data:image/png and then image/png.
            int indexOf = str.indexOf(59);
            if (indexOf >= 0) {
                str = str.substring(0, indexOf);
            }
            if (str.startsWith("data:")) {
                str = str.substring(5);
            }
            String lowerCase = str.trim().toLowerCase();
            if (!lowerCase.isEmpty()) {
                // Exact match on the trimmed lowercase type; this table wins over both later ones.
                str2 = (String) MIME_EXTENSIONS.get(lowerCase);
                if (str2 != null) {
                    str4 = str2;
                } else {
                    String mimeType = lowerCase.endsWith(";base64") ? lowerCase.substring(0, lowerCase.indexOf(";base64")) : lowerCase;
                    if (mimeType.startsWith("data:")) {
                        mimeType = mimeType.substring(5);
                    }
                    str2 = (String) MimeTypeTable.extensions.get(mimeType.toLowerCase());
                    if (str2 == null) {
                        str2 = MimeTypeMap.getSingleton().getExtensionFromMimeType(lowerCase);
                        if (str2 == null || str2.isEmpty()) {
                            indexOf = lowerCase.indexOf(47);
                            if (indexOf >= 0 && indexOf + 1 < lowerCase.length()) {
                                // For example, audio/x-custom-format strips to xcustomformat,
                                // which has 13 characters, so the name keeps bin.
                                str2 = lowerCase.substring(indexOf + 1).replaceAll("[^a-z0-9]", "");
                                if (!(str2.isEmpty() || str2.length() > 5)) {
                                    str4 = str2;
                                }
                            }
                        } else {
                            str4 = str2;
                        }
                    } else {
                        str4 = str2;
                    }
                }
            }
        }
        str2 = "WAWEB_";
        return str2 + str3 + "." + str4;
    }

    /**
     * Trims the name and returns Media for null, for blank input, or for any name with a
     * slash-separated segment that trims to .. so such a segment never reaches the paths built
     * from it. For example, " Photos " gives Photos and a/../b gives Media.
     */
    public static String normalizeName(String str) {
        String trim = str == null ? "" : str.trim();
        return trim.isEmpty() || hasParentSegment(trim) ? "Media" : trim;
    }

    private static boolean hasParentSegment(String name) {
        for (String part : name.split("/")) {
            if (part.trim().equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the entry first means later appendDownloadChunk or finishDownload calls with this
     * id are ignored. The stream is closed and the partial file deleted; a null or unknown id does
     * nothing.
     */
    @JavascriptInterface
    public synchronized void abortDownload(String str) {
        ClientBuilder clientBuilder = str == null ? null : (ClientBuilder) this.pendingDownloads.remove(str);
        if (clientBuilder != null) {
            try {
                if (clientBuilder.stream != null) {
                    clientBuilder.stream.flush();
                    clientBuilder.stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (clientBuilder.file != null) {
                clientBuilder.file.delete();
            }
        }
    }

    @JavascriptInterface
    public synchronized String beginDownload(String str, String str2) {
        // Expiry runs only here, so stale entries are cleared when the next download starts.
        removeExpiredDownloads();
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.startTime = System.currentTimeMillis();
        // A null or empty type becomes application/octet-stream, which names the file bin unless a
        // lookup gives another extension; finishDownload later sniffs such generic names.
        clientBuilder.mimeType = str == null || str.isEmpty() ? "application/octet-stream" : str;
        clientBuilder.folder = normalizeName(str2);
        try {
            ensureDirectory(this.context, clientBuilder.folder);
            clientBuilder.file = new File(getDownloadDir(clientBuilder.folder), buildFileName(clientBuilder.mimeType));
            clientBuilder.stream = new FileOutputStream(clientBuilder.file);
            // The id joins dl_, the current milliseconds and the map size, e.g. dl_<millis>_0 when
            // nothing else is pending.
            String str3 = "dl_" + System.currentTimeMillis() + "_" + this.pendingDownloads.size();
            this.pendingDownloads.put(str3, clientBuilder);
            return str3;
        } catch (IOException e) {
            e.printStackTrace();
            // The script treats this empty id as false and falls back to the one-shot save.
            return "";
        }
    }

    @JavascriptInterface
    public synchronized void appendDownloadChunk(String str, String str2) {
        // Chunks for a null, unknown, finished or aborted id, and null data, are dropped silently.
        ClientBuilder clientBuilder = str == null ? null : (ClientBuilder) this.pendingDownloads.get(str);
        if (clientBuilder != null && clientBuilder.stream != null && str2 != null) {
            try {
                // Each chunk is a complete base64 text with its own padding, so chunks decode on
                // their own. A chunk that fails is logged and the download is aborted.
                clientBuilder.stream.write(Base64.decode(str2, 0));
            } catch (Exception e) {
                e.printStackTrace();
                // This runs while holding this object's lock; Java monitors are reentrant, so the
                // synchronized abortDownload does not block.
                abortDownload(str);
            }
        }
    }

    @JavascriptInterface
    public synchronized void finishDownload(String str) {
        // Removing the entry ends the transfer, so a second finish or any later chunk with this id
        // is ignored.
        ClientBuilder clientBuilder = str == null ? null : (ClientBuilder) this.pendingDownloads.remove(str);
        if (clientBuilder != null) {
            try {
                if (clientBuilder.stream != null) {
                    clientBuilder.stream.flush();
                    clientBuilder.stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (clientBuilder.file != null && clientBuilder.file.exists()) {
                File file = clientBuilder.file;
                // The extension is the text after the last '.', lowercased.
                String toLowerCase = clientBuilder.file.getName().substring(clientBuilder.file.getName().lastIndexOf(46) + 1).toLowerCase();
                // Only these generic extensions trigger sniffing. For example, WAWEB_<stamp>.bin
                // whose bytes match the png check becomes WAWEB_<stamp>.png. If sniffing gives
                // null or renameTo fails, the original file is kept and scanned.
                if ("bin".equals(toLowerCase) || "exe".equals(toLowerCase) || "octet-stream".equals(toLowerCase) || "unknown".equals(toLowerCase)) {
                    String detectExtension = detectExtension(file);
                    if (detectExtension != null) {
                        String name = file.getName();
                        File file2 = new File(file.getParentFile(), name.substring(0, name.lastIndexOf(46) + 1) + detectExtension);
                        if (file.renameTo(file2)) {
                            file = file2;
                        }
                    }
                }
                scanAndNotify(file);
            }
        }
    }

    // Drops pending downloads started more than a minute ago
    public final synchronized void removeExpiredDownloads() {
        long currentTimeMillis = System.currentTimeMillis();
        // A download still receiving chunks after 60 s is aborted when another beginDownload
        // runs: its stream is closed and its partial file deleted, and its later chunks and
        // finish are then ignored.
        for (Object key : new ArrayList<Object>(this.pendingDownloads.keySet())) {
            // The keys are copied into a list first because abortDownload removes entries, which
            // would break iteration over the live key set.
            if (currentTimeMillis - ((ClientBuilder) this.pendingDownloads.get(key)).startTime > 60000) {
                // This is a reentrant call under the same lock, just like the call in
                // appendDownloadChunk.
                abortDownload((String) key);
            }
        }
    }

    /**
     * These are static, so duplicate suppression is shared by every instance.
     */
    public static String lastBlob = "";
    public static long lastDownloadTime = 0;
    private static final long sameFileDownloadTimeout = 100;

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data, String downloadName) throws IOException {
        Log.d(TAG, "Download triggered " + System.currentTimeMillis());
        long now = System.currentTimeMillis();
        long diff = now - lastDownloadTime;

        // If triggers quick successive calls
        if (diff < sameFileDownloadTimeout) {
            Log.d(TAG, "Download within sameFileDownloadTimeout");
            if (lastBlob.equals(base64Data)) {
                Log.d("Tag", "Blobs match, ignoring download-" + base64Data);
                return;
            } else {
                Log.d("Tag", "Blobs do not match, downloading-" + base64Data);
                lastBlob = base64Data;
                lastDownloadTime = now;
                saveBase64File(base64Data, downloadName);
                return;
            }
        }
        //New file
        lastDownloadTime = now;
        lastBlob = base64Data;
        saveBase64File(base64Data, downloadName);
    }

    @SneakyThrows
    public final void saveBase64File(String str, String str2) {
        // The part before the first comma, such as data:image/png;base64, picks the extension; the
        // rest of the string from that comma onward is decoded.
        String[] split = str.split(",");
        str2 = normalizeName(str2);
        ensureDirectory(this.context, str2);
        File file = new File(getDownloadDir(str2), buildFileName(split[0]));
        byte[] decode = Base64.decode(str.substring(split[0].length()), 0);
        // Opened without append, so an existing file with the same name is overwritten.
        FileOutputStream fileOutputStream = new FileOutputStream(file, false);
        try {
            fileOutputStream.write(decode);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
        // The file is scanned and announced only if it exists after writing.
        if (file.exists()) {
            scanAndNotify(file);
        }
    }

    @JavascriptInterface
    public void requestDownloadAccess() {
        // Posts a ScannerTaskRunnable to the activity's UI thread.
        BaseWebScannerActivity baseWebScannerActivity = this.activity;
        if (baseWebScannerActivity != null) {
            baseWebScannerActivity.runOnUiThread(new ScannerTaskRunnable(baseWebScannerActivity, 2));
        }
    }

    /**
     * Returns Downloads/<app_name>/<normalized name>/ with a trailing separator but does not
     * create it, so ensureDirectory runs first on both save paths.
     */
    public final String getDownloadDir(String str) {
        str = normalizeName(str);
        String valueOf = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        String str2 = File.separator;
        return valueOf + str2 + this.context.getString(R.string.app_name) + str2 + str + str2;
    }

    /**
     * The scanner gets the full absolute path. The toast shows the path shortened to start with
     * Download when it lies under the public Downloads directory.
     */
    public final void scanAndNotify(File file) {
        String absolutePath = file.getAbsolutePath();
        try {
            String absolutePath2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            if (absolutePath.startsWith(absolutePath2)) {
                absolutePath = "Download" + absolutePath.substring(absolutePath2.length());
            }
            MediaScannerConnection.scanFile(this.context, new String[]{file.getAbsolutePath()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting through a main-looper Handler lets this run from a non-UI thread, and the toast
        // appears even if scanning threw.
        new Handler(Looper.getMainLooper()).post(new ToastTask("Saved " + absolutePath, 4));
    }

    static {
        // The keys are lowercase because buildFileName lowercases the type before lookup. Several
        // types share an extension; for example, audio/mpeg and audio/mp3 both give mp3.
        Map hashMap = new HashMap();
        hashMap.put("video/mp4", "mp4");
        hashMap.put("video/webm", "webm");
        hashMap.put("video/ogg", "ogv");
        hashMap.put("video/3gpp", "3gp");
        hashMap.put("video/x-msvideo", "avi");
        hashMap.put("video/quicktime", "mov");
        hashMap.put("video/mpeg", "mpg");
        hashMap.put("audio/mpeg", "mp3");
        hashMap.put("audio/mp3", "mp3");
        hashMap.put("audio/mp4", "m4a");
        hashMap.put("audio/mp4a-latm", "m4a");
        hashMap.put("audio/x-m4a", "m4a");
        hashMap.put("audio/ogg", "ogg");
        hashMap.put("audio/webm", "weba");
        hashMap.put("audio/aac", "aac");
        hashMap.put("audio/x-wav", "wav");
        hashMap.put("audio/wav", "wav");
        hashMap.put("audio/amr", "amr");
        hashMap.put("audio/midi", "midi");
        hashMap.put("image/jpeg", "jpg");
        hashMap.put("image/jpg", "jpg");
        hashMap.put("image/png", "png");
        hashMap.put("image/gif", "gif");
        hashMap.put("image/webp", "webp");
        hashMap.put("image/bmp", "bmp");
        hashMap.put("image/svg+xml", "svg");
        hashMap.put("image/apng", "png");
        // Wrapped after filling, so any later put throws UnsupportedOperationException.
        MIME_EXTENSIONS = Collections.unmodifiableMap(hashMap);
    }
}
