// Stand-in for the YouTube extractor library and for YouTube itself, neither of which can be had
// here. The video host is a setting: it serves each video as <id>.mp4, and runs and tests point
// it at an HTTP server on this machine. Only format 22 is offered.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class YouTubeExtractor {
    /** Base address of the video host; each video is asked for as host + id + ".mp4". */
    public static String videoHost = "https://www.youtube.com/videos/";

    static final int FORMAT_MP4_720P = 22;

    public YouTubeExtractor(Context context) {
    }

    /** Called on the main thread: format 22 with the video's address, or null when the host lacks it. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta);

    /** Takes a watch link ("...watch?v=ID") or a bare id, and asks the host off the main thread. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        final String videoId = videoId(youtubeLink);
        // parseDashManifest and includeWebM are ignored here, while the library uses them to
        // decide whether DASH and WebM formats are offered.
        new Thread(() -> {
            String url = videoHost + videoId + ".mp4";
            SparseArray<YtFile> files = null;
            if (hostHas(url)) {
                files = new SparseArray<>();
                files.put(FORMAT_MP4_720P, new YtFile(url));
            }
            SparseArray<YtFile> found = files;
            new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(found, new VideoMeta(videoId)));
        }).start();
    }

    static String videoId(String link) {
        String id = link.contains("://") ? Uri.parse(link).getQueryParameter("v") : link;
        return id == null ? "" : id;
    }

    private static boolean hostHas(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            try {
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
