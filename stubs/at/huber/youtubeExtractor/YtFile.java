// Stand-in for the YouTube extractor library's stream entry, which no registry serves here.
package at.huber.youtubeExtractor;

/**
 * Unlike the library's YtFile, this one has no getFormat.
 */
public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
